package roro.stellar;

/** Two choices, of which StateSetterAction 3 stores second when useSecond is set, else first. */
public final class ChoicePair {
    public ChoiceItem first;
    public ChoiceItem second;
    public boolean useSecond;

}

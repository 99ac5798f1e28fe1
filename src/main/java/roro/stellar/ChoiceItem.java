package roro.stellar;

/** One of the two choices of a ChoicePair (StateSetterAction 3). */
public interface ChoiceItem {
}

package roro.stellar;

/** A value of one option, set by StateSetterAction 0, 2 and 6. */
public interface OptionValue {
}

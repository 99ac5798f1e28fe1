package roro.stellar;

/** A selection mode, set by StateSetterAction 8. */
public interface SelectionMode {
}

/*
 * Builds, once at class load, a table indexed by Lifecycle.Event ordinal. The events get case
 * numbers 1 to 7 in the order they are listed below. Each assignment has its own try, so an event
 * constant missing at runtime leaves its slot at 0 while the rest are still filled.
 */
package roro.stellar;

/**
 * Maps each Lifecycle.Event constant to its case index for switch statements.
 */
public abstract class LifecycleEventMapper {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized to the events present at runtime, so any event not assigned below
        // maps to 0.
        int[] indices = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[androidx.lifecycle.Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = indices;
    }
}

// Invented name for the delta that a Compose draggable or scrollable hands to its callback (StateSetterAction default).
package roro.stellar;

public interface DeltaValue {
}

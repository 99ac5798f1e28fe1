// R8 name for androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue (a = its requests).
package roro.stellar;

public class yq {
    public lw1 a;
}

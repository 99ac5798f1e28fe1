// R8 name for androidx.compose.runtime.RecomposeScopeImpl (d = the update block).
package roro.stellar;

public class yg2 {
    public Object d;
}

// R8 name for androidx.compose.runtime.ScopeUpdateScope as the code sees it: d is the update block (Function2 of j30 and changed flags).
package roro.stellar;

public final class yg2 {
    public Object d;
}

// R8 name for the composer's ChangeList.
package roro.stellar;

public final class dv {
}

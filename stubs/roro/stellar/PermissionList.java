// Invented name for several library members; here the offset keys that SwitchFunction 12 sets.
package roro.stellar;

public final class PermissionList {
    public static final Object OFFSET_X = "offsetX";
    public static final Object OFFSET_Y = "offsetY";
}

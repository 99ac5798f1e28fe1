// R8 name for kotlin.jvm.internal.Ref.ObjectRef (e = element).
package roro.stellar;

public final class vp3 {
    public Object e;
}

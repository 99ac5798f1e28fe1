// R8 name for kotlin.Unit (a = INSTANCE).
package roro.stellar;

public final class gp3 {
    public static final gp3 a = new gp3();

    private gp3() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}

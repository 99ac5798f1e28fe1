/*
 * Every NoneOption equals every other, and all of them share the class's hash code.
 */
package roro.stellar;

public final class NoneOption extends OptionBase {
    public static final NoneOption INSTANCE = new NoneOption();

    @Override
    public final boolean equals(Object o) {
        return o instanceof NoneOption;
    }

    @Override
    public final int hashCode() {
        return NoneOption.class.hashCode();
    }
}

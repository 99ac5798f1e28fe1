// Invented name for kotlin.Unit.
package roro.stellar;

public final class KotlinUnit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

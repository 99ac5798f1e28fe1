// Stands for kotlin.jvm.functions.Function0 (called as get()).
package roro.stellar;

public interface LogAction {
    Object get();
}

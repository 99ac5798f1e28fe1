// Invented name for an R8-merged library class chosen by kind; ConstantHolder keeps one of kind 2, no member is called.
package roro.stellar;

public final class DrawContextHolder {
    public final int kind;

    public DrawContextHolder(int kind) {
        this.kind = kind;
    }
}

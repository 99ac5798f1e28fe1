// R8 name for the owner whose a() runs before a counter release.
package roro.stellar;

public interface sl {
    void a();
}

// R8 name for a library owner whose a() is called before its counter is released (library class not identified).
package roro.stellar;

public interface sl {
    Object a();
}

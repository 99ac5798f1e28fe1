// R8 name for an item carrying the id d matched against bits 27-30 of the counter (library class not identified).
package roro.stellar;

public class fi2 {
    public int d;
}

/*
 * Builds one shared o23 at class load around ContextualHelper(12).
 */
package roro.stellar;

public abstract class ConverterHolder {

    public static final o23 converter;

    static {
        ContextualHelper impl = new ContextualHelper(12);
        converter = new o23(impl);
    }

}

/*
 * Acts as a Kotlin no-argument supplier of ColorValue objects, with invoke switching on the kind
 * fixed at construction.
 */
package roro.stellar;

import kotlin.jvm.functions.Function0;

public final class ColorValueFactory implements Function0<Object> {
    /**
     * Kind 0 packs a fixed constant and kind 1 uses ColorValue.DEFAULT. Every invoke() builds a new
     * ColorValue.
     */
    public static final ColorValueFactory TIMESTAMP_SUPPLIER = new ColorValueFactory(0);
    public static final ColorValueFactory DEFAULT_SUPPLIER = new ColorValueFactory(1);

    public final int kind;

    public ColorValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 takes the packed path; kind 1 and any other value build from
        // ColorValue.DEFAULT.
        switch (kind) {
            case 0: {
                // The long returned by StringUtils2.pack goes unchanged into the ColorValue
                // constructor.
                long packed = StringUtils2.pack(1308617531);
                return new ColorValue(packed);
            }
            default: {
                return new ColorValue(ColorValue.DEFAULT);
            }
        }
    }
}

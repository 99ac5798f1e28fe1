// Invented name for kotlin.text.Charsets (UTF_8).
package roro.stellar;

import java.nio.charset.Charset;

public final class TextEncodings {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;
}

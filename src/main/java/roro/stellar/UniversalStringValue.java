/*
 * A DER primitive for tag 28 that holds raw content bytes. Encoding writes the bytes under that
 * tag through DerWriter, and equality and hashing go by byte content. getString and toString give
 * '#' followed by a hex rendering of the full tag-length-value encoding.
 */
package roro.stellar;

import java.util.Arrays;

public final class UniversalStringValue extends EncodedPrimitive implements StringValue {
    public final byte[] bytes;
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public UniversalStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Writes two uppercase hex digits for the low 8 bits of i; the masks make negative bytes work
     * too, so -1 gives "FF".
     */
    public static void appendHexByte(StringBuffer stringBuffer, int i) {
        char[] digits = HEX_DIGITS;
        stringBuffer.append(digits[(i >>> 4) & 15]);
        stringBuffer.append(digits[i & 15]);
    }

    // "#" followed by the hex of the tag, the length and the content bytes.
    @Override
    public final String getString() {
        byte[] content = this.bytes;
        int length = content.length;
        // Capacity is two characters for each length and content byte, plus three for "#1C".
        StringBuffer stringBuffer = new StringBuffer((DerWriter.lengthFieldSize(length) + length) * 2 + 3);
        stringBuffer.append("#1C");
        // Lengths of 128 or more use the long form: the length bytes are filled in from the end of
        // lengthBytes, then a 0x80 byte carrying their count goes before them. For 300 this
        // appends 82 01 2C, while a length of 5 is a single byte, 05.
        if (length >= 128) {
            byte[] lengthBytes = new byte[5];
            int remaining = length;
            int pos = 5;
            while (true) {
                int next = pos - 1;
                lengthBytes[next] = (byte) remaining;
                remaining >>>= 8;
                if (remaining == 0) {
                    pos -= 2;
                    lengthBytes[pos] = (byte) (0x80 | 5 - next);
                    while (true) {
                        int following = pos + 1;
                        appendHexByte(stringBuffer, lengthBytes[pos]);
                        if (following >= 5) {
                            break;
                        }
                        pos = following;
                    }
                    break;
                }
                pos = next;
            }
        } else {
            appendHexByte(stringBuffer, length);
        }
        for (int i = 0; i < length; i++) {
            appendHexByte(stringBuffer, content[i]);
        }
        return stringBuffer.toString();
    }

    @Override
    public final int hashCode() {
        return EdgeStrategy.hashBytes(this.bytes);
    }

    @Override
    public final boolean contentEquals(EncodedPrimitive other) {
        if (!(other instanceof UniversalStringValue)) {
            return false;
        }
        UniversalStringValue value = (UniversalStringValue) other;
        return Arrays.equals(this.bytes, value.bytes);
    }

    @Override
    public final void encode(DerWriter writer, boolean z) {
        // z is passed through to DerWriter along with tag 28.
        writer.writeEncoded(z, 28, this.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean z) {
        return DerWriter.encodedLength(this.bytes.length, z);
    }

    @Override
    public final String toString() {
        return getString();
    }
}

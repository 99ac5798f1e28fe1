/*
 * Decodes HPACK header data from an ag2 reader. e reads prefix-coded integers, d reads literal or
 * Huffman-coded strings, and b resolves an index against t31.a and then the dynamic table. c
 * stores a new entry, first asking a to evict old ones so the summed size g stays within a. The
 * dynamic table fills array d from its end toward the front: e is the next free slot, e+1 is the
 * newest entry and f counts entries.
 */
package roro.stellar;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class HpackReader {
    public l11[] d;
    public int f;
    public int g;
    public int e;
    public int a = 4096;
    public final ArrayList b = new ArrayList<>();
    public final ag2 c;

    public HpackReader(r41 source) {
        this.c = new ag2(source);
        this.d = new l11[8];
        this.e = 7;
    }

    /**
     * Drops entries from the oldest end until bytesToRecover is met, then moves the f survivors up
     * by count so they end at the last slot again. Example: length 8, e 4, sizes 40, 50, 60 in
     * slots 5 to 7 and 55 to recover: slot 7 goes, count is 1, slots 5 and 6 shift to 6 and 7, and
     * e becomes 5.
     */
    public final int a(int bytesToRecover) {
        int count = 0;
        if (bytesToRecover > 0) {
            int index = this.d.length - 1;
            int boundary;
            while (true) {
                boundary = this.e;
                if (index < boundary || bytesToRecover <= 0) break;
                int size = this.d[index].c;
                bytesToRecover -= size;
                this.g -= size;
                this.f--;
                count++;
                index--;
            }
            l11[] table = this.d;
            int start = boundary + 1;
            boundary++;
            System.arraycopy(table, start, table, boundary + count, this.f);
            this.e += count;
        }
        return count;
    }

    public final us b(int index) throws IOException {
        if (index >= 0) {
            l11[] staticTable = t31.a;
            if (index <= staticTable.length - 1) {
                return staticTable[index].a;
            }
        }
        int idx = index - t31.a.length;
        // Dynamic index 0 is slot e+1, the newest entry; the message reports index+1.
        int position = this.e + 1 + idx;
        if (position >= 0) {
            l11[] table = this.d;
            if (position < table.length) {
                return table[position].a;
            }
        }
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void c(l11 entry) {
        b.add(entry);
        int size = entry.c;
        int max = this.a;
        // An entry larger than the whole table clears the table and is not stored in it, though it
        // stays in b.
        if (size > max) {
            lk.Y(this.d, null);
            this.e = this.d.length - 1;
            this.f = 0;
            this.g = 0;
            return;
        }
        // Example: g 4000, size 200 and a 4096 ask a to free 104 bytes; a zero or negative amount
        // evicts nothing.
        a(this.g + size - max);
        int newCount = this.f + 1;
        l11[] table = this.d;
        if (newCount > table.length) {
            l11[] grown = new l11[table.length * 2];
            // Old entries fill the new array's second half so the free slots stay in front; e is
            // set from the old length before d is replaced.
            System.arraycopy(table, 0, grown, table.length, table.length);
            this.e = this.d.length - 1;
            this.d = grown;
        }
        int slot = this.e--;
        this.d[slot] = entry;
        this.f++;
        this.g += size;
    }

    public final us d() throws EOFException {
        ag2 source = this.c;
        byte readByte = source.readByte();
        byte[] empty = hq3.a;
        boolean huffman = (readByte & 0x80) == 128;
        long length = e(readByte & 0xff, 127);
        if (huffman) {
            tr out = new tr();
            l50 root = f51.c;
            l50 node = root;
            int bitCount = 0;
            int buffer = 0;
            // Each 8-bit window of buffer indexes the node's children. A leaf (f null) emits d and
            // consumes only its e bits; an inner node consumes all 8 and is descended.
            for (long k = 0L; k < length; k++) {
                byte readByte1 = source.readByte();
                byte[] empty1 = hq3.a;
                buffer = (buffer << 8) | (readByte1 & 0xff);
                bitCount += 8;
                while (bitCount >= 8) {
                    node = ((l50[]) node.f)[(buffer >>> (bitCount - 8)) & 0xff];
                    if (node.f == null) {
                        out.T(node.d);
                        bitCount -= node.e;
                        node = root;
                    } else {
                        bitCount -= 8;
                    }
                }
            }
            // Leftover bits are left-aligned into a window, and decoding stops at an inner node or
            // at a code longer than the bits left.
            while (bitCount > 0) {
                l50 leaf = ((l50[]) node.f)[(buffer << (8 - bitCount)) & 0xff];
                if (leaf.f != null || leaf.e > bitCount) {
                    break;
                }
                out.T(leaf.d);
                bitCount -= leaf.e;
                node = root;
            }
            return out.i(out.e);
        } else {
            return source.i(length);
        }
    }

    public final int e(int prefix, int mask) throws EOFException {
        int value = prefix & mask;
        if (value < mask) {
            return value;
        }
        int shift = 0;
        int result = mask;
        while (true) {
            byte readByte = c.readByte();
            byte[] empty = hq3.a;
            int next = readByte & 0xff;
            // Example with mask 31 and prefix 31: bytes 0x9a then 0x0a give 31 + 26 = 57, then 57
            // + (10 << 7) = 1337.
            if ((readByte & 0x80) == 0) {
                return result + (next << shift);
            }
            result += (readByte & 0x7f) << shift;
            shift += 7;
        }
    }
}

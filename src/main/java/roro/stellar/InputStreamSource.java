/*
 * Adapts a SourceStream into a ByteSource. Both load methods read the whole stream into a byte
 * array through a fresh CountingStream. openStream instead hands out a counting wrapper and keeps
 * it so bytesRead can report its count.
 */
package roro.stellar;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements ByteSource {
    public final SourceStream source;
    public CountingStream reader;

    public InputStreamSource(SourceStream source) {
        this.source = source;
    }

    @Override // roro.stellar.ByteSource
    public final ByteContent loadUnchecked() {
        try {
            return readBytes(this.source);
        } catch (IOException e) {
            // loadUnchecked turns the checked IOException into a ContentException that carries the
            // message and the cause.
            throw new ContentException("IOException converting stream to byte array: " + e.getMessage(), e, 0);
        }
    }

    @Override // roro.stellar.ByteSource
    public final int bytesRead() {
        // reader is assigned only in openStream, so calling this before openStream dereferences
        // null.
        return this.reader.count;
    }

    @Override // roro.stellar.ByteSource
    public final ByteContent load() throws IOException {
        return readBytes(this.source);
    }

    @Override // roro.stellar.ByteSource
    public final InputStream openStream() {
        CountingStream stream = new CountingStream(this.source);
        this.reader = stream;
        return stream;
    }

    /**
     * A new counter is used for each read, so the count stored with the bytes covers only this
     * read.
     */
    public static ByteArrayContent readBytes(SourceStream inputStream) throws IOException {
        CountingStream wrapper = new CountingStream(inputStream);
        byte[] bytes = CoreUtils.readFully(wrapper);
        return new ByteArrayContent(wrapper.count, bytes);
    }
}

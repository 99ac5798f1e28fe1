/*
 * Turns a tagged stream element into an EncodedObject, with bytesBacked deciding how the content
 * is read.
 */
package roro.stellar;

import java.io.IOException;

public final class StreamSourceFactory extends TaggedParserBase {
   public final boolean bytesBacked;

   public StreamSourceFactory(int offset, int length, boolean bytesBacked, StreamParser streamSource) {
      super(offset, length, streamSource);
      this.bytesBacked = bytesBacked;
   }

   @Override
   public final EncodedObject loadObject() throws IOException {
      boolean usesBytes = this.bytesBacked;
      StreamParser stream = this.parser;
      int channel = this.tagClass;
      int i = this.tagNumber;

      if (!usesBytes) {
         LimitedStream unsafeCursor = (LimitedStream)stream.input;
         FixedLengthStream quickSource = (FixedLengthStream)unsafeCursor;
         byte[] quickBytes = quickSource.toByteArray();

         OctetValue sourceAdapter = new OctetValue(quickBytes);
         return new TaggedValue(4, channel, i, sourceAdapter, 2);
      } else {
         ElementVector elements = stream.readVector();

         if (elements.count == 1) {
            return new TaggedValue(3, channel, i, elements.get(0), 2);
         } else {
            return new TaggedValue(4, channel, i, SequenceFactory.fromVector(elements), 2);
         }
      }
   }
}

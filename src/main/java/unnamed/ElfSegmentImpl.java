/*
 * Reads four bytes, in the byte order the chunk reader reports, from a fixed spot in the header
 * entry at the given index.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSegmentImpl extends ElfSection2 {
    public ElfSegmentImpl(ByteSource src, ChunkReaderBase chunkReader,
                          int segmentIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(chunkReader.bigEndian
                ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: offset 64, header size 40, index 2 gives 64 + 80 + 28 = 172.
        long position = chunkReader.sectionHeaderOffset
                + segmentIndex * chunkReader.sectionHeaderSize + 28L;
        this.data = src.read(buffer, position);
    }
}

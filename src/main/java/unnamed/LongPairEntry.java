/*
 * Reads one dynamic-table entry as two 8-byte values, tag then value, in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongPairEntry extends ElfDataBlock {

    public LongPairEntry(ByteSource elfByteSource, ChunkReaderBase header, long tableAddress, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        if (header.bigEndian) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        // Entries are 16 bytes apart: index 3 in a table at 0x1000 starts at 0x1030, and its value
        // is at 0x1038.
        long entryPosition = tableAddress + index * 16;
        this.tag = elfByteSource.readLong(buffer, entryPosition);
        this.value = elfByteSource.readLong(buffer, entryPosition + 8L);
    }
}

/*
 * Reads one program-header entry through a byte source, decoding type, file offset, virtual
 * address and memory size in the byte order the reader reports.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeader extends ElfSection {

    public ChunkHeader(ByteSource byteSource, ChunkReaderBase chunkReaderBase, long entryIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(chunkReaderBase.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // For example, with the table at 64, entry size 56 and index 2, the entry starts at 176,
        // so the memory size is read at 216.
        long offset = chunkReaderBase.programHeaderOffset + (chunkReaderBase.programHeaderSize * entryIndex);
        this.type = byteSource.readInt(buffer, offset);
        this.fileOffset = byteSource.readLong(buffer, 8 + offset);
        this.virtualAddress = byteSource.readLong(buffer, 16 + offset);
        this.memorySize = byteSource.readLong(buffer, offset + 40);
    }
}

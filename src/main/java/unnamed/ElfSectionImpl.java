/*
 * Reads one program header entry's type, file offset, virtual address and memory size as 4-byte
 * words, using the byte order the header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionImpl extends ElfSection {
    public ElfSectionImpl(ByteSource src, ChunkReaderBase chunkReaderBase, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        ByteOrder order = ByteOrder.LITTLE_ENDIAN;
        if (chunkReaderBase.bigEndian) {
            order = ByteOrder.BIG_ENDIAN;
        }
        buffer.order(order);
        // For example, offset 52, entry size 32 and index 2 give 116; the field offsets 0, 4, 8
        // and 20 follow the 32-bit ELF layout.
        long offset = chunkReaderBase.programHeaderOffset + chunkReaderBase.programHeaderSize * index;
        type = src.readWord(buffer, offset);
        fileOffset = src.readWord(buffer, offset + 4);
        virtualAddress = src.readWord(buffer, offset + 8);
        memorySize = src.readWord(buffer, offset + 20);
    }
}

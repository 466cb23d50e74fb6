/*
 * Decodes one table entry, a tag word then a value word, from a byte source at a base position and
 * entry index.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfDataBlockEntry extends ElfDataBlock {
    public ElfDataBlockEntry(ByteSource byteSource, ChunkReaderBase chunkReaderBase, long position, int index) throws IOException
    {
        ByteBuffer ch = ByteBuffer.allocate(4);
        // Both words share this buffer, so they decode in the reader's byte order.
        ch.order(chunkReaderBase.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // each entry is 8 bytes: two 4-byte words
        this.tag = byteSource.readWord(ch, position + index * 8);
        // For index 2, the tag is read at position + 16 and the value at position + 20.
        this.value = byteSource.readWord(ch, position + index * 8 + 4);
    }

}

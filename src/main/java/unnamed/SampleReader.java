/*
 * Reads 8 bytes from section header entry i, starting 44 bytes into that entry, in the byte order
 * given by readerBase, and stores them in the inherited data field.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SampleReader extends ElfSection2 {
    public SampleReader(ByteSource byteSource, ChunkReaderBase readerBase, int i) throws IOException {
        super();
        ByteBuffer _buf = ByteBuffer.allocate(8);
        _buf.order(readerBase.bigEndian?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN);
        // For example, a header table at 64 with 64-byte entries and i = 2 gives 64 + 128 + 44 =
        // 236.
        long _offset = readerBase.sectionHeaderOffset + i * readerBase.sectionHeaderSize + 44L;
        data = byteSource.read(_buf, _offset);
    }
}

package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeader extends ElfSection {

    public ChunkHeader(ByteSource byteSource, ChunkReaderBase chunkReaderBase, long entryIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(chunkReaderBase.isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = chunkReaderBase.dataOffset + (chunkReaderBase.version * entryIndex);
        this.type = byteSource.readInt(buffer, offset);
        this.size = byteSource.readLong(buffer, 8 + offset);
        this.address = byteSource.readLong(buffer, 16 + offset);
        this.offset = byteSource.readLong(buffer, offset + 40);
    }
}

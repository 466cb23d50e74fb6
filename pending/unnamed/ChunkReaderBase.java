package unnamed;

import java.io.IOException;

public abstract class ChunkReaderBase {
    public int chunkCount;
    public long dataOffset;
    public long fileSize;
    public int headerSize;
    public boolean bigEndian;
    public int version;

    public abstract ElfSection readEntry(int index) throws IOException;

    public abstract ElfDataBlock readRange(long offset, int index) throws IOException;

    public abstract ElfChunk readChunk(long index) throws IOException;
}

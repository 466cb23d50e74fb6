package unnamed;

import java.io.IOException;

public abstract class ChunkReaderBase {
    public int chunkCount;
    public long dataOffset;
    public long fileSize;
    public int headerSize;
    public boolean bigEndian;
    public int version;

    public abstract ElfSection2 readEntry(int index) throws IOException;

    public abstract ElfDataBlock readRange(long offset, int index) throws IOException;

    public abstract ElfSection readChunk(long index) throws IOException;
}

package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader32 extends ChunkReaderBase {

  public final ByteSource reader;

  public ElfHeader32(boolean bigEndian, ByteSource reader) throws IOException {
    this.bigEndian = bigEndian;
    this.reader = reader;

    // Reads the header fields at their fixed offsets in a 32-bit ELF file
    ByteBuffer shortBuf = ByteBuffer.allocate(4);
    shortBuf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    reader.readShort(shortBuf, 0x10);
    dataOffset = reader.readWord(shortBuf, 0x1c);
    fileSize = reader.readWord(shortBuf, 0x20);
    version = reader.readShort(shortBuf, 0x2a);
    chunkCount = reader.readShort(shortBuf, 0x2c);
    headerSize = reader.readShort(shortBuf, 0x2e);
    reader.readShort(shortBuf, 0x30);
    reader.readShort(shortBuf, 0x32);
  }

  @Override
  public ElfDataBlock readRange(long fileOffset, int size) throws IOException {
    return new ElfDataBlockEntry(reader, this, fileOffset, size);
  }

  @Override
  public ElfSection2 readEntry(int index) throws IOException {
    return new ElfSegmentImpl(reader, this, index);
  }

  @Override
  public ElfSection readChunk(long fileOffset) throws IOException {
    return new ElfSectionImpl(reader, this, fileOffset);
  }
}

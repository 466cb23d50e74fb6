/*
 * Parses a 32-bit ELF header from a ByteSource in the given byte order, and creates dynamic,
 * section and program header entry objects that share this header and its reader.
 */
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
    // The order is set before any read so multi-byte fields decode with the file's endianness;
    // four bytes hold both two-byte and four-byte fields, e.g. 0x1c is e_phoff and 0x2c is e_phnum
    // in the ELF32 layout.
    shortBuf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    reader.readShort(shortBuf, 0x10);
    programHeaderOffset = reader.readWord(shortBuf, 0x1c);
    sectionHeaderOffset = reader.readWord(shortBuf, 0x20);
    programHeaderSize = reader.readShort(shortBuf, 0x2a);
    programHeaderCount = reader.readShort(shortBuf, 0x2c);
    sectionHeaderSize = reader.readShort(shortBuf, 0x2e);
    reader.readShort(shortBuf, 0x30);
    reader.readShort(shortBuf, 0x32);
  }

  /**
   * Each factory call builds a new entry object from the shared reader and this header, with
   * nothing cached between calls.
   */
  @Override
  public ElfDataBlock getDynamicStructure(long offset, int index) throws IOException {
    return new ElfDataBlockEntry(reader, this, offset, index);
  }

  @Override
  public ElfSection2 getSectionHeader(int index) throws IOException {
    return new ElfSegmentImpl(reader, this, index);
  }

  @Override
  public ElfSection getProgramHeader(long index) throws IOException {
    return new ElfSectionImpl(reader, this, index);
  }
}

/*
 * Parses the fixed ELF64 header fields of a file through a ByteSource, in the byte order the
 * caller gives, and stores the program and section header offsets, entry sizes and count in the
 * base class fields. The three factory methods pass this object and its reader to new program
 * header, section header and dynamic entry readers, so the constructor must finish setting those
 * fields before any of them is called.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile64 extends ChunkReaderBase {
    public final ByteSource reader;

    public ElfFile64(boolean bigEndian, ByteSource reader) throws IOException {
        super();
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Eight bytes covers the widest field read here, a 64-bit offset; the order must be set
        // before any read so that multi-byte values decode correctly.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        if (bigEndian) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }

        reader.readShort(buffer, 16L);
        // Offsets 32, 40, 54, 56 and 58 are the ELF64 header positions of e_phoff, e_shoff,
        // e_phentsize, e_phnum and e_shentsize.
        this.programHeaderOffset = reader.readLong(buffer, 32L);
        this.sectionHeaderOffset = reader.readLong(buffer, 40L);
        this.programHeaderSize = reader.readShort(buffer, 54L);
        this.programHeaderCount = reader.readShort(buffer, 56L);
        this.sectionHeaderSize = reader.readShort(buffer, 58L);
        reader.readShort(buffer, 60L);
        reader.readShort(buffer, 62L);
    }

    @Override
    public ChunkHeader getProgramHeader(long index) throws IOException {
        return new ChunkHeader(this.reader, this, index);
    }

    @Override
    public SampleReader getSectionHeader(int index) throws IOException {
        return new SampleReader(this.reader, this, index);
    }

    @Override
    public ElfDataBlock getDynamicStructure(long offset, int index) throws IOException {
        return new LongPairEntry(this.reader, this, offset, index);
    }
}

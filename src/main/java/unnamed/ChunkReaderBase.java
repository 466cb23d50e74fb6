/*
 * Holds the ELF header fields shared by concrete readers, which implement random access to section
 * headers, program headers and dynamic entries. bigEndian tells entry readers which byte order to
 * use.
 */
package unnamed;

import java.io.IOException;

public abstract class ChunkReaderBase {
    public int programHeaderCount;
    public long programHeaderOffset;
    public long sectionHeaderOffset;
    public int sectionHeaderSize;
    public boolean bigEndian;
    public int programHeaderSize;

    public abstract ElfSection2 getSectionHeader(int index) throws IOException;

    public abstract ElfDataBlock getDynamicStructure(long offset, int index) throws IOException;

    public abstract ElfSection getProgramHeader(long index) throws IOException;
}

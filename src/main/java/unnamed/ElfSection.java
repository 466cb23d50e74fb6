/*
 * An abstract holder of four program-header fields, each kept as a long.
 */
package unnamed;

/** A program header of an ELF file (ChunkReaderBase.getProgramHeader). */
public abstract class ElfSection {
    public long type;
    public long fileOffset;
    public long virtualAddress;
    public long memorySize;
}

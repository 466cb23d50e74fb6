/*
 * An abstract holder with one long field for that word.
 */
package unnamed;

/** A section header of an ELF file (ChunkReaderBase.getSectionHeader): its info word. */
public abstract class ElfSection2 {
    public long data;
}

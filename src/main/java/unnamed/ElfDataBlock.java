/*
 * An abstract holder of the entry's tag and value, widened to long.
 */
package unnamed;

/** An entry of an ELF file's dynamic section (ChunkReaderBase.getDynamicStructure). */
public abstract class ElfDataBlock {
    public long tag;
    public long value;
}

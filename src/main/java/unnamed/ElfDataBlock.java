package unnamed;

/** An entry of an ELF file's dynamic section (ChunkReaderBase.readRange). */
public abstract class ElfDataBlock {
    public long tag;
    public long value;
}

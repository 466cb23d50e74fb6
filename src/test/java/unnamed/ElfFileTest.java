/*
 * Builds a 136-byte 64-bit little-endian ELF image in a ByteBuffer, writes it to a temp file and
 * reads it back through ByteSource and ElfFile64. The header points at one program header at
 * offset 64, which describes a PT_DYNAMIC segment at file offset 120. The single dynamic entry
 * there is read through getDynamicStructure, while the section header offset is set but nothing is
 * read from it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElfFileTest {

    /** The ELF reader: the header, a program header and a dynamic entry of a 64-bit little-endian ELF file. */
    @Test
    public void readsElf64Header() throws Exception {
        // 136 bytes hold a 64-byte header, one 56-byte program header at 64 and one 16-byte
        // dynamic entry at 120.
        ByteBuffer elf = ByteBuffer.allocate(136).order(ByteOrder.LITTLE_ENDIAN);
        // Identity bytes: the magic, class 2 for 64-bit, data 1 for little-endian, version 1.
        elf.put(new byte[]{0x7f, 'E', 'L', 'F', 2, 1, 1});
        // e_type 3, a shared object.
        elf.putShort(16, (short) 3);
        elf.putLong(0x20, 64);      // program headers at 64
        elf.putLong(0x28, 0x1000);  // section headers
        // e_phentsize 56, e_phnum 1 and e_shentsize 64; sectionHeaderSize reads the last of these.
        elf.putShort(0x36, (short) 56);
        elf.putShort(0x38, (short) 1);
        elf.putShort(0x3A, (short) 64);
        elf.putInt(64, 2);          // PT_DYNAMIC
        // p_offset, p_vaddr and p_memsz sit at +8, +16 and +40 in a 64-bit program header;
        // p_filesz at +32 stays 0.
        elf.putLong(64 + 8, 120);
        elf.putLong(64 + 16, 0x1200);
        elf.putLong(64 + 40, 16);
        elf.putLong(120, 1);        // DT_NEEDED
        elf.putLong(128, 0x33);
        File file = File.createTempFile("infra2", ".so");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(elf.array());
        }
        try (ByteSource source = new ByteSource(file)) {
            ElfFile64 header = new ElfFile64(false, source);
            assertEquals(64, header.programHeaderOffset);
            assertEquals(0x1000, header.sectionHeaderOffset);
            assertEquals(1, header.programHeaderCount);
            assertEquals(64, header.sectionHeaderSize);
            ElfSection program = header.getProgramHeader(0);
            assertEquals(2, program.type);
            assertEquals(120, program.fileOffset);
            assertEquals(0x1200, program.virtualAddress);
            assertEquals(16, program.memorySize);
            // Index 0 reads the first 16-byte entry at offset 120: tag 1, value 0x33.
            ElfDataBlock dynamic = header.getDynamicStructure(program.fileOffset, 0);
            assertEquals(1, dynamic.tag);
            assertEquals(0x33, dynamic.value);
        } finally {
            file.delete();
        }
    }
}

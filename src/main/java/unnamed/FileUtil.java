/*
 * Finds a value by id in the signing block that sits just before a ZIP's central directory.
 * findCentralDirOffset locates the end-of-central-directory record and returns where the central
 * directory starts. readValue reads the 24-byte footer just before that offset, checks its size
 * and magic, then walks the length-prefixed id-value pairs. readText decodes a hit as UTF-8. Every
 * read returns a little-endian buffer, and any malformed size or failed read yields null instead
 * of an exception.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 读取apk签名块(APK Signing Block)中的键值
 */
public final class FileUtil {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private FileUtil() {
    }

    // 读取签名块中id对应的值，按UTF-8返回文本；没有时返回null
    public static String readText(File apk, int id) {
        ByteBuffer value = readValue(apk, id);
        if (value == null) {
            return null;
        }
        byte[] bytes = new byte[value.remaining()];
        value.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static ByteBuffer readValue(File apk, int id) {
        // The file is opened read-only and closed by try-with-resources on every return path.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            // Fewer than 24 bytes before the central directory can't hold the footer. The -1 from
            // findCentralDirOffset also ends here.
            if (centralDirOffset < 24) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            // The footer holds the block size (8 bytes) and then the 16-byte magic. The size
            // excludes the block's own leading size field, so the block begins at centralDirOffset
            // - blockSize - 8, and the check below keeps that at or after the file start.
            long blockSize = footer.getLong();
            if (footer.getLong() != SIG_BLOCK_MAGIC_LO || footer.getLong() != SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // The pairs begin right after the leading size field and end at the footer. For
            // example, centralDirOffset 100000 and blockSize 4096 read 4072 bytes starting at
            // 95904.
            ByteBuffer pairs = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
            // A pair needs at least an 8-byte length and a 4-byte id; any shorter tail is ignored.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // The length counts the id plus the value, so a length below 4, or one running
                // past the block, aborts the whole lookup with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int pairId = pairs.getInt();
                // For example, a length of 10 means a 4-byte id and a 6-byte value. end points
                // just past the value, so that the next pair can be reached.
                int end = pairs.position() + (int) length - 4;
                if (pairId == id) {
                    // The slice shares bytes with pairs and starts right after the id.
                    // ByteBuffer.slice resets the order to big-endian, so callers reading numbers
                    // from it must set little-endian themselves.
                    ByteBuffer result = pairs.slice();
                    result.limit((int) length - 4);
                    return result;
                }
                pairs.position(end);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // The end record may be followed by a comment of up to 0xffff bytes, so only the last 22 +
        // 65535 bytes can contain it.
        int scan = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(file, length - scan, scan);
        // Scans backward from the latest possible start. A candidate counts only if its
        // comment-length field equals exactly the bytes after the record, which rejects matching
        // bytes inside a comment. For example, in a 1000-byte file a record at 978 must report a
        // comment length of 0.
        for (int i = scan - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE && (tail.getShort(i + 20) & 0xffff) == scan - EOCD_MIN_SIZE - i) {
                // Offset 16 holds the central directory's start as an unsigned 32-bit value; the
                // mask keeps it from turning negative.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP structures and the signing block are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

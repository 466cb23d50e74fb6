/*
 * Reads storage, kernel and CPU details from StatFs, Build constants and files under /proc. Each
 * method returns a fixed-size array whose placeholder values remain when a read fails.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 系统信息
 */
public class SystemInfo {

    public static long[] getStorageSizes() {
        // Index 0 holds the total and index 1 the available space in whole megabytes; both stay 0
        // when external storage is not mounted.
        long[] sdcardSize = new long[2];
        String status = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(status)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize(); // 获取单个数据块的大小
            long blockCount = sf.getBlockCount(); // 获取所有数据块数
            long availCount = sf.getAvailableBlocks();
            // The sizes are longs, so the byte product does not overflow int; e.g. 4096-byte
            // blocks times 1,000,000 blocks is 4,096,000,000 bytes, which integer division turns
            // into 3906 MB.
            sdcardSize[0] = blockSize * blockCount / 1024 / 1024;
            sdcardSize[1] = blockSize * availCount / 1024 / 1024;
        }
        return sdcardSize;
    }

    public static String[] getKernelInfo() {
        // The placeholders are the literal text "null"; index 0 comes from /proc/version, and
        // indexes 1 to 3 are the OS release, the model and the display build id.
        String[] info = { "null", "null", "null", "null" };

        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader("/proc/version");
            localBufferedReader = new BufferedReader(fr, 8 * 1024);
            String kernelVersion = localBufferedReader.readLine();
            info[0] = kernelVersion.split("")[2];
        } catch (IOException e) {
        } finally {
            StreamCloser.closeQuietly(localBufferedReader);
            StreamCloser.closeQuietly(fr);
        }

        info[1] = Build.VERSION.RELEASE;
        info[2] = Build.MODEL;
        info[3] = Build.DISPLAY;
        return info;
    }

    public static String[] getCpuInfo() {
        // Index 0 collects each element from index 2 onward of the first /proc/cpuinfo line, each
        // followed by a space; index 1 takes element 2 of the second line.
        String[] cpuInfo = { "", "" };
        String arrayOfString[] = null;
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            localBufferedReader = new BufferedReader(fr, 8 * 1024);
            arrayOfString = localBufferedReader.readLine().split("");
            for (int i = 2; i < arrayOfString.length; i++)
                cpuInfo[0] = ((cpuInfo[0] + arrayOfString[i]) + " ");
            arrayOfString = localBufferedReader.readLine().split("");
            cpuInfo[1] = cpuInfo[1] + arrayOfString[2];
        } catch (IOException e) {
        } finally {
            StreamCloser.closeQuietly(localBufferedReader);
            StreamCloser.closeQuietly(fr);
        }

        return cpuInfo;
    }
}

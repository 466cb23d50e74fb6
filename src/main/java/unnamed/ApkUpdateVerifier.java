/*
 * Checks a downloaded APK file in the inherited cacheFile against the expected update held by
 * owner. When owner supplies a non-empty hash value, the file's digest, as upper-case hex, must
 * equal it ignoring case. Otherwise the archive's package version code must equal owner's version
 * code. execute deletes the file on any mismatch and rethrows, while loadFromFile only reports
 * pass or fail and keeps the file.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ApkUpdateVerifier extends CacheLoader {
    /**
     * Turns each byte into two hex digits. A negative byte is shifted into 0–255 first, so -1
     * becomes 255 and then "ff". Values below 16 get a leading zero, so 10 becomes "0a". The whole
     * string is upper-cased at the end, giving "FF0A".
     */
    private String bytesToHex(byte[] bts) {
        StringBuffer des = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            int tmp = bts[i];
            if (tmp < 0) {
                tmp += 256;
            }
            if (tmp < 16) {
                des.append("0");
            }
            des.append(Integer.toHexString(tmp));
        }
        return des.toString().toUpperCase();
    }

    private void verify() throws Exception {
        // The hash check takes priority, and the version-code check runs only when no hash value
        // is given.
        if (!TextUtils.isEmpty(this.owner.getHashValue())) {
            verifyMd5();
        } else {
            verifyVersionCode();
        }
    }

    /**
     * Reads the file in 8192-byte chunks into the digest and returns its hex form. Any exception
     * is printed and yields an empty string, which can never match the non-empty expected hash in
     * verifyMd5. The stream is closed in finally whether reading succeeds or fails.
     */
    private String computeMd5(File file) throws IOException {
        FileInputStream in = null;
        String str = "";
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(str);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            while (true) {
                int len = in.read(buffer);
                if (len != -1) {
                    messagedigest.update(buffer, 0, len);
                } else {
                    return bytesToHex(messagedigest.digest());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    private void verifyVersionCode() {
        PackageManager pm = SdkCore.getContext().getPackageManager();
        // Reads package metadata straight from the archive path without installing it.
        PackageInfo info = pm.getPackageArchiveInfo(this.cacheFile.getAbsolutePath(), 1);
        if (info.versionCode != this.owner.getVersionCode()) {
            throw new IllegalStateException(String.format("The version code not matched between apk and update entity. apk is %s but update is %s", Integer.valueOf(info.versionCode), Integer.valueOf(this.owner.getVersionCode())));
        }
    }

    private void verifyMd5() throws Exception {
        String md5 = computeMd5(this.cacheFile);
        // The comparison ignores case because bytesToHex always produces upper-case digits.
        if (!this.owner.getHashValue().equalsIgnoreCase(md5)) {
            throw new RuntimeException(String.format("The md5 not matched between apk and update entity. apk is %s but update is %s", md5, this.owner.getHashValue()));
        }
    }

    @Override
    public void execute() throws Exception {
        try {
            verify();
        } catch (Exception e) {
            // Removes the file that failed the check before rethrowing, so the caller still sees
            // the original exception.
            this.cacheFile.delete();
            throw e;
        }
    }

    @Override
    public boolean loadFromFile() {
        try {
            verify();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

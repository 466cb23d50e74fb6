/*
 * Formats one byte as two lowercase hex digits, left-padded with '0' up to a requested width.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class HexByteFormatter {

    public static final byte[] HEX_DIGITS = new byte[] {
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6',
            (byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
            (byte) 'e', (byte) 'f'
    };

    /**
     * Example: (byte) 0xAF gives val 175, so the digits are 'a' and 'f'; with size 4 the result is
     * "00af". A size of 2 or less adds no padding.
     */
    public static String toHex(byte b, int size) {
        byte[] buf = new byte[2];
        // The mask stops sign extension, so negative bytes still give indices from 0 to 15.
        int val = b & 0xFF;
        buf[0] = HEX_DIGITS[val >>> 4];
        buf[1] = HEX_DIGITS[val & 0x0F];
        try {
            String str = new String(buf, "ASCII");
            StringBuilder sb = new StringBuilder();
            if (str.length()<size){
                int len = size - str.length();
                while (len>0){
                    sb.append('0');
                    len--;
                }
            }
            sb.append(str);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            // Java platforms always support ASCII, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

}

/*
 * Groups a log tag, a message string and five negative error codes, -11110001 to -11110005, for
 * the CPU content code.
 */
package unnamed;

public interface CpuConstants {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface TextConstants {
        String MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ErrorCodes {
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }
}

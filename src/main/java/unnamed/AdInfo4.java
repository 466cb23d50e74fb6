/*
 * Holds a numeric code paired with a text label, with getters, setters and a toString that joins
 * decoded text pieces with both values. Every accessor reads the clock before and after its work
 * and prints the elapsed milliseconds with a decoded suffix when that span exceeds a fixed
 * threshold. The getters do that check in a finally block, so it runs after the return value has
 * been chosen.
 */
package unnamed;

public class AdInfo4 {
    private String label;
    private int code;
    /**
     * Leaves label null and code 0 until the setters run.
     */
    public AdInfo4() {
    }
    /**
     * Takes code before label, the reverse of the order in which the fields are declared.
     */
    public AdInfo4(int code, String label) {
        this.code = code;
        this.label = label;
    }
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        try {
            return this.label;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196421L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196421L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    public void setCode(int code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196421L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    public int getCode() {
        long startTime = System.currentTimeMillis();
        try {
            return this.code;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196421L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    @Override // java.lang.Object
    public String toString() {
        long startTime = System.currentTimeMillis();
        try {
            // Builds decoded prefix, code, decoded middle, label, then a closing quote and brace;
            // a null label shows up as the text null through string concatenation.
            return StringDecoder.decode(new byte[] {}, new byte[] {}) + this.code + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.label + '\'' + '}';
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196421L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}

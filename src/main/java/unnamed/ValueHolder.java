/*
 * Mutable pair of an int code and a value of type T, with public fields plus matching getters and
 * setters. The no-argument constructor leaves code 0 and value null, ValueHolder(int) delegates
 * with a null value, and the two-argument form sets both.
 */
package unnamed;

public class ValueHolder<T> {
    /**
     * Public, so direct field writes and the setters change the same state. Nothing synchronizes
     * them.
     */
    public int code;

    public T value;

    public ValueHolder() {
    }

    public ValueHolder(int i, T t) {
        this.code = i;
        this.value = t;
    }

    public int getCode() {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return this.code;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196925L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setCode(int i) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            this.code = i;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196925L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setValue(T t) {
        long startTimeInMs = System.currentTimeMillis();
        try {

            this.value = t;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196925L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public T getValue() {
        long startTimeInMs = System.currentTimeMillis();
        try {

            return this.value;
        } finally {
            long l = System.currentTimeMillis() - startTimeInMs;
            if (l > 1712487196925L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Chains to the two-argument constructor. For example, new ValueHolder<>(7) gives code 7 and
     * value null, so callers must allow for a null getValue.
     */
    public ValueHolder(int i) {
        this(i, null);
    }
}

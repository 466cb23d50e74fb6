/*
 * Holds one immutable string. getContent and getText both return it, and toString joins it with
 * Object's default class-and-hash text.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TextHolder {
    /**
     * Final and set only in the constructor, so it may be null if null was passed.
     */
    private final String content;

    public TextHolder(String content) {
        this.content = content;
    }

    public String getContent() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = content;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196932L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same field as getContent.
     */
    public String getText() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = content;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196932L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Object.toString gives the class name and identity hash, so two holders with equal
        // content still print differently.
        String superString = super.toString();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + content
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + superString;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196932L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

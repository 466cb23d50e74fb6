/*
 * Holds only a name fixed at construction and reports it from getSdkName. Loading does nothing,
 * and supportsType and isAvailable return false for any type, so none of its behaviour depends on
 * the context, the config or the type passed in.
 */
package unnamed;

import android.content.Context;

public class NamedAdProvider extends AdLoaderBase {

    private String name;

    /**
     * The name is stored exactly as given, null included, and it is the only state this class
     * keeps.
     */
    public NamedAdProvider(String name) {
        this.name = name;
    }

    /**
     * Starts no load and calls nothing on ctx or config.
     */
    @Override
    public void doLoadAd(Context ctx, AppConfig2 config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        String name = this.name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public boolean supportsType(int type) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isAvailable(int type) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}

/*
 * Declares a contract for a component that is initialised with an Application and a ClientConfig
 * and then reports a name, an integer code and a Context. The nested Default class supplies fixed
 * values for the name and the code, and it inherits everything else from BaseSdkInitializer.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface BaseContent {

    void init(Application application, ClientConfig clientConfig);

    String codeName();

    int getCode();

    Context getApplicationContent();


    /**
     * Default overrides just getCode and codeName, so init and the Context accessor come from
     * BaseSdkInitializer.
     */
    class Default extends BaseSdkInitializer {

        @Override
        public int getCode() {
            long start = System.currentTimeMillis();
            // Integer.MAX_VALUE is the fixed code, so it compares above any other int code.
            int r = Integer.MAX_VALUE;
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1712487201793L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }

        @Override
        public String codeName() {
            long start = System.currentTimeMillis();
            // The name is rebuilt by StringDecoder.decode from two byte arrays on each call rather
            // than cached.
            String r = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1712487201793L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}
                        )
                );
            }

            return r;
        }
    }

}

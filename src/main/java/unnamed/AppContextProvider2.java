/*
 * Abstract EventReporter7 base whose getAppInfo returns the SdkConfig2 held in ModuleRegistry2,
 * looked up again on each call.
 */
package unnamed;

public abstract class AppContextProvider2 implements EventReporter7 {

    public SdkConfig2 getAppInfo() {
        long start = System.currentTimeMillis();
        try {
            return ModuleRegistry2.get(SdkConfig2.class);
        } finally {
            if (System.currentTimeMillis() - start > 1712487196631L){
                System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}

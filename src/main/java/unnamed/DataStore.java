/*
 * Reads and writes one string under a fixed key in a SharedPrefs store opened on the SDK
 * application context. Each method records its start time and, in its finally block, prints the
 * elapsed milliseconds only when they exceed a fixed constant, so the timing runs whether the call
 * returns or throws.
 */
package unnamed;

public class DataStore {

    private final SharedPrefs store;

    public DataStore() {
        // The preferences name comes from StringDecoder with constant inputs, so every DataStore
        // built here opens a store under the same name.
        store = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String load() {
        long funStart = System.currentTimeMillis();
        try {
            // The key is decoded on each call instead of being cached.
            String value = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            // The elapsed time is compared against the literal constant; the print happens only
            // when the difference is strictly greater.
            if(1712487196529L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void save(String data) {
        long funStart = System.currentTimeMillis();
        try {
            // The write uses the same decoding call as load.
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196529L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

/*
 * Provides one decoded key, computed once when ConstantKeys is first initialized.
 */
package unnamed;

public interface ConstantHolder2 {


    interface ConstantKeys {
        String KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

}

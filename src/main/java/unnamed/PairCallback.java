/*
 * Callback that receives one result as a pair of an Integer and a String.
 */
package unnamed;

import android.util.Pair;

public interface PairCallback
{
    void onResult(Pair<Integer, String> pair);
}

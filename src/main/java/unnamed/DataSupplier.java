/*
 * Declares a source that returns a non-null HandleResult whenever asked.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface DataSupplier {

   @NonNull
   HandleResult getResult();

}

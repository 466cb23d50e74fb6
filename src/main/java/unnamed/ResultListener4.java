/*
 * Adds to AdListener2 a single onResult callback that receives an untyped result object.
 */
package unnamed;

public interface ResultListener4 extends AdListener2 {

    void onResult(Object object);
}

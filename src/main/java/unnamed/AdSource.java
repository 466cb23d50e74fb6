/*
 * Ad load callback that also exposes its slot listener.
 */
package unnamed;

public interface AdSource extends AdLoadCallback3 {

    AdListener2 getSlot();
}

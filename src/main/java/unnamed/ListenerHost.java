/*
 * Contract for binding listeners from a DramaConfig and releasing them later.
 */
package unnamed;

public interface ListenerHost {
    void release();

    void bindListener(DramaConfig ecgConfigBean);
}

/*
 * Supplies a holder whose type extends ItemRenderer.
 */
package unnamed;

public interface HolderProvider<VH extends ItemRenderer> {

    public VH getHolder();

}

/*
 * Set-like contract for selectable items: add returns a boolean result, remove discards an item,
 * and contains tests membership.
 */
package unnamed;

public interface SelectionStore {

    boolean add(SelectionHolder.SelectableItem selectableItem);

    void remove(SelectionHolder.SelectableItem selectableItem);

    boolean contains(SelectionHolder.SelectableItem selectableItem);

}

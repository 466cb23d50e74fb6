package unnamed;

public interface SelectionStore {

    boolean add(Selection.SelectableItem selectableItem);

    void remove(Selection.SelectableItem selectableItem);

    boolean contains(Selection.SelectableItem selectableItem);

}

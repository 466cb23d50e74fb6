/*
 * A ValueHolder of KeyValue whose constructors pass the type and optional value straight to the
 * superclass.
 */
package unnamed;

public class ItemList extends ValueHolder<KeyValue> {
    public static final int TYPE_DEFAULT = 0;

    public ItemList() {
    }

    public ItemList(int type) {
        super(type);
    }

    public ItemList(int type, KeyValue value) {
        super(type, value);
    }

}

/*
 * Growable list of arbitrary objects that takes single items or bulk sources of several shapes and
 * copies them out with toArray.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectBuffer {
    private final ArrayList<Object> items;

    public ObjectBuffer(int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    /**
     * A null source is ignored. Collection is tested before Iterable because every Collection is
     * Iterable and can be added in bulk. An Iterator is used up by the call. Primitive arrays such
     * as int[] match no branch and throw.
     */
    public void addAll(Object items) {
        if (items == null) {
            return;
        }
        if (items instanceof Object[]) {
            Object[] array = (Object[]) items;
            if (array.length > 0) {
                // Example: a buffer of size 1 receiving a two-element array reserves room for 3 at
                // once before copying.
                this.items.ensureCapacity(size() + array.length);
                Collections.addAll(this.items, array); // 一次性添加所有元素
            }
        } else if (items instanceof Collection) {
            this.items.addAll((Collection<?>) items); // 添加集合中的所有元素
        } else if (items instanceof Iterable) {
            Iterable<?> iterable = (Iterable<?>) items;
            for (Object item : iterable) {
                this.items.add(item); // 逐个添加可迭代对象中的元素
            }
        } else if (items instanceof Iterator) {
            Iterator<?> iterator = (Iterator<?>) items;
            while (iterator.hasNext()) {
                this.items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("" + items.getClass());
        }
    }

    /**
     * Follows ArrayList.toArray: a large enough array is filled, otherwise a new array of its
     * runtime type is returned.
     */
    public Object[] toArray(Object[] array) {
        return items.toArray(array);
    }

    public int size() {
        return items.size();
    }
}

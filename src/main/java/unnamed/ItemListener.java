/*
 * Callback that receives one debug model item of type T.
 */
package unnamed;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 子项 监听
 */
public interface ItemListener<T extends DebugModelItem> {
    void onItem(T item);
}

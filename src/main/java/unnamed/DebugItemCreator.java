/*
 * Template base: createItem lets a subclass build a debug item through buildItem, then attaches
 * the same setting object to that item before returning it.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugItemCreator<T extends IDebugModelItemSetting> {
    public DebugModelItem createItem(T param) {
        long consumedTime = System.currentTimeMillis();
        DebugModelItem<T> item = buildItem(param);
        item.setIDebugModelItemSetting(param);
        long consumedTime2 = System.currentTimeMillis() - consumedTime;
        long mmm = 1712487197368L;
        if (consumedTime2 > mmm) {
            System.out.println(
                    consumedTime2 + StringDecoder.decode(new byte[] {
                    }, new byte[] {
                    }));
        }
        return item;
    }

    /**
     * Must return a non-null item, because createItem calls a method on the result straight away.
     */
    public abstract DebugModelItem<T> buildItem(T param);
}

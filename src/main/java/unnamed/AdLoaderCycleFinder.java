/*
 * Finds a loop in the chain of AdLoader objects linked by getNextLoader(), using Floyd's slow and
 * fast pointers. It returns two loaders inside the loop, where the first one's next is the second,
 * or null when the chain ends.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 查找广告loader中是否有循环引用
 */
public class AdLoaderCycleFinder {

    /**
     * 使用快慢指针，查看链表中是否有环存在。
     *
     * @param startWorkLoader 开始loader
     * @return 构成环的两个loader，无环时返回null
     */
    public static AdLoader[] findCyclicRefStartEnd(AdLoader startWorkLoader) {
        long _stamp = System.currentTimeMillis();



        // A null start or a single loader cannot hold a loop, so return early.
        if (startWorkLoader == null || startWorkLoader.getNextLoader() == null) {
            if (System.currentTimeMillis()-_stamp>1712487196533L)
                System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }

        AdLoader prev = startWorkLoader;
        AdLoader slow = startWorkLoader.getNextLoader();
        // If start has only one successor, fast is null and the loop below is skipped, giving
        // null.
        AdLoader fast = startWorkLoader.getNextLoader().getNextLoader();
        while (fast != null && fast.getNextLoader() != null) {

            // Example A->B->C->B: slow=B, fast=C, and C's next is B, so {C, B} is returned. A
            // self-loop A->A returns {A, A}.
            if (fast.getNextLoader() == slow || fast == slow) {
                if (fast.getNextLoader() == slow) {
                    //下个节点为环最末端节点
                    final AdLoader[] _re = {fast, slow};
                    if (System.currentTimeMillis()-_stamp>1712487196533L)
                        System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    return _re;
                }
                //下个节点为环末端后一个节点
                final AdLoader[] _re = {prev, slow};
                if (System.currentTimeMillis()-_stamp>1712487196533L)
                    System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
                return _re;
            }

            // prev trails slow by one step, which keeps the pair returned above adjacent.
            prev = slow;
            slow = slow.getNextLoader();
            fast = fast.getNextLoader().getNextLoader();
        }

        if (System.currentTimeMillis()-_stamp>1712487196533L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }
}

/*
 * Wires one AdLoadController4 into the AdTaskCallback lifecycle, so each callback works by reading
 * and changing shared flags on that controller. createTask hands back a deferred runnable that
 * turns on auto-show, logs, and then either refreshes directly or looks for a best loader and
 * schedules a refresh, depending on sortByPrice. isReady, onShow and onClick reset the replaced
 * flag and re-trigger the same two refresh paths. onDestroy schedules one refresh guarded by the
 * completed flag.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadTask2 implements AdTaskCallback {
    /**
     * Holds no state of its own; every callback reads and writes this controller's fields.
     */
    private final AdLoadController4 controller;

    public AdLoadTask2(AdLoadController4 controller) {
        this.controller = controller;
    }

    @Override
    public Runnable createTask() {
        long l = System.currentTimeMillis();
        // Nothing loads here; the work happens only when the caller runs the returned runnable.
        Runnable runnable = () -> runLoad();
        long l1 = System.currentTimeMillis();
        long sub = (l1-l);
        if(sub>1712487196355L){
            System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    private void runLoad() {
        long l = System.currentTimeMillis();
        controller.autoShowEnabled = true;
        LogHelper2.infoToFile(controller.logTag, controller.logPrefix + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + controller.timestamp, controller.enabled);
        // replaced records the outcome: whether any loader exists on the direct path, or whether a
        // best loader was found on the price-sorted path.
        if (!controller.sortByPrice) {
            controller.replaced = controller.hasLoader();
            controller.refreshAds();
        } else {
            AdLoader bestLoader = controller.findBestLoader();
            controller.replaced = bestLoader != null;
            controller.scheduleRefresh();
        }
        long l1 = System.currentTimeMillis();
        long sub = (l1-l);
        if(sub>1712487196355L){
            System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long l = System.currentTimeMillis();
        // With a delegate, refreshing is handed to it; without one, both bidding flags are set to
        // true instead.
        if (controller.delegate != null) {
            controller.delegate.onRefresh();
        } else {
            controller.biddingFinished = true;
            controller.biddingEnabled = true;
        }
        // isReady has side effects: with no loader it resets through onClick before reporting
        // false.
        if (!controller.hasLoader()) {
            onClick();
            long l1 = System.currentTimeMillis();
            long sub = (l1-l);
            if(sub>1712487196355L){
                System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            long l1 = System.currentTimeMillis();
            long sub = (l1-l);
            if(sub>1712487196355L){
                System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    @Override
    public void onLoad() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        long sub = (l1-l);
        if(sub>1712487196355L){
            System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShow() {
        long l = System.currentTimeMillis();
        // The chain is cleared before onClick, so the refresh that follows starts from an empty
        // chain.
        controller.clearChain(true);
        onClick();
        long l1 = System.currentTimeMillis();
        long sub = (l1-l);
        if(sub>1712487196355L){
            System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick() {
        long l = System.currentTimeMillis();
        // replaced is cleared first; the branch then matches runLoad's two refresh paths.
        controller.replaced = false;
        if (!controller.sortByPrice) {
            controller.refreshAds();
        } else {
            controller.scheduleRefresh();
        }
        long l1 = System.currentTimeMillis();
        long sub = (l1-l);
        if(sub>1712487196355L){
            System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onDestroy() {
        long l = System.currentTimeMillis();
        // Setting completed before scheduling stops later onDestroy calls from scheduling again
        // until completed is reset.
        if (!controller.completed && !controller.isChainReady2()) {
            controller.completed = true;
            LogHelper2.debugChunked(controller.logTag, controller.logPrefix + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            controller.scheduleRefresh();
        }
        long l1 = System.currentTimeMillis();
        long sub = (l1-l);
        if(sub>1712487196355L){
            System.out.println(sub+i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}

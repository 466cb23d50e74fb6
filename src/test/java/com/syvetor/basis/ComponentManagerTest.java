/*
 * Robolectric tests that ComponentManager's singleton hands out providers backed by the ad core's
 * singletons. Show counts come from AdStatsCache, blocking follows AdDisplayManager's last
 * response, and the SDK version code is AdConstants4's. The main component is the drama business
 * service. A further case checks how ValidCache orders itself in a sorted set. These singletons
 * keep their state between cases.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.router.DramaMainBusinessService;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

import unnamed.AdConstants4;
import unnamed.AdDisplayManager;
import unnamed.AdInfo5;
import unnamed.AdStatsCache;
import unnamed.PlatformAdLoader;

/** ComponentManager hands each caller a working provider of the program's own. */
@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {

    /**
     * Builds an ad response with retryCount 200 and hasVideo set to the given flag. When it is fed
     * to AdDisplayManager, true makes isBlocked answer true.
     */
    private static AdInfo5 statusResponse(boolean unusable) {
        AdInfo5 response = new AdInfo5();
        response.retryCount = 200;
        response.hasVideo = unusable;
        return response;
    }

    @Test
    public void showCountIsTheAdCoresCounterOfThePosition() {
        ComponentManager.AppServices provider = ComponentManager.getInstance().getComponentProvider();
        // Counts are kept per position name: two increments give 2 here, while another position
        // stays at 0.
        assertEquals(0, provider.getCount("counted-position"));
        AdStatsCache.getInstance().increment("counted-position");
        AdStatsCache.getInstance().increment("counted-position");
        assertEquals(2, provider.getCount("counted-position"));
        assertEquals(0, provider.getCount("other-position"));
    }

    @Test
    public void aLoadOfALoaderWithoutAnAdSourceIsCountedForItsType() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        // Read first because the shared cache may already hold loads of type 7; a loader with no
        // ad source adds exactly one.
        int before = AdStatsCache.getInstance().getShowCount(7);
        AdStatsCache.getInstance().recordLoad(new PlatformAdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "counted-position"));
        assertEquals(before + 1, AdStatsCache.getInstance().getShowCount(7));
    }

    @Test
    public void adsAreBlockedWhileTheAppStatusSaysUnusable() {
        ComponentManager.AppServices policy = ComponentManager.getInstance().getAdPolicy();
        // the test begins from a usable status, whatever the start left
        AdDisplayManager.getInstance().onAdResponse(statusResponse(false));
        assertFalse(policy.isBlocked("counted-position"));
        AdDisplayManager.getInstance().onAdResponse(statusResponse(true));
        try {
            assertTrue(policy.isBlocked("counted-position"));
        } finally {
            AdDisplayManager.getInstance().onAdResponse(statusResponse(false));
        }
        assertFalse(policy.isBlocked("counted-position"));
    }

    @Test
    public void sdkVersionIsTheAdSdksOwn() {
        assertEquals(AdConstants4.SDK_VERSION_CODE, ComponentManager.getInstance().getSdkService().getSDKVersionCode());
    }

    @Test
    public void mainComponentIsTheDramaBusinessWithItsDebugModel() {
        assertTrue(ComponentManager.getInstance().getMainComponent() instanceof DramaMainBusinessService);
        assertNotNull(ComponentManager.getInstance().getMainComponent().getDebugModel());
    }

    @Test
    public void validCachesSortBestPriceFirst() {
        // The TreeSet orders by ValidCache's compareTo. b and c tie on the first number, and b
        // comes first with the larger second number. a has the smallest numbers and comes last;
        // all three stay distinct.
        TreeSet<ValidCache> caches = new TreeSet<>();
        caches.add(new ValidCache("a", 10.0, 0.1, 0.0));
        caches.add(new ValidCache("b", 30.0, 0.3, 0.0));
        caches.add(new ValidCache("c", 30.0, 0.2, 0.0));
        assertEquals(3, caches.size());
        assertEquals("b", caches.first().getId());
        assertEquals("a", caches.last().getId());
    }
}

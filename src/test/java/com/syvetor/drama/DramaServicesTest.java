/*
 * Robolectric tests of services reached through ARouter and of the drama business service used
 * directly. The content SDK service is looked up by path, cast to its DramaService side and asked
 * for a page, and the callback results are collected. The business service is given an A/B config
 * keyed by HIDDEN and then checked against UserGroupTestManager's switch.
 */
package com.syvetor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.util.UserGroupTestManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.StringDecoder;

/** The drama app's services as the router hands them out: the content SDK's (job 23), the main business's A/B config (job 21). */
@RunWith(RobolectricTestRunner.class)
public class DramaServicesTest {

    /**
     * Both keys of the nested config use this one value; the test does not depend on what it is.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The content SDK service, found by its route, asks Pangle for a drama page and answers once (no content here). */
    @Test
    public void contentSdkServiceAnswersTheDramaListThroughItsRoute() {
        Object service = ARouter.getInstance().build("/thridAd/provider/thridAdSdk").navigation();
        // The message shows the looked-up object, even null, when the route resolves to something
        // else.
        assertTrue(String.valueOf(service), service instanceof IThirdGGSdkService);
        List<Object> lists = new ArrayList<>();

        ((IThirdGGSdkService.DramaService) service).loadDramaList(RuntimeEnvironment.getApplication(), 1, 10,
                list -> { lists.add(list); return Unit.INSTANCE; });
        // Three seconds of looper time for the answer; afterwards the list must hold exactly one
        // empty list, which proves the callback ran once.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(new ArrayList<>()), lists);
    }

    /** The A/B config that the start hands the main business service switches the user-group test off. */
    @Test
    public void abTestConfigSwitchesTheUserGroupTestOff() throws Exception {
        UserGroupTestManager group = UserGroupTestManager.Companion.getInstance();
        // the config's keys are hidden strings
        JSONObject config = new JSONObject().put(HIDDEN, new JSONObject().put(HIDDEN, false));
        try {
            new DramaMainBusinessService().applyAbTestConfig(config);
            assertFalse(group.isEnabled());
        } finally {
            // Re-enables the singleton's flag so later tests in the process see it on again.
            group.setEnabled(true);
        }
    }
}

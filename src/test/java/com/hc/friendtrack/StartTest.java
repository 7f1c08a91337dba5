/*
 * Checks MainActivity's start-up: the push alias, the three tabs and which tab survives
 * recreation. It also checks when the help dialog appears, which depends on the channel, on
 * whether the dialog was confirmed and on toll mode.
 */
package com.hc.friendtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void startsOnLocationTabAndSwitchesTabs() {
        channel("official");
        start();
        // Start-up binds the push alias to the stored user name.
        assertEquals(ME, JPushInterface.alias);
        assertTrue(activity.mapFragment.isVisible());
        assertTrue(activity.careFragment.isHidden() && activity.mineFragment.isHidden());
        RadioGroup tabs = activity.rgGroup;
        tabs.check(R.id.friend);
        tabs.check(R.id.mine);
        settle();
        assertTrue(activity.mineFragment.isVisible());
        assertTrue(activity.careFragment.isHidden() && activity.mapFragment.isHidden());
        activity = controller.recreate().get();
        settle();
        // Recreation must reuse the restored fragments instead of adding three more, and it must
        // keep the selected tab.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.mineFragment.isVisible() && activity.mapFragment.isHidden());
        tabs = activity.rgGroup;
        tabs.check(R.id.location);
        settle();
        assertTrue(activity.mapFragment.isVisible());
        assertTrue(activity.careFragment.isHidden() && activity.mineFragment.isHidden());
        assertNull(ShadowDialog.getLatestDialog());
        // Back on the main screen does not finish it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void helpDialogByChannelAndToll() {
        start();  // the manifest's channel, vivo: at every start
        tap("tv_comfirm");
        assertTrue(APPConfig.isReadFirstDialog());
        start();
        // Under the manifest's channel the dialog returns at every start even after confirming,
        // and cancelling it finishes the activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap("tv_cancel");
        assertTrue(activity.isFinishing());

        channel("oppo");
        SPUtils.setParam("first_help", false);
        start();
        tap("tv_comfirm");
        // reset clears the latest dialog, so the next assertNull sees only dialogs from the new
        // start.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());

        SPUtils.setParam("first_help", false);
        // Toll mode suppresses the help dialog even when it was never confirmed.
        SPUtils.setParam("is_toll", true);
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

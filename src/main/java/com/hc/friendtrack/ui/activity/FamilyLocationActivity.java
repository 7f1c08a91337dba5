/*
 * Shows the name of the friend passed in the "friend" extra, which JumpUtils.goFamilyLocation
 * sets; the screen requires that extra.
 */
package com.hc.friendtrack.ui.activity;

import com.hc.friendtrack.net.res.QueryFriendRes;

/**
 * The friend's location screen, handed the friend. The map is a renderer not in this code.
 */
public class FamilyLocationActivity extends PlainActivity {

    @Override
    protected String text() {
        return ((QueryFriendRes.PageInfoBean.ListBean) getIntent().getSerializableExtra("friend")).getFriendUsername();
    }
}

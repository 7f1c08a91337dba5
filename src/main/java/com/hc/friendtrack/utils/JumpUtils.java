/*
 * Opens the app's secondary screens from anywhere, using App.context instead of an Activity.
 */
package com.hc.friendtrack.utils;

import android.content.Intent;

import com.hc.friendtrack.App;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.activity.FamilyLocationActivity;
import com.hc.friendtrack.ui.activity.NewMessageActivity;
import com.hc.friendtrack.ui.activity.PayActivity;

public class JumpUtils {

    public static void goPay() {
        go(new Intent(App.context, PayActivity.class));
    }

    public static void goFamilyLocation(QueryFriendRes.PageInfoBean.ListBean friend) {
        go(new Intent(App.context, FamilyLocationActivity.class).putExtra("friend", friend));
    }

    public static void goNewMessage() {
        go(new Intent(App.context, NewMessageActivity.class));
    }

    private static void go(Intent intent) {
        // NEW_TASK is required because App.context is not an Activity; startActivity from a
        // non-Activity context throws without it.
        App.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

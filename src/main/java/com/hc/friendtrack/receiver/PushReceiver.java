/*
 * Bridges JPush to the app: a custom-message broadcast becomes an AddFriendEvent carrying its
 * title and message, posted on the default EventBus to whichever screen is registered.
 */
package com.hc.friendtrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns a JPush custom message into an AddFriendEvent on EventBus.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored, and nothing is posted for it.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            EventBus.getDefault().post(new AddFriendEvent(intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)));
        }
    }
}

package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK, which no reachable registry serves. It keeps the alias that the
 * app registers under; a custom message reaches the app as the broadcast ACTION_MESSAGE_RECEIVED,
 * with EXTRA_TITLE and EXTRA_MESSAGE, sent to the app's package.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static String alias;

    public static void init(Context context) {
        System.out.println("JPush: started for " + context.getPackageName());
    }

    /**
     * Only stores and prints the alias; the real SDK registers it with JPush servers
     * asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        System.out.println("JPush: alias " + alias + " (sequence " + sequence + ")");
    }
}

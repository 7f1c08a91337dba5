/*
 * Shared harness for the Robolectric tests. Each test gets a fresh Backend fed from
 * stubs/backend.txt, the stored user set to ME and an empty agree list. start launches
 * MainActivity the way the launcher would, and settle advances both the main looper and real time
 * so that network replies arrive. screen, texts, view and opened read what a user would see, while
 * tap and push drive the app.
 */
package com.hc.friendtrack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.SPUtils;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the backend stand-in at the manifest's API_URL, signs in as ME, starts MainActivity from the
 * launcher entry, and reads and drives what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * ME is also the push alias StartTest expects and the sender side of every Backend request
     * key, written ME + ">" + friend.
     */
    static final String ME = "13800000001";
    Backend backend;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new Backend for each test, so requests recorded by one test never leak into the next.
        backend = new Backend(Paths.get("stubs/backend.txt"));
        backend.start(8808);
        SPUtils.setParam("user_name", ME);
        // agreeList is static, so without this clear an agreement from one test would open a
        // location screen in the next.
        Constant.agreeList.clear();
    }

    @After
    public void tearDown() {
        close();
        backend.stop();
    }

    void close() {
        if (controller != null) {
            // Taking the activity through pause, stop and destroy ends its lifecycle, so only one
            // MainActivity is live at a time.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static void channel(String channel) {
        // Edits the installed package's meta-data in place, so later meta-data reads see the new
        // channel without rebuilding the app.
        shadowOf(App.context.getPackageManager()).getInternalMutablePackageInfo(App.context.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
    }

    void start() {
        close();
        // The launcher intent is used instead of a bare class, so the manifest's launcher entry is
        // what gets tested.
        Intent launch = App.context.getPackageManager().getLaunchIntentForPackage(App.context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        settle();
    }

    /** Lets a tenth of a second pass, on the main looper and for the backend. */
    static void settle() {
        // Idling the looper delivers posted LiveData values and dialogs, and parking the thread
        // gives the Backend and Retrofit's threads real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LockSupport.parkNanos(100_000_000);
    }

    /** Settles until done holds, for five seconds at most. */
    static boolean await(BooleanSupplier done) {
        // done is tested again after the loop, so the result reflects the state after the last
        // settle.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            settle();
        }
        return done.getAsBoolean();
    }

    static void push(String title, String message) {
        // Setting the package makes the broadcast reach this app's receivers; settle then lets any
        // dialog the event opens appear.
        App.context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(App.context.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message));
        settle();
    }

    /** The showing dialog, if any, else the activity's window. */
    View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so a dialog left open behind a newer one is never
        // read.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The texts of the shown views, each after a "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView) {
            out.append("|").append(((TextView) view).getText());
        }
        // A hidden group stops the walk, so texts under gone or invisible views are skipped; a
        // friend row gives "|name|button".
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    <T extends View> T view(String id) {
        // Resolves the id by name at run time, but only within screen(), so while a dialog shows,
        // the activity's views are not found.
        return screen().findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** The screen that the app opened last, as its class's name and texts, or null. */
    @SuppressWarnings("unchecked")
    static String opened() throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen is reported at most
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The opened screen is built from the same intent, so its texts reflect the extras it
        // received, such as a friend's name.
        return screen.getSimpleName() + texts(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView());
    }

    void tap(String id) {
        // performClick fires the listener without any touch events; settle then lets the outcome
        // arrive.
        view(id).performClick();
        settle();
    }
}

/*
 * Runs the whole app as a scriptable session instead of asserting anything. It reuses AppTest's
 * launch and readers, performs each scripted action, and after each one calls show, which settles
 * and prints a single line with the screen's texts, any screen opened and any new toast.
 */
package com.hc.friendtrack;

import android.widget.TextView;

import com.hc.friendtrack.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the app from its launcher entry under Robolectric, the host, and prints what
 * the screen shows, at start and after each of -Dactions (split by ";"): "tap ID", "type ID TEXT",
 * "push TITLE MESSAGE" (a JPush custom message) or "back". -Duser stands in for sign-in; -Dchannel
 * and -Dtoll set the channel and toll mode. The backend stand-in runs apart (README).
 */
public class AppHost extends AppTest {

    @Before
    @Override
    public void setUp() {
        // Overriding setUp and tearDown replaces AppTest's versions, so no Backend is started or
        // stopped here and the agree list is left as it is.
        SPUtils.setParam("user_name", System.getProperty("user", ME));
        SPUtils.setParam("is_toll", Boolean.getBoolean("toll"));
        channel(System.getProperty("channel", "vivo"));
    }

    @After
    @Override
    public void tearDown() {
    }

    @Test
    public void run() throws Exception {
        start();
        show("start", 0);
        for (String action : System.getProperty("actions", "").split(";")) {
            // Split into at most three words so the last one keeps its spaces: "type et_name a b"
            // types "a b".
            String[] word = action.trim().split(" ", 3);
            // Counting toasts before the action lets show report only a toast that this action
            // caused.
            int toasts = ShadowToast.shownToastCount();
            if (word[0].equals("tap")) {
                tap(word[1]);
            } else if (word[0].equals("type")) {
                ((TextView) view(word[1])).setText(word[2]);
            } else if (word[0].equals("push")) {
                push(word[1], word.length > 2 ? word[2] : "");
            } else if (word[0].equals("back")) {
                activity.onBackPressed();
            } else {
                // Blank or unknown actions print nothing; an empty actions property gives one
                // blank entry, which lands here.
                continue;
            }
            show(action.trim(), toasts);
        }
    }

    void show(String after, int toasts) throws Exception {
        // Ten settles let about a second pass, so backend replies and posted LiveData values
        // arrive before the line is printed.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        String opened = opened();
        System.out.println("== " + after + (activity.isFinishing() ? " (finished)" : "") + ": " + texts(screen())
                + (opened == null ? "" : "\nopened " + opened)
                + (ShadowToast.shownToastCount() > toasts ? "\ntoast " + ShadowToast.getTextOfLatestToast() : ""));
    }
}

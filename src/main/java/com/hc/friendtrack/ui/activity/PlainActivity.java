/*
 * Base for the simplest screens: a subclass returns one string, and onCreate shows it in a single
 * TextView that fills the window, with no layout resource.
 */
package com.hc.friendtrack.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen in its plainest form: one line of text.
 */
public abstract class PlainActivity extends Activity {

    protected abstract String text();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // text() is called inside onCreate, so a subclass may already read getIntent() there.
        textView.setText(text());
        setContentView(textView);
    }
}

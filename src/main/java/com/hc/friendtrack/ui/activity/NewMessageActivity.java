/*
 * Shows a fixed title line; JumpUtils.goNewMessage opens it.
 */
package com.hc.friendtrack.ui.activity;

/**
 * The new-message screen; its content is not in this code.
 */
public class NewMessageActivity extends PlainActivity {

    @Override
    protected String text() {
        return "新消息";
    }
}

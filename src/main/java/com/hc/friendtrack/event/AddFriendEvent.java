/*
 * Carries a push message unchanged from PushReceiver to EventBus subscribers; either field is null
 * when the push lacks that extra.
 */
package com.hc.friendtrack.event;

/**
 * A push message: its title says what it is, its message carries the name (and status).
 */
public class AddFriendEvent {

    private final String title;
    private final String message;

    public AddFriendEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

package com.hc.friendtrack.bean;

/**
 * A friend's reply to a request to view their location.
 */
public class ReplyViewFriendBean {

    private final String firendUserName;
    private final boolean isAgree;

    public ReplyViewFriendBean(String firendUserName, boolean isAgree) {
        this.firendUserName = firendUserName;
        this.isAgree = isAgree;
    }

    public String getFirendUserName() {
        return firendUserName;
    }
}

/*
 * Both fields are fixed at construction; Constant.agreeList holds these, and only the name can be
 * read back.
 */
package com.hc.friendtrack.bean;

/**
 * A friend's reply to a request to view their location.
 */
public class ReplyViewFriendBean {

    private final String friendUserName;
    private final boolean isAgree;

    public ReplyViewFriendBean(String friendUserName, boolean isAgree) {
        this.friendUserName = friendUserName;
        this.isAgree = isAgree;
    }

    public String getFriendUserName() {
        return friendUserName;
    }
}

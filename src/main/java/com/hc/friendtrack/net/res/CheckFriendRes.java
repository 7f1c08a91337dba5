/*
 * Gson fills check from the reply; when the field is absent it reads as 0.
 */
package com.hc.friendtrack.net.res;

/**
 * check: 0 the number is not registered, 1 already a friend, 2 a request may be sent.
 */
public class CheckFriendRes {

    private int check;

    public int getCheck() {
        return check;
    }
}

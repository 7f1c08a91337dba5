/*
 * Holds the app's one shared mutable list. It lives as long as the process and is never persisted,
 * so agreements are gone after a restart.
 */
package com.hc.friendtrack.utils;

import com.hc.friendtrack.bean.ReplyViewFriendBean;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /**
     * Friends who agreed to one view of their location; each entry is used up by that view.
     */
    public static final List<ReplyViewFriendBean> agreeList = new ArrayList<>();
}

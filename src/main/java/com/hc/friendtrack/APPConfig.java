/*
 * Reads the user's settings back through SPUtils under fixed preference keys; a key never stored
 * gives its default, so a fresh install reads an empty name and false for every flag.
 */
package com.hc.friendtrack;

import com.hc.friendtrack.utils.SPUtils;

/**
 * The user's settings, kept with SPUtils. The user name is stored by sign-in; VIP is stored by a
 * purchase, so it stays false until one is made.
 */
public class APPConfig {

    public static String getUserName() {
        return (String) SPUtils.getParam("user_name", "");
    }

    public static boolean isToll() {
        return (boolean) SPUtils.getParam("is_toll", false);
    }

    public static boolean isVip() {
        return (boolean) SPUtils.getParam("is_vip", false);
    }

    public static boolean isReadFirstDialog() {
        // first_help is written elsewhere, once the help dialog is confirmed, as StartTest
        // expects.
        return (boolean) SPUtils.getParam("first_help", false);
    }
}

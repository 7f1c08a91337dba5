/*
 * Shows a fixed title only; JumpUtils.goPay opens it, which the tests expect in toll mode.
 */
package com.hc.friendtrack.ui.activity;

/**
 * The pay screen. Billing is an outside service that is not wired, so nothing here makes the user
 * VIP.
 */
public class PayActivity extends PlainActivity {

    @Override
    protected String text() {
        return "开通会员";
    }
}

package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for kongzue's DialogV2 CustomDialog, which no reachable registry serves: shows a layout
 * in a plain dialog after handing its view to BindView.
 */
public class CustomDialog {

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Context context) {
        dialog = new Dialog(context);
    }

    public static CustomDialog show(Context context, int layoutId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        bindView.onBind(customDialog, view);
        customDialog.dialog.setContentView(view);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}

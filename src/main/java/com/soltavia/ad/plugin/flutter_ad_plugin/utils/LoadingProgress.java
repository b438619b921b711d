/*
 * Shows the dialog_loading layout in a dialog that the user cannot cancel, using the MyDialog
 * style unless a theme is passed in.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.soltavia.ad.plugin.flutter_ad_plugin.R;

public class LoadingProgress extends Dialog {

    public LoadingProgress(Context context) {
        super(context, R.style.MyDialog);
    }

    public LoadingProgress(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Kept protected so that only subclasses or classes in this package can supply a cancel
     * listener.
     */
    protected LoadingProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Applied in onCreate, so once the dialog is created it cannot be cancelled by the back
        // key or an outside touch, even when it was built with cancelable set to true.
        setCancelable(false);
    }
}

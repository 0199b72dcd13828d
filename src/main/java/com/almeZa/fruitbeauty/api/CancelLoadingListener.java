/*
 * When the user cancels the loading dialog, this listener stops all requests under its stored
 * context and clears the manager's dialog reference, so the next show builds a new dialog.
 */
package com.almeZa.fruitbeauty.api;

import android.content.Context;
import android.content.DialogInterface;

class CancelLoadingListener implements DialogInterface.OnCancelListener {

    final LoadingManager manager;

    private Context context;

    private String tag;

    public CancelLoadingListener(LoadingManager manager, final Context context, final String tag) {
        this.manager = manager;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        BaseApi.cancelRequests(context, true);
        manager.loadingDialog = null;
    }
}

/*
 * Runs on the UI thread to show the shared loading dialog. It builds the dialog on first use and
 * reuses it afterwards, so overlapping requests update one dialog's message instead of stacking
 * dialogs.
 */
package com.almeZa.fruitbeauty.api;

import android.content.Context;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.view.LoadingDialog;

class ShowLoadingTask implements Runnable {

    final LoadingManager manager;

    private final Context context;

    private final String message;

    private final String cancelTag;

    ShowLoadingTask(LoadingManager manager, final Context context, final String message, final String cancelTag) {
        this.manager = manager;
        this.context = context;
        this.message = message;
        this.cancelTag = cancelTag;
    }

    @Override
    public void run() {
        if (manager.loadingDialog == null) {
            manager.loadingDialog = new LoadingDialog(context,
                    R.style.selectorDialog2);
        }
        manager.loadingDialog.setMessage(message);
        // The back key cancels the dialog and triggers CancelLoadingListener; touching outside
        // does not.
        manager.loadingDialog.setCancelable(true);
        manager.loadingDialog.setCanceledOnTouchOutside(false);

        // The listener is replaced on every show, so a cancel uses the context of the most recent
        // request.
        manager.loadingDialog.setOnCancelListener(new CancelLoadingListener(manager, context, cancelTag));
        if (!manager.loadingDialog.isShowing()) {
            manager.loadingDialog.show();
        }
    }
}

/*
 * Owns the single loading dialog that all requests share. Show and dismiss calls post
 * ShowLoadingTask or DismissLoadingTask to the Activity's UI thread. Those tasks, together with
 * the cancel listener, read and replace the shared loadingDialog field. The context must be an
 * Activity, or the cast throws.
 */
package com.almeZa.fruitbeauty.api;

import android.app.Activity;
import android.content.Context;

import com.almeZa.fruitbeauty.view.LoadingDialog;

/**
 * 加载框管理类
 */
public class LoadingManager {

    private static LoadingManager instance;

    LoadingDialog loadingDialog;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    public void showLoading(final Context context, final String message) {
        showLoadingWithCancel(context, message, null);
    }

    public void showLoadingWithCancel(final Context context, final String message, String
            cancelTaskTag) {
        // A null context or a null message makes the call do nothing.
        if (context != null && message != null) {
            ((Activity) context).runOnUiThread(new ShowLoadingTask(this, context,
                    message, cancelTaskTag));
        }
    }

    public void dismissLoading(final Context context) {
        if (context != null) {
            ((Activity) context).runOnUiThread(new DismissLoadingTask(this));
        }
    }

}

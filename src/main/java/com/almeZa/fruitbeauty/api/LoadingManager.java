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

    public void showLoading(final Context context, final String bule) {
        showLoadingWithCancel(context, bule, null);
    }

    public void showLoadingWithCancel(final Context context, final String bule, String
            cancelTaskTag) {
        if (context != null && bule != null) {
            ((Activity) context).runOnUiThread(new ShowLoadingTask(this, context,
                    bule, cancelTaskTag));
        }
    }

    public void dismissLoading(final Context context) {
        if (context != null) {
            ((Activity) context).runOnUiThread(new DismissLoadingTask(this));
        }
    }

}

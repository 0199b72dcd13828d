/*
 * Shows a splash layout and, one second later, runs LogoToMainTask through a handler created on
 * this activity's thread.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Handler;
import android.view.View;

import com.almeZa.fruitbeauty.R;

public class LogoActivity extends BaseActivity {

    private Handler handler = new Handler();
    private Runnable splashTask;

    @Override
    public void ViewClick(View view) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_logo);
        splashTask = new LogoToMainTask(this);
        handler.postDelayed(splashTask, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Removing the pending task keeps it from running after the activity is destroyed, for
        // example when the user leaves within the first second.
        if (handler != null && splashTask != null) {
            handler.removeCallbacks(splashTask);
        }
        super.onDestroy();
    }
}

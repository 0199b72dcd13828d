/*
 * Base for the app's screens. onCreate fixes portrait orientation and the keyboard mode, registers
 * the activity in ActivityStack, and caches the application and the screen size. It then calls the
 * subclass hooks initView, initData and initListener in that order. Clicks on any view that uses
 * this activity as its listener go to the subclass's ViewClick, and the lifecycle callbacks record
 * a state code. onDestroy pairs that code with removal from ActivityStack.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseActivity
    extends Activity
    implements android.view.View.OnClickListener
{

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void ViewClick(View arg0);

    private void initScreenSize()
    {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's pixel size into static fields, so each activity overwrites
        // the same shared values when it is created.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void onClick(View arg0)
    {
        ViewClick(arg0);
    }
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait only. The window pans for the keyboard, which is hidden at start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ActivityStack.getInstance().addActivity(this);
        app = (MyApplication)getApplication();
        initScreenSize();
        // Views are built before data is loaded and before listeners are attached, so initData and
        // initListener can rely on fields that initView sets.
        initView();
        initData();
        initListener();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        state = 3;
        ActivityStack.getInstance().removeActivity(this);
    }

    protected void onPause()
    {
        super.onPause();
        state = 2;
    }

    protected void onRestart()
    {
        super.onRestart();
    }

    protected void onResume()
    {
        super.onResume();
        state = 0;
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
        state = 1;
    }

    public static int screenWidth;
    public static int screenHeight;
    public MyApplication app;
    // lifecycle state: 0 resumed, 1 stopped, 2 paused, 3 destroyed
    public int state;
    private boolean firstLoad = true;

}

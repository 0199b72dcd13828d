package com.almeZa.fruitbeauty.activity;

import android.app.Application;
import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.NetworkUtil;

import java.io.File;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader is set up once, before any screen loads images.
        initImageLoader();
    }

    private void initImageLoader() {
        // The same loading drawable fills all three drawable slots. RGB_565 uses 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        d_2 options = new com.b.a.b.f().a(R.drawable.loading)
                .b(R.drawable.loading)
                .c(R.drawable.loading).a(true).b(true).a(Bitmap.Config.RGB_565).a();
        // The sizes are in bytes: 100 * 1024 * 1024 = 104,857,600 (100 MiB), then 10 MiB and 50
        // MiB. Files go under NetworkUtil.getCachePath().
        com.b.a.b.h config = new com.b.a.b.j(this).b(100 * 1024 * 1024).a(10 * 1024 * 1024).a(new com.b.a.a.a.a.c(new File(NetworkUtil.getCachePath()))).b(50 * 1024 * 1024).c(100).a(new com.b.a.a.a.b.c()).a(options).a();
        com.b.a.b.g.a().a(config);
    }

}

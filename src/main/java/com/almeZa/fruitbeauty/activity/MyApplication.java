/*
 * Configures the global image loader once, when the application process starts.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.NetworkUtil;

import java.io.File;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
    }

    private void initImageLoader() {
        // The loading drawable is shown while an image loads, for an empty URI and on failure.
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The memory cache is 10 MB (10 * 1024 * 1024 bytes). Disk files go under NetworkUtil's
        // cache path, are named by the MD5 hash of the image URI and are capped at 100 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).diskCacheSize(100 * 1024 * 1024).memoryCacheSize(10 * 1024 * 1024).diskCache(new UnlimitedDiskCache(new File(NetworkUtil.getCachePath()))).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).diskCacheFileNameGenerator(new Md5FileNameGenerator()).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }

}

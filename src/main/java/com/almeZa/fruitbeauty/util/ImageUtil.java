/*
 * Wraps three image tasks: starting the system crop screen with a file as its output, decoding a
 * file into a Bitmap, and writing a Bitmap out as JPEG.
 */
package com.almeZa.fruitbeauty.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: the system crop screen, reading and writing bitmaps.
 */
public class ImageUtil {

    /**
     * Starts the system crop screen on source, writing the result to output; the result comes
     * back to activity with requestCode.
     */
    public static void cropImage(Uri source, Uri output, int aspectX, int aspectY, int outputX,
            int outputY, int requestCode, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the crop screen returns no bitmap in the result intent; the
        // cropped JPEG is written to the output Uri instead.
        intent.putExtra("return-data", false);
        intent.putExtra("output", output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    public static Bitmap loadBitmap(String path) {
        // Decodes at full size; BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            // JPEG at quality 100 overwrites any existing file at path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closed in finally, so the file handle is released even when compress or flush
            // throws.
            out.close();
        }
    }
}

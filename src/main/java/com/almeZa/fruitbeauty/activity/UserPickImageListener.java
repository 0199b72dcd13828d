/*
 * Opens the gallery picker for external-storage images with request code 81. Beforehand it makes
 * sure the image directory exists and sets UserActivity.photoUri to image.jpg inside it.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import com.almeZa.fruitbeauty.util.NetworkUtil;

class UserPickImageListener
    implements android.content.DialogInterface.OnClickListener
{
    UserPickImageListener(UserActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        File parentDir = new File(NetworkUtil.getImageDir());
        if (!parentDir.exists())
            parentDir.mkdir();
        activity.photoUri = Uri.fromFile(new File(parentDir.getAbsolutePath(), "image.jpg"));
        // Unlike the camera choice, the picker gets no output extra, so the chosen image comes
        // back only in the result data.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 81);
    }

    final UserActivity activity;
}

/*
 * Launches the camera from a dialog choice and asks it to write the photo to image.jpg under the
 * app's image directory. The Uri is kept in UserActivity.photoUri so that the result for request
 * code 82 can locate the file.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import com.almeZa.fruitbeauty.util.NetworkUtil;

class UserCaptureImageListener
    implements android.content.DialogInterface.OnClickListener
{
    UserCaptureImageListener(UserActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        File parentDir = new File(NetworkUtil.getImageDir());
        if (!parentDir.exists())
            parentDir.mkdir();
        activity.photoUri = Uri.fromFile(new File(parentDir.getAbsolutePath(), "image.jpg"));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", activity.photoUri);
        activity.startActivityForResult(intent, 82);
    }

    final UserActivity activity;
}

/*
 * Stand-in for the SMS verification SDK's resource lookup (sign-in; the SDK is not rebuilt here).
 */
package cn.smssdk.framework.utils;

import android.content.Context;

public class R {

    /** The app's string resource id of that name, 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}

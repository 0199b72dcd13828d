/*
 * Processes SMS SDK events that arrive as Messages for RegisterActivity. A completed code
 * submission starts account registration with the stored phone and the trimmed password. Other
 * completed events only show a toast. A failed result prints the Throwable in obj and shows an
 * error toast, plus the SDK's network-error string when that resource exists.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.smssdk.SMSSDK;
import cn.smssdk.framework.utils.R;

class RegisterHandler extends Handler
{
    RegisterHandler(RegisterActivity activity)
    {
        this.activity = activity;
    }

    // arg1 carries the SMS SDK event, arg2 its result (-1 on success)
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        Log.e("event", "event=" + event);
        if (result == SMSSDK.RESULT_COMPLETE)
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)
            {
                Toast.makeText(activity.getApplicationContext(), "\u63D0\u4EA4\u9A8C\u8BC1\u7801\u6210\u529F", Toast.LENGTH_SHORT).show();
                // Registration starts only here, once the SMS service has confirmed the submitted
                // code.
                activity.register(activity.phone, activity.passwordEt.getText().toString().trim());
            } else
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE)
                Toast.makeText(activity.getApplicationContext(), "\u9A8C\u8BC1\u7801\u5DF2\u7ECF\u53D1\u9001", Toast.LENGTH_SHORT).show();
            else
            if (event == 1)
                Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u56FD\u5BB6\u5217\u8868\u6210\u529F", Toast.LENGTH_SHORT).show();
        int index;
        if (result != SMSSDK.RESULT_COMPLETE)
        {
            ((Throwable)data).printStackTrace();
            // getStringRes looks the resource up by name. The second toast is shown only for a
            // positive id, so a missing resource adds no further message.
            index = R.getStringRes(activity, "smssdk_network_error");
            Toast.makeText(activity, "\u9A8C\u8BC1\u7801\u9519\u8BEF", Toast.LENGTH_SHORT).show();
            if (index > 0)
                Toast.makeText(activity, index, Toast.LENGTH_SHORT).show();
        }
    }

    final RegisterActivity activity;
}

/*
 * Handles payment results for OrderDetailActivity. A message with what 1 carries the pay result
 * string, which PayResult parses, and its status decides whether the screen closes with RESULT_OK.
 * A message with what 2 shows message.obj after a fixed prefix, and other what values are ignored.
 */
package com.almeZa.fruitbeauty.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.almeZa.fruitbeauty.alipay.PayResult;
import com.almeZa.fruitbeauty.util.ToastUtil;

class OrderDetailPayHandler
    extends Handler
{

    final OrderDetailActivity activity;

    OrderDetailPayHandler(OrderDetailActivity activity)
    {
    	this.activity = activity;
    }

    @Override
	public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // message.obj is cast to String, so an object of any other type throws
            // ClassCastException here.
            PayResult payresult = new PayResult((String)message.obj);
            String resultStatus = payresult.getResultStatus();
            // 9000 and 8000 both return RESULT_OK and close the screen. Any other status
            // keeps the screen open.
            if (TextUtils.equals(resultStatus, "9000"))
            {
                ToastUtil.show(activity, "\u652F\u4ED8\u6210\u529F");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            if (TextUtils.equals(resultStatus, "8000"))
            {
                ToastUtil.show(activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D,\u8BF7\u52FF\u91CD\u590D\u652F\u4ED8\uFF01");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            // Any status other than 9000 or 8000, including a null one, shows this toast and sets
            // no result.
            ToastUtil.show(activity, "\u652F\u4ED8\u5931\u8D25");
            break;
        case 2:
            ToastUtil.show(activity, "\u68C0\u67E5\u7ED3\u679C\u4E3A\uFF1A" + message.obj);
            break;
        default:
            break;
        }
    }
}

/*
 * Shows the outcome of a payment started from the order list. A message with what 1 is parsed from
 * message.obj into a PayResult, which picks one of three toasts: status 9000, status 8000, or
 * anything else. A message with what 2 toasts message.obj after a fixed prefix. No result is set
 * and the list is not reloaded here.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.almeZa.fruitbeauty.alipay.PayResult;
import com.almeZa.fruitbeauty.util.ToastUtil;

class MyOrderPayHandler extends Handler {
	final MyOrderActivity activity;

	MyOrderPayHandler(MyOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			PayResult payResult = new PayResult((String) message.obj);

			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.show(activity, "支付成功");
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					ToastUtil.show(activity, "支付结果确认中,请勿重复支付！");

				} else {
					ToastUtil.show(activity, "支付失败");

				}
			}
			break;
		case 2:
			ToastUtil.show(activity, "检查结果为：" + message.obj);
			break;

		default:
			break;
		}
	}
}

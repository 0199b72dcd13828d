/*
 * Dialog with a loading layout whose box is a third of the screen width on both sides and whose
 * message text can be set. Dismissing also removes any pending dismissTask from the handler.
 */
package com.almeZa.fruitbeauty.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.util.Logger;

public class LoadingDialog extends Dialog {

	private Handler handler = new Handler();
	private Runnable dismissTask;
	private TextView messageView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		initLayout(context);
		
	}

	private void initLayout(Context context) {
		setContentView(R.layout.loading_progress);
		LinearLayout  v=(LinearLayout) findViewById(R.id.loading_dialog_lin);
		// The cast requires the box's parent to be a FrameLayout; a width of 1080 from
		// Logger.getScreenWidth gives a 360 by 360 box.
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v.getLayoutParams();
		p.width = Logger.getScreenWidth(context)/3;
		p.height = Logger.getScreenWidth(context)/3;
		v.setLayoutParams(p);
		messageView = (TextView) findViewById(R.id.loading_tv_data);
	}

	public void setMessage(String message) {
		if (messageView != null)
			messageView.setText(message);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Removing the task after closing keeps a queued dismissTask from running later.
		if (dismissTask != null)
			handler.removeCallbacks(dismissTask);
	}

	@Override
	public void show() {
		// Any exception from showing is caught and ignored, so show never throws.
		try {			
			super.show();
		} catch (Exception e) {
			
		}
	}

}

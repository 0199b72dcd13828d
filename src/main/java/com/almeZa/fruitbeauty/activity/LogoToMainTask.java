/*
 * Runnable for LogoActivity that opens MainActivity and then finishes the logo screen, so the logo
 * screen is left out of the back stack.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;

class LogoToMainTask implements Runnable{

	final LogoActivity activity;
	
	
	
	LogoToMainTask(LogoActivity logoactivity) {
		super();
		activity = logoactivity;
	}



	@Override
	public void run() {

		Intent intent=new Intent(activity,MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

package com.evlerex.select.address;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
		WheelScrollHandler(WheelScroller owner) {
			this.owner = owner;
		}

		/**
		 * Each message advances the scroller one step and reports the Y change since the last
		 * step. It re-posts itself until the scroller finishes.
		 */
		@Override
		public void handleMessage(Message msg) {
			owner.scroller.computeScrollOffset();
			int currY = owner.scroller.getCurrY();
			int delta = owner.lastY - currY;
			owner.lastY = currY;
			if (delta != 0) {
                owner.callback.onScrollBy(delta);
			}

			// scrolling is not finished when it comes to final Y
			// so, finish it manually 
			if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
				owner.scroller.forceFinished(true);
			}
			if (!owner.scroller.isFinished()) {
				owner.handler.sendEmptyMessage(msg.what); // continue until done
			} else if (msg.what == 0) {
				owner.finishFling();
			} else {
				owner.finishScroll();
			}
		}
		final WheelScroller owner;
	};

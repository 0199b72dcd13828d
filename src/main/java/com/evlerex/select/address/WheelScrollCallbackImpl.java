/*
 * Adapts scroller callbacks to a WheelView: it keeps the view's scrolling flag, shifts and bounds
 * its offset while scrolling, and resets the offset when a scroll stops.
 */
package com.evlerex.select.address;

class WheelScrollCallbackImpl implements WheelScrollCallback {
		WheelScrollCallbackImpl(WheelView view) {
			this.wheelView = view;
		}

		@Override
		public void onScrollStart() {
			wheelView.isScrolling = true; 
			wheelView.notifyScrollStart();
		}

		@Override
		public void onScrollBy(int delta) {
			wheelView.shiftOffset(delta);
			int height = wheelView.getHeight();
			// The offset is kept within one view height either way; e.g. with height 300, an
			// offset of 350 becomes 300 and the scroll is stopped.
			if (wheelView.scrollOffset > height) {
				wheelView.scrollOffset = height;
				wheelView.scroller.stopScroll();
			} else if (wheelView.scrollOffset < -height) {
				wheelView.scrollOffset = -height;
				wheelView.scroller.stopScroll();
			}
		}

		@Override
		public void onScrollStop() {
			// The flag set in onScrollStart makes the stop notice go out once per scroll, even if
			// stop is reported again.
			if (wheelView.isScrolling ) {
				wheelView.notifyScrollStop();
				wheelView.isScrolling = false;
			}
			wheelView.scrollOffset = 0;
			wheelView.invalidate();
		}

		@Override
		public void onScrollFling() {
			int scrollOffset = wheelView.scrollOffset;
			// An offset of -1, 0 or 1 starts no further scroll.
			boolean needFling = Math.abs(scrollOffset) > 1;
			if (needFling) {
				wheelView.scroller.startScroll(scrollOffset, 0);
			}
		}
		final WheelView wheelView;
	};

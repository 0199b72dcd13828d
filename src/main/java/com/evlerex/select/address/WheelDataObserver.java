/*
 * Forwards adapter data events to a WheelView: a change refreshes with false, an invalidation with
 * true.
 */
package com.evlerex.select.address;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver{
		WheelDataObserver(WheelView view) {
			this.wheelView = view;
		}
		
		@Override 
		public void onChanged() {
			wheelView.updateData(false);
		}
		@Override 
		public void onInvalidated() {
			wheelView.updateData(true);
		}
		final WheelView wheelView;

	};

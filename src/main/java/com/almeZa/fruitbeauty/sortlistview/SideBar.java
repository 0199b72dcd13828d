/*
 * Draws a vertical strip of the 27 index letters and turns touches on it into letter selections.
 * dispatchTouchEvent maps the touch height to a letter, reports changes to the registered listener
 * and mirrors the letter in an optional overlay TextView. onDraw paints the letters and highlights
 * selectedIndex. Releasing clears the selection, the background and the overlay.
 */
package com.almeZa.fruitbeauty.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;

public class SideBar extends View {
	public static String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", 
		"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", 
		"V", "W", "X", "Y", "Z" };

	/**
	 * -1 means no letter is highlighted. The value is kept so that repeated move events over the
	 * same letter fire the listener only once.
	 */
	private int selectedIndex = -1;
	private OnTouchingLetterChangedListener listener;
	private Paint paint = new Paint();
	private TextView overlay;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 右侧sidebar触摸监听
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Maps the touch height onto the letters as onDraw lays them out, over the height less
		// its 20 spare pixels. With height 560 and y 100, 100 / 540 * 27 = 5, which is "E". A y
		// slightly above the top truncates to 0 ("#").
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelected = selectedIndex;
		final OnTouchingLetterChangedListener listener = SideBar.this.listener;
		final int lettersPosition = (int) (y / (getHeight() - 20) * letters.length);

		switch (action) {
			case MotionEvent.ACTION_UP:
				// Release restores a transparent background and removes the highlight; every other
				// action takes the default branch and counts as still touching.
				setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				selectedIndex = -1;
				invalidate();

				if (overlay != null) {
					overlay.setVisibility(INVISIBLE);
				}
				break;
			default:
				setBackgroundResource(R.drawable.sidebar_background);
				if (oldSelected != lettersPosition) {
					// Touches far above or below the strip give indexes outside 0..26 and are
					// ignored.
					if (lettersPosition >= 0 && lettersPosition < letters.length) {
						if (listener != null) {
							listener.onTouchingLetterChanged(letters[lettersPosition]);
						}

						if (overlay != null) {
							overlay.setText(letters[lettersPosition]);
							overlay.setVisibility(VISIBLE);
						}

						selectedIndex = lettersPosition;
						invalidate();
					}
				}
				break;
		}
		// Always consumes the event, so the whole gesture stays with this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int viewHeight = getHeight()-20;
		final int viewWidth = getWidth();
		// Integer division: a height of 560 leaves 540, so each slot is 20 px and letter i's
		// baseline sits at 20 * (i + 1), with "A" at 40.
		final int singleHeight = viewHeight / letters.length;

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);

			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}

			float xPos = viewWidth / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset for each letter so the highlight colour and fake bold don't carry over to the
			// next letter.
			paint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView overlay) {
		this.overlay = overlay;
	}
	
}

/*
 * Callback from SideBar with the newly touched index letter.
 */
package com.almeZa.fruitbeauty.sortlistview;

public interface OnTouchingLetterChangedListener {
	public abstract void onTouchingLetterChanged(String letter);
}

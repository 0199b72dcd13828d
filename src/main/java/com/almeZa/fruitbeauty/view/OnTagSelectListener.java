/*
 * Callback given the selected page position and the tag of that page's view.
 */
package com.almeZa.fruitbeauty.view;

public interface OnTagSelectListener
{

    public abstract void onTagSelected(int position, Object tag);
}

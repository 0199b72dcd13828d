/*
 * Gives subclasses a refresh hook that does nothing unless a subclass overrides it.
 */
package com.almeZa.fruitbeauty.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{

    private boolean isLoaded = false;

    private boolean firstLoad = true;

    public void refresh(){}

    
}

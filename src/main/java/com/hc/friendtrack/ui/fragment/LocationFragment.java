/*
 * A layout-only fragment: the constructor hands fragment_location to Fragment, which inflates it
 * on its own, so no onCreateView is needed.
 */
package com.hc.friendtrack.ui.fragment;

import androidx.fragment.app.Fragment;

import com.hc.friendtrack.R;

/**
 * The location tab. Its map is a renderer that is not in this code; the layout holds a placeholder.
 */
public class LocationFragment extends Fragment {

    public static LocationFragment newInstance(String param1, String param2) {
        return new LocationFragment();
    }

    public LocationFragment() {
        super(R.layout.fragment_location);
    }
}

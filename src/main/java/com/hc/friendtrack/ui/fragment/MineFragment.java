/*
 * Same layout-only pattern as LocationFragment: fragment_mine is inflated through the Fragment
 * constructor, and newInstance returns a plain instance.
 */
package com.hc.friendtrack.ui.fragment;

import androidx.fragment.app.Fragment;

import com.hc.friendtrack.R;

/**
 * The "mine" tab. Its content is not in this code; the layout holds a placeholder.
 */
public class MineFragment extends Fragment {

    public static MineFragment newInstance(String param1, String param2) {
        return new MineFragment();
    }

    public MineFragment() {
        super(R.layout.fragment_mine);
    }
}

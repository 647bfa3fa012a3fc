/*
 * Supplies the screen that the sliding menu opens at index 3. It inflates no layout and keeps no
 * state, returning a fresh view each time the fragment's view is created.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarorex.android.dating.ui.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The settings tab is one centered TextView built in code, filling the container.
        TextView txvTest = new TextView(getActivity());
        txvTest.setText("设置");
        txvTest.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        txvTest.setGravity(Gravity.CENTER);
        return txvTest;
    }

}

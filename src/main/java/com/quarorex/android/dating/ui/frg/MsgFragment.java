/*
 * Shows a pull-to-refresh list of generated placeholder messages. After the view is inflated,
 * initUI binds an XListView to a string adapter seeded with 30 rows. Refresh and load-more each
 * wait 2 seconds on the list's handler, then replace or append 30 rows on the UI thread and end
 * the matching indicator.
 */
package com.quarorex.android.dating.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.adapter.ViewHolderAdapter;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.quarorex.android.dating.widget.refresh.XListView;
import com.quarorex.android.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment {

    private XListView mLsvMsg;
    private ViewHolderAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_common_refresh_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view) {
        mLsvMsg = (XListView) view.findViewById(R.id.lsv_refresh_common);
        mAdapter = new ViewHolderAdapter<String>(getActivity(), R.layout.item_msg_list);
        mLsvMsg.setAdapter(mAdapter);
        // The first 30 rows are "Hello World 0" to "Hello World 29".
        mAdapter.refresh(loadTestData(0));
        mLsvMsg.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // The 2000 ms delay comes between the pull and the new data, and stopRefresh runs
                // only after the rows have been swapped.
                mLsvMsg.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // A fragment detached during the delay has no activity left to update.
                        if (Helper.isNull(getActivity())) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Refresh replaces every row with the first 30 again, so pulling
                                // after a load-more drops the list back to 30 rows.
                                mAdapter.refresh(loadTestData(0));
                                mLsvMsg.stopRefresh();
                            }
                        });
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                mLsvMsg.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (Helper.isNull(getActivity())) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The current row count is the starting number, so numbering
                                // continues: with 30 rows shown this appends "Hello World 30" to
                                // "Hello World 59".
                                mAdapter.add(loadTestData(mAdapter.getCount()));
                                mLsvMsg.stopLoadMore();
                            }
                        });
                    }
                }, 2000);
            }
        });
    }

    /**
     * The argument is the first number to use, not a page index; each call returns exactly 30
     * strings, numbered from page to page + 29.
     */
    private List<String> loadTestData(int page) {
        ArrayList<String> msgTest = new ArrayList<String>();

        for (int i = page; i < page + 30; i++) {
            msgTest.add("Hello World " + i);
        }
        return msgTest;
    }
}

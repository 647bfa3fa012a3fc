/*
 * The user's own page, with two horizontal grids of activities, hot and individuality, of which
 * only one is visible at a time. Two TextView tabs share one click listener, which swaps the
 * visible grid, disables the chosen tab and colours it black, and re-enables the other tab in
 * grey. Each grid has its own TwoWayGridViewAdapter. An item click looks up the entity in that
 * adapter's list by position and passes it to onItemClickOfTwoWayGridView.
 */
package com.quarorex.android.dating.ui.frg;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarorex.android.dating.R;
import com.quarorex.android.dating.entity.resp.ActivityRespEntity;
import com.quarorex.android.dating.entity.resp.AllActivitiesRespEntity;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.quarorex.android.helper.Helper;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;

import java.util.ArrayList;

public class MeFragment extends BaseFragment {

	private TwoWayGridView mTwgHotActivity;
	private TwoWayGridView mTwgIndividualityActivity;

	private TextView mTxvHotActivity;
	private TextView mTxvIndividualityActivity;

	private TwoWayGridViewAdapter mAdtTwgHotActivity;
	private TwoWayGridViewAdapter mAdtTwgIndividualityActivity;

	/**
	 * The chosen tab is disabled, so tapping it again does nothing until the other tab is picked.
	 * Each branch sets both tabs and both grids together, so they cannot disagree.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txv_frg_user_me_hot_activity:
				mTxvHotActivity.setEnabled(false);
				mTxvIndividualityActivity.setEnabled(true);
				mTxvHotActivity.setTextColor(Color.BLACK);
				mTxvIndividualityActivity.setTextColor(Color
						.parseColor("#ff909090"));
				mTwgHotActivity.setVisibility(View.VISIBLE);
				mTwgIndividualityActivity.setVisibility(View.GONE);
				break;
			case R.id.txv_frg_user_me_individuality_activity:
				mTxvHotActivity.setEnabled(true);
				mTxvIndividualityActivity.setEnabled(false);
				mTxvHotActivity.setTextColor(Color.parseColor("#ff909090"));
				mTxvIndividualityActivity.setTextColor(Color.BLACK);
				mTwgHotActivity.setVisibility(View.GONE);
				mTwgIndividualityActivity.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_user_me, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
	}

	private void initUI(View view) {
		mTwgHotActivity = (TwoWayGridView) view
				.findViewById(R.id.twg_frg_user_me_hot_activity);
		mTwgIndividualityActivity = (TwoWayGridView) view
				.findViewById(R.id.twg_frg_user_me_individuality_activity);

		mTxvHotActivity = (TextView) view
				.findViewById(R.id.txv_frg_user_me_hot_activity);
		mTxvIndividualityActivity = (TextView) view
				.findViewById(R.id.txv_frg_user_me_individuality_activity);

		mTxvHotActivity.setOnClickListener(mOnClickListener);
		mTxvIndividualityActivity.setOnClickListener(mOnClickListener);

		// Starts with the hot tab selected, as in the first case of the click listener.
		mTxvHotActivity.setEnabled(false);
		mTxvHotActivity.setTextColor(Color.BLACK);

		mTwgHotActivity
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
							View view, int position, long id) {
						// position indexes directly into getAllData, the adapter's own list, so it
						// matches the row that getView drew.
						onItemClickOfTwoWayGridView(mAdtTwgHotActivity.getAllData().get(
								position));
					}
				});
		mTwgIndividualityActivity
				.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(TwoWayAdapterView<?> parent,
							View view, int position, long id) {
						onItemClickOfTwoWayGridView(mAdtTwgIndividualityActivity.getAllData().get(position));
					}
				});

		AllActivitiesRespEntity testEntity = new AllActivitiesRespEntity();
		ArrayList<ActivityRespEntity> testItems = new ArrayList<ActivityRespEntity>();
		// Each list holds 40 entries with ids 0 to 39, and the two lists differ only in the
		// activity name.
		for (int i = 0; i < 40; i++) {
			testItems.add(new ActivityRespEntity(i, "打篮球"));
		}
		testEntity.setActivityList(testItems);
		
		ArrayList<ActivityRespEntity> testItems2 = new ArrayList<ActivityRespEntity>();
		for (int i = 0; i < 40; i++) {
			testItems2.add(new ActivityRespEntity(i, "看电影吃饭"));
		}
		testEntity.setActivityList(testItems2);

		mAdtTwgHotActivity = new TwoWayGridViewAdapter();
		mTwgHotActivity.setAdapter(mAdtTwgHotActivity);
		mAdtTwgHotActivity.addItems(testItems);
		
		// The individuality grid receives testItems2's 40 entries followed by testItems's 40,
		// which makes 80 in all.
		testItems2.addAll(testItems);
		mAdtTwgIndividualityActivity = new TwoWayGridViewAdapter();
		mTwgIndividualityActivity.setAdapter(mAdtTwgIndividualityActivity);
		mAdtTwgIndividualityActivity.addItems(testItems2);
	}
	
	private void onItemClickOfTwoWayGridView(ActivityRespEntity entity) {
		if (Helper.isNotNull(entity)) {
			
		}
	}

	/**
	 * Adapter over its own list of ActivityRespEntity. addItems appends to that list and refreshes
	 * the grid, and getAllData returns the same list for the click handlers.
	 */
	private class TwoWayGridViewAdapter extends BaseAdapter {
		
		private ArrayList<ActivityRespEntity> mItems = new ArrayList<ActivityRespEntity>();

		
		private class ViewHolder {
			TextView txvActivity;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public ActivityRespEntity getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through a ViewHolder kept in the view's tag. The root of the row
			// layout is itself the TextView, so the holder stores the inflated view directly.
			ViewHolder holder;
			if (Helper.isNull(convertView)) {
				holder = new ViewHolder();
				// Inflated without a parent, which is why the InflateParams lint warning is
				// suppressed.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_frg_user_me_twowaygridview, null);
				holder.txvActivity = (TextView) convertView;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ActivityRespEntity entity = getItem(position);
			holder.txvActivity.setText(entity.getActivityName());
			// The row background comes from the entity's colour value.
			holder.txvActivity.setBackgroundColor(entity.getActivityColor());
			
			return convertView;
		}
		
		/**
		 * 取出所有数据
		 * 
		 * @return 所有数据的集合
		 */
		public ArrayList<ActivityRespEntity> getAllData() {
			return mItems;
		}
		
		/**
		 * 向Adapter中添加一组显示实体
		 * @param items 用于显示的实体集合
		 * @return 如果有则true,否则false
		 */
		public boolean addItems(ArrayList<ActivityRespEntity> items) {
			// A null list adds nothing and returns false. Otherwise the method returns addAll's
			// result, which is true only if the list grew, and notifies the grid even when the
			// input is empty.
			boolean result = false;
			if (Helper.isNotNull(items)) {
				result = mItems.addAll(items);
				notifyDataSetChanged();
			}
			return result;
		}
	}
}

/*
 * List adapter that inflates one layout resource per row and, when the inflated root view
 * implements ViewHolderImpl, hands it that row's item through setData. Items live in a LinkedList
 * that refresh replaces and the add methods append to, each followed by notifyDataSetChanged so
 * the list redraws.
 */
package com.quarorex.android.dating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarorex.android.dating.impl.ViewHolderImpl;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.helper.Helper;

import java.util.LinkedList;
import java.util.List;

/**
 * Description: Adapter
 */
public class ViewHolderAdapter<E> extends BaseAdapter {

	private static class HolderView {
		View mView;
	}

	private Context mContext;
	private int mViewRes;
	private LinkedList<E> mListData = new LinkedList<E>();

	public ViewHolderAdapter(Context context, int viewRes) {
		super();
		mContext = context;
		mViewRes = viewRes;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing, so setData can receive null.
		if (position >= mListData.size()) {
			return null;
		}
		// LinkedList.get walks the list from one end, so each lookup costs time in proportion to
		// the position.
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			HolderView holder = null;
			if (Helper.isNull(convertView)) {
				holder = new HolderView();
				convertView = LayoutInflater.from(mContext).inflate(mViewRes, parent, false);
				holder.mView = convertView;
				convertView.setTag(holder);
			} else {
				// A recycled row carries the HolderView set as its tag when it was inflated, so
				// its root view is reused instead of inflated again.
				holder = (HolderView) convertView.getTag();
			}
			view = convertView;
			if (holder.mView instanceof ViewHolderImpl) {
				((ViewHolderImpl) holder.mView).setData(getItem(position));
			}

		} catch (Exception e) {
			// Any exception here, such as a tag that is not a HolderView, yields a blank
			// placeholder View in place of the row.
			DebugLog.e("ViewHolder get error view!");
			view = new View(mContext);
		}
		return view;
	}

	/**
	 * Returns the live backing list; changes made through it are not shown until
	 * notifyDataSetChanged is called.
	 */
	public LinkedList<E> getLinkList() {
		return mListData;
	}

	public void refresh(List<E> list) {
		mListData.clear();
		mListData.addAll(list);
		notifyDataSetChanged();
	}

	public void add(List<E> list) {
		mListData.addAll(list);
		notifyDataSetChanged();
	}

	public void add(E e) {
		mListData.add(e);
		notifyDataSetChanged();
	}
}

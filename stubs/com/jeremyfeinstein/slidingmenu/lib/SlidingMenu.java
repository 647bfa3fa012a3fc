package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves: the menu (behind view) lies
 * under the content, and showing the menu moves the content aside by the behind width, with the
 * shadow drawn at its edge. A swipe from the left margin opens the menu, a tap on the moved
 * content closes it. Only the members this app calls.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int LEFT = 0;

	/** Told each time the menu has opened. */
	public interface OnOpenedListener {
		void onOpened();
	}

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private boolean mMenuShowing;
	private int mBehindWidth;
	private Drawable mShadowDrawable;
	private int mShadowWidth;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private float mDownX = -1;
	/** The left margin a swipe starts in: 48dp. */
	private final int mMargin;
	private OnOpenedListener mOnOpenedListener;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		mMargin = (int) (48 * context.getResources().getDisplayMetrics().density);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mBehind.setVisibility(View.INVISIBLE);
		setWillNotDraw(false);
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view);
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** The listener hears of the opening once the menu has been laid out and shows. */
	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		mAbove.setTranslationX(mBehindWidth);
		invalidate();
		post(new Runnable() {
			@Override
			public void run() {
				if (mMenuShowing && mOnOpenedListener != null) {
					mOnOpenedListener.onOpened();
				}
			}
		});
	}

	public void showContent() {
		mMenuShowing = false;
		mBehind.setVisibility(View.INVISIBLE);
		mAbove.setTranslationX(0);
		invalidate();
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void setBehindWidth(int width) {
		mBehindWidth = width;
		mBehind.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		if (mMenuShowing) {
			mAbove.setTranslationX(width);
		}
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	/** Only LEFT, the one mode this app sets, exists here. */
	public void setMode(int mode) {
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
		invalidate();
	}

	/** The content moves at once, so there is no slide for the menu to fade in. */
	public void setFadeEnabled(boolean enabled) {
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		mOnOpenedListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			// a touch on the content beside the open menu is this view's: it closes the menu
			return mMenuShowing && mDownX > mBehindWidth;
		}
		if (!mMenuShowing && mTouchModeAbove == TOUCHMODE_MARGIN && mDownX < mMargin && ev.getX() - mDownX > mMargin) {
			showMenu();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean onContent = mMenuShowing && mDownX > mBehindWidth;
		if (onContent && ev.getAction() == MotionEvent.ACTION_UP) {
			showContent();
		}
		// a touch no child took comes here: a down in the margin is kept, so its swipe opens the menu
		if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			onInterceptTouchEvent(ev);
		}
		return onContent || !mMenuShowing && mDownX < mMargin;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mMenuShowing && mShadowDrawable != null) {
			int left = (int) mAbove.getTranslationX();
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}
}

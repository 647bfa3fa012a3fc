/*
 * Builds the side menu: a styled ListView with an animated user header above one row per menu
 * string. A click is shifted past the header count into mSelectedMenu, which the adapter reads to
 * give one row its selected icon and red text. The same index is mapped to a content fragment
 * class name and title that are passed to MainActivity. The header is a BlurLayout whose hover
 * view holds the avatar and name. onOpened, the SlidingMenu open callback, replays that hover only
 * once it has fully disappeared.
 */
package com.quarorex.android.dating.ui.frg;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.quarorex.android.dating.R;
import com.quarorex.android.dating.log.DebugLog;
import com.quarorex.android.dating.ui.act.MainActivity;
import com.quarorex.android.dating.ui.base.BaseFragment;
import com.daimajia.androidviewhover.BlurLayout;
import com.quarorex.android.helper.Helper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingMenuFragment extends BaseFragment implements SlidingMenu.OnOpenedListener {
    /**
     * Index among the menu rows, with the header excluded; it starts at 0, so the first row is
     * highlighted before any click.
     */
    private int mSelectedMenu = 0;
    private BlurLayout mBlyUserAvatarBackground;
    private ImageView mImvUserAvatarBackground;
    private ImageView mImvUserAvatar;
    private TextView mTxvUserName;
    private SlidingMenuAdapter mSlidingAdapter;

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This stays 0 when the parent is not a ListView, and then positions are used
            // unshifted.
            int headCount = 0;
            if (Helper.isNotNull(parent) && parent instanceof ListView) {
                ListView lsvSliding = (ListView) parent;
                headCount = lsvSliding.getHeaderViewsCount();
            }
            // A tap on the header row changes nothing.
            if (position < headCount) {
                return;
            }
            // With one header, position 2 becomes menu index 1, which is the fellow page in
            // toggleMainFragment.
            mSelectedMenu = position - headCount;
            // The rows are redrawn so that the old selection loses its highlight and the new one
            // gains it.
            mSlidingAdapter.notifyDataSetChanged();
            toggleMainFragment(mSelectedMenu);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_common_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void onOpened() {
        // The hover is replayed only when the header exists and its hover has fully disappeared,
        // so opening again while the hover is shown or animating does not restart it.
        if (Helper.isNull(mBlyUserAvatarBackground) || !(BlurLayout.HOVER_STATUS.DISAPPEARED == mBlyUserAvatarBackground.getHoverStatus()))
            return;
        mBlyUserAvatarBackground.showHover();
    }

    private void initUI(View view) {
        ListView lsvSlidingMenu = (ListView) view.findViewById(R.id.lsv_common);
        // A transparent cache hint and selector let the custom background show through and remove
        // the default press highlight.
        lsvSlidingMenu.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        lsvSlidingMenu.setBackgroundResource(R.drawable.bg_slidingmenu);
        lsvSlidingMenu.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        lsvSlidingMenu.setDivider(getResources().getDrawable(R.drawable.bg_slidingmenu_divider));
        // The divider is 2 dp; at density 3 this is 6 px, and the cast truncates any fraction.
        lsvSlidingMenu.setDividerHeight((int) (2 * getResources().getDisplayMetrics().density));

        // The header takes list position 0, which the click listener subtracts before choosing a
        // menu index.
        lsvSlidingMenu.addHeaderView(obtainHeadView());
        mSlidingAdapter = new SlidingMenuAdapter();
        lsvSlidingMenu.setAdapter(mSlidingAdapter);
        lsvSlidingMenu.setOnItemClickListener(mItemClickListener);
    }

    private View obtainHeadView() {
        // Two layouts are inflated here: the first is the header itself, and the second becomes
        // the hover overlay of its BlurLayout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_sliding_user_avatar_background, null);
        mBlyUserAvatarBackground = (BlurLayout) view.findViewById(R.id.bly_sliding_menu_user_avatar_background);
        mImvUserAvatarBackground = (ImageView) view.findViewById(R.id.imv_sliding_menu_user_avatar_background);

        View viewUserAvatarMenu = LayoutInflater.from(getActivity()).inflate(R.layout.head_sliding_menu, null);
        mBlyUserAvatarBackground.setHoverView(viewUserAvatarMenu);

        mImvUserAvatar = (ImageView) viewUserAvatarMenu.findViewById(R.id.imv_circle_user_avatar);
        mTxvUserName = (TextView) viewUserAvatarMenu.findViewById(R.id.txv_sliding_menu_user_name);

        // On appear, the name fades in upward and the avatar drops in over 1200 ms; on disappear,
        // they fade out down and up. The blur itself runs for 1000 ms.
        mBlyUserAvatarBackground.addChildAppearAnimator(viewUserAvatarMenu, R.id.txv_sliding_menu_user_name,
                Techniques.FadeInUp);
        mBlyUserAvatarBackground.addChildDisappearAnimator(viewUserAvatarMenu, R.id.txv_sliding_menu_user_name,
                Techniques.FadeOutDown);
        mBlyUserAvatarBackground.addChildAppearAnimator(viewUserAvatarMenu, R.id.imv_circle_user_avatar,
                Techniques.DropOut, 1200L);
        mBlyUserAvatarBackground.addChildDisappearAnimator(viewUserAvatarMenu, R.id.imv_circle_user_avatar,
                Techniques.FadeOutUp);
        mBlyUserAvatarBackground.setBlurDuration(1000L);
        return view;
    }

    /**
     * 根据用户选择侧边栏来显示不同的 Fragment， 保证在 MainActivity 中运行
     * 
     * @param selectedMenuIndex
     */
    private void toggleMainFragment(int selectedMenuIndex) {
        // The method acts only when the host is MainActivity; elsewhere a click still moves the
        // highlight but the content does not change.
        Activity activity = getActivity();
        if (Helper.isNull(activity) || !(activity instanceof MainActivity)) {
            return;
        }
        String fragmentType = null;
        String channel = null;
        // Cases 0 to 3 follow the row order, so they must stay aligned with the slidingmenu string
        // array and both icon arrays.
        switch (selectedMenuIndex) {
            case 0:
                fragmentType = MeFragment.class.getName();
                channel = getString(R.string.title_me);
                break;
            case 1:
                fragmentType = FellowFragment.class.getName();
                channel = getString(R.string.title_fellow);
                break;
            case 2:
                fragmentType = MsgFragment.class.getName();
                channel = getString(R.string.title_msg);
                break;
            case 3:
                fragmentType = SettingFragment.class.getName();
                channel = getString(R.string.title_setting);
                break;
            default:
                break;
        }
        ((MainActivity) activity).setContentFragment(fragmentType, channel, null);
    }

    /**
     * The adapter is an inner class because it reads the fragment's resources, activity and
     * mSelectedMenu. Its field initialiser calls getResources, so it must be created while the
     * fragment is attached, as initUI does.
     */
    class SlidingMenuAdapter extends BaseAdapter {

        private String[] mSlidingItems = getResources().getStringArray(R.array.slidingmenu);
        /**
         * Both icon arrays are indexed by row position, in parallel with mSlidingItems.
         */
        private int[] mSlidingNormalIcs = { R.drawable.ic_slidingmenu_me_normal,
                R.drawable.ic_slidingmenu_fellow_normal, R.drawable.ic_slidingmenu_msg_normal,
                R.drawable.ic_slidingmenu_setting_normal };
        private int[] mSlidingSelectedIcs = { R.drawable.ic_slidingmenu_me_selected,
                R.drawable.ic_slidingmenu_fellow_selected, R.drawable.ic_slidingmenu_msg_selected,
                R.drawable.ic_slidingmenu_setting_selected };
        
        @Override
        public int getCount() {
            return mSlidingItems.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlidingMenuViewHolder holder;
            // A layout is inflated only when no recycled view is offered; recycled views bring
            // their holder through the tag.
            if (Helper.isNull(convertView)) {
                holder = new SlidingMenuViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_slidingmenu, null);
                holder.mTxvSlidingMenu = (TextView) convertView.findViewById(R.id.txv_sliding_menu);
                // Each row is 72 dp high; at density 2 this is 144 px.
                holder.mTxvSlidingMenu.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (72 * getResources()
                        .getDisplayMetrics().density)));
                convertView.setTag(holder);
            } else {
                holder = (SlidingMenuViewHolder) convertView.getTag();
            }
            //配置当前那 Item 
            holder.mTxvSlidingMenu.setText(mSlidingItems[position]);
            // Text, icon and colour are set on every call, so a recycled row never keeps the
            // styling of the row it showed before.
            boolean isSelected = mSelectedMenu == position;
            int icRes = isSelected ? mSlidingSelectedIcs[position] : mSlidingNormalIcs[position];
            int textColor = isSelected ? getResources().getColor(R.color.red_dark) : getResources().getColor(
                    R.color.gray_dark);
            // The icon is placed to the left of the text, at its intrinsic size.
            holder.mTxvSlidingMenu.setCompoundDrawablesWithIntrinsicBounds(icRes, 0, 0, 0);
            holder.mTxvSlidingMenu.setTextColor(textColor);
            DebugLog.e("position:" + position);
            return convertView;
        }

        class SlidingMenuViewHolder {
            TextView mTxvSlidingMenu;
        }
    }
}

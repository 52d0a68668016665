/*
 * Binds a list of home cards to a RecyclerView. Each card has a title bar and, below it, either a
 * flow of device tiles or a flow of scene tiles. Callers fill the adapter through updateData and
 * receive taps through one OnHomeItemClickListener. A shared click listener reads the card bean
 * from the tag on the tapped view, which is set on each bind, and a sub-item listener forwards
 * taps on tiles inside the flow. Each ViewHolder's update sets visibility and colours from the
 * bean's id prefix and its shared, group and online flags, then passes the sub-list to a scene or
 * device flow adapter.
 */
package com.tuya.smart.home.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.home.base.bean.HomeItemDeviceUiBean;
import com.tuya.smart.home.base.bean.HomeItemSceneUiBean;
import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.adapter.FlowAdapter;
import com.tuyasmart.stencil.app.StencilApp;
import com.tuyasmart.stencil.utils.EnvUtils;
import com.tuyasmart.stencil.utils.TYRCTFileUtil;
import com.tuyasmart.stencil.widget.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.DeviceListAdapter;
import unnamed.ViewVisibilityUtil;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeItemViewHolder> {
    public static final String TAG = "HomeListAdapter";
    private final LayoutInflater mLayoutInflater;
    /**
     * Title bar heights in pixels. The 74 dp height is used for cards with no device or scene
     * content, and the 64 dp height for cards that have content.
     */
    private final int HEIGHT_TITLE_BAR_NONE_SUBTITLE;
    private final int HEIGHT_TITLE_BAR_HAS_SUBTITLE;
    private Context mContext;
    private List<HomeItemUIBean> mDataList;
    /**
     * Width available to device tiles, which is the row width minus the padding on both sides. It
     * stays 0 until the first bind measures it, and all holders then share it.
     */
    private int mItemWidth = 0;
    private int mPadding = 0;
    /**
     * Icon font passed to each new DeviceListAdapter. It stays null if the downloaded font file is
     * missing or fails to load.
     */
    private Typeface mDeviceItemIconTypeFace;
    /**
     * Routes each tap by view id to the matching callback, passing the bean that update stored as
     * the view's tag. A tap on the tip, the title bar or the mask counts as a title click. Taps
     * are ignored while no listener is set.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnHomeItemClickListener != null) {
                if (v.getId() == R.id.iv_trip_out) {
                    mOnHomeItemClickListener.onTripOutClick((HomeItemUIBean) v.getTag());
                } else if (v.getId() == R.id.rl_title || v.getId() == R.id.v_item_mask || v.getId() == R.id.iv_tip) {
                    mOnHomeItemClickListener.onTitleClick((HomeItemUIBean) v.getTag());
                } else if (v.getId() == R.id.iv_more) {
                    mOnHomeItemClickListener.onMoreClick((HomeItemUIBean) v.getTag());
                } else if (v.getId() == R.id.iv_edit) {
                    mOnHomeItemClickListener.onEditClick((HomeItemUIBean) v.getTag());
                }
            }
        }
    };
    private OnHomeItemClickListener mOnHomeItemClickListener;
    private Drawable mHomeListBgColor;
    /**
     * Shared by the scene and device flow adapters, and forwards each tile tap with the tapped
     * view and its item object.
     */
    private final FlowAdapter.OnSceneItemClickListener mOnSubItemClickListener = new FlowAdapter.OnSceneItemClickListener() {
        @Override
        public void onItemClick(View view, Object obj) {
            mOnHomeItemClickListener.onSubItemClick(view, obj);
        }
    };

    public HomeListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
        HEIGHT_TITLE_BAR_NONE_SUBTITLE = DensityUtil.dpToPx(context, 74.0F);
        HEIGHT_TITLE_BAR_HAS_SUBTITLE = DensityUtil.dpToPx(context, 64.0F);
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.mg_16);
        // When downloaded icon fonts are in use, the typeface is loaded from the font file path,
        // but only if the path is non-empty and the file exists. Otherwise the bundled asset font
        // is used.
        if (EnvUtils.needUseDownloadIconFont()) {
            String fontpath = TYRCTFileUtil.getFontsFileName();
            if (!TextUtils.isEmpty(fontpath)) {
                File file = new File(fontpath);
                if (file.exists()) {
                    try {
                        mDeviceItemIconTypeFace = Typeface.createFromFile(fontpath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            mDeviceItemIconTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/iconfont.ttf");
        }
    }

    /**
     * Replaces the contents by copying the given list into the adapter's own list. It does not
     * notify the RecyclerView, so the caller must call notifyDataSetChanged afterwards for the
     * rows to change.
     */
    public void updateData(List<HomeItemUIBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener mOnHomeItemClickListener) {
        this.mOnHomeItemClickListener = mOnHomeItemClickListener;
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_home_item, parent, false);
        return new HomeItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeItemViewHolder holder, int position) {
        HomeItemUIBean bean = mDataList.get(position);
        holder.update(bean);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Callbacks for card taps. This adapter itself invokes onTitleClick, onMoreClick,
     * onTripOutClick, onEditClick and onSubItemClick.
     */
    public interface OnHomeItemClickListener {
        void onTitleClick(HomeItemUIBean itemBean);

        void onSubItemClick(View view, Object obj);

        void onMoreClick(HomeItemUIBean itemBean);

        void onItemClick2(HomeItemUIBean itemBean);

        void onSwitchClick(HomeItemUIBean itemBean);

        void onTripOutClick(HomeItemUIBean itemBean);
        void onEditClick(HomeItemUIBean itemBean);

    }

    /**
     * Holds the views of one card. Holders are recycled, so update resets every tag, visibility,
     * colour and icon it touches on each bind.
     */
    class HomeItemViewHolder extends RecyclerView.ViewHolder {
        private View mVMask;
        private TextView mTvTitle;
        private TextView mTvStatus;
        private FlowLayout mFblContent;
        private ImageView mIvTip;
        private ImageView mIvTripOut;
        private ImageView mIvMore;
        private ImageView mEdit;
        private View mRlTitle;
        private View mLine;
        private View nullLayout;

        public HomeItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mIvTripOut = (ImageView) itemView.findViewById(R.id.iv_trip_out);
            mIvTip = (ImageView) itemView.findViewById(R.id.iv_tip);
            mEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
            mFblContent = (FlowLayout) itemView.findViewById(R.id.fbl_home_content);
            mIvMore = (ImageView) itemView.findViewById(R.id.iv_more);
            nullLayout = itemView.findViewById(R.id.null_view);
            mLine = itemView.findViewById(R.id.devicelist_item_line);

            mVMask = itemView.findViewById(R.id.v_item_mask);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            // The status text is fixed to the offline reminder, so showing the status view always
            // shows that reminder.
            mTvStatus.setText(R.string.devicelist_offline_remind);
            mRlTitle = itemView.findViewById(R.id.rl_title);
            mVMask.setOnClickListener(mOnClickListener);
            mIvMore.setOnClickListener(mOnClickListener);
            mIvTripOut.setOnClickListener(mOnClickListener);
            mEdit.setOnClickListener(mOnClickListener);
            // The tip icon gets its click listener in update instead of here.
            mRlTitle.setOnClickListener(mOnClickListener);
        }

        public void update(HomeItemUIBean itemBean) {
            Log.d(TAG, "home list update data-->--id-" + itemBean.getId() + "-bean name-" + itemBean.getTitle() + "--bean isonline--" + itemBean.isOnline()
                    + "--isGroup-" + itemBean.isGroup() + "----isshare---" + itemBean.isShared() );
            // Measured on the first bind. For example, a 1080 px row with 48 px padding gives 984
            // px. If the row is not laid out yet, its width is 0 and the result is negative, so
            // the next bind measures again.
            if (mItemWidth <= 0) {
                mItemWidth = itemView.getWidth() - mPadding * 2;
            }
            // These tags let the shared click listener find which card's view was tapped.
            mRlTitle.setTag(itemBean);
            mIvTripOut.setTag(itemBean);
            mIvMore.setTag(itemBean);
            mVMask.setTag(itemBean);
            mEdit.setTag(itemBean);
            mIvTip.setTag(itemBean);

            mTvTitle.setText(itemBean.getTitle());
            // Clears any group icon left on the title by the bean this recycled holder showed
            // before.
            mTvTitle.setCompoundDrawables(null, null, null, null);
            mRlTitle.setOnClickListener(mOnClickListener);
            // Scene cards never show the mask, the status or the edit icon, whatever their
            // online state.
            if (itemBean.getId().startsWith("scene-")) {  //表示是场景
                mTvTitle.setTextColor(ContextCompat.getColor(StencilApp.context,R.color.item_home_scene_item_color));
                ViewVisibilityUtil.hide(mVMask);
                ViewVisibilityUtil.hide(mTvStatus);
                ViewVisibilityUtil.hide(mEdit);
            } else {
                // Shown first so that the online check below can hide them again; offline cards
                // keep them visible.
                ViewVisibilityUtil.show(mVMask);
                ViewVisibilityUtil.show(mTvStatus);

                if (itemBean.isShared()) {//是别人的设备
                    ViewVisibilityUtil.hide(mEdit);
                }else {
                    ViewVisibilityUtil.show(mEdit);
                }

                // Group cards get a group icon beside the title, using the offline icon variant
                // when the group is offline.
                if(itemBean.isGroup()){
                    if(itemBean.isOnline()){
                        mIvTip.setImageResource(R.drawable.ty_list_arrow);
                        ViewVisibilityUtil.showWithIcon(mTvTitle,R.drawable.ty_device_group_icon);
                    }else {
                        mIvTip.setImageResource(R.drawable.ty_list_arrow);
                        ViewVisibilityUtil.showWithIcon(mTvTitle,R.drawable.ty_device_group_icon_offline);
                    }
                }
                // For non-scene cards, the mask and the offline status appear only when offline.
                // Online cards hide them; offline cards keep them and grey out the title and status.
                if (itemBean.isOnline()) {
                    ViewVisibilityUtil.hide(mVMask);
                    ViewVisibilityUtil.hide(mTvStatus);

                    mIvTip.setImageResource(R.drawable.ty_list_arrow);
                    mTvTitle.setTextColor(ContextCompat.getColor(StencilApp.context,R.color.item_home_scene_item_color));
                    mTvStatus.setTextColor(ContextCompat.getColor(StencilApp.context,R.color.item_home_scene_item_color));
                    // Re-attaches the trip-out listener that the constructor already set.
                    mIvTripOut.setOnClickListener(mOnClickListener);
                } else {
                    mIvTip.setImageResource(R.drawable.ty_list_arrow);
                    mTvStatus.setTextColor(ContextCompat.getColor(StencilApp.context,R.color.item_home_name_unable));
                    mTvTitle.setTextColor(ContextCompat.getColor(StencilApp.context,R.color.item_home_name_unable));
                }
            }

            // The trip-out icon and the tip icon are never shown together; one replaces the other
            // depending on the bean.
            if (itemBean.isNeedTripOut()) {
                ViewVisibilityUtil.show(mIvTripOut);
                ViewVisibilityUtil.hide(mIvTip);
            } else {
                ViewVisibilityUtil.hide(mIvTripOut);
                ViewVisibilityUtil.show(mIvTip);
            }
            mIvTip.setOnClickListener(mOnClickListener);
            // Device tiles take precedence over scenes, so a card with both lists shows only its
            // devices. Cards with neither list hide the flow, the line and the more icon, and use
            // the 74 dp title bar.
            if (itemBean.getDeviceUiBeanList() != null && !itemBean.getDeviceUiBeanList().isEmpty()) {
                updateDeviceData(itemBean.getDeviceUiBeanList());
                ViewVisibilityUtil.hide(mIvMore);
                ViewVisibilityUtil.show(mLine);
                titleBarLayout(HEIGHT_TITLE_BAR_HAS_SUBTITLE);
            } else if (itemBean.getSceneUiBeanList() != null && !itemBean.getSceneUiBeanList().isEmpty()) {
                // The bean's show-all flag decides whether the scene list is expanded or collapsed
                // to four.
                updateSceneData(itemBean.getSceneUiBeanList(), itemBean.isShowAllSubItems());
                titleBarLayout(HEIGHT_TITLE_BAR_HAS_SUBTITLE);
                ViewVisibilityUtil.hide(mLine);
            } else {
                titleBarLayout(HEIGHT_TITLE_BAR_NONE_SUBTITLE);
                ViewVisibilityUtil.hide(mLine);
                ViewVisibilityUtil.hide(mIvMore);
                ViewVisibilityUtil.hide(mFblContent);
            }
        }

        private void titleBarLayout(int heightPixel) {
            // The cast requires the title bar's parent to be a FrameLayout; the height change
            // takes effect through setLayoutParams.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRlTitle.getLayoutParams();
            layoutParams.height = heightPixel;
            mRlTitle.setLayoutParams(layoutParams);
            if (heightPixel == HEIGHT_TITLE_BAR_NONE_SUBTITLE) {
            }
        }

        /**
         * With more than 4 scenes, the more icon is shown and the null view is hidden; with 4 or
         * fewer, it is the reverse. Collapsed cards keep only the first 4, so 6 scenes give 4.
         */
        private void updateSceneData(List<HomeItemSceneUiBean> sceneUiBeanList, boolean isShowAll) {
            List<HomeItemSceneUiBean> showSceneLst = new ArrayList<>();
            if (isShowAll) {   //表示需要展开
                showSceneLst.addAll(sceneUiBeanList);
                if (sceneUiBeanList.size() > 4) {
                    // An expanded card with more than 4 scenes shows the drop-up icon so it can be
                    // collapsed again. For example, 5 expanded scenes show all 5 tiles and this
                    // icon.
                    ViewVisibilityUtil.show(mIvMore);
                    ViewVisibilityUtil.hide(nullLayout);
                    mIvMore.setImageResource(R.drawable.icon_scene_drop_up);
                } else {
                    ViewVisibilityUtil.show(nullLayout);
                    ViewVisibilityUtil.hide(mIvMore);
                }
            } else { //表示需要收缩
                if (sceneUiBeanList.size() > 4) {//大于4行才显示更多按钮
                    for (int i = 0; i < 4; i++) {
                        showSceneLst.add(sceneUiBeanList.get(i));
                    }
                    ViewVisibilityUtil.hide(nullLayout);
                    ViewVisibilityUtil.show(mIvMore);
                    mIvMore.setImageResource(R.drawable.icon_sence_dropdownlist);
                } else { //否则不需要更多按钮
                    showSceneLst.addAll(sceneUiBeanList);
                    ViewVisibilityUtil.show(nullLayout);
                    ViewVisibilityUtil.hide(mIvMore);
                }

            }
            ViewVisibilityUtil.show(mFblContent);
            // A new scene adapter is built on every bind. The click listener is set before the
            // adapter is attached, and the chosen scenes are passed after.
            HomeSceneAdapter sceneAdapter = new HomeSceneAdapter();
            sceneAdapter.setOnItemClickListener(mOnSubItemClickListener);
            mFblContent.setAdapter(sceneAdapter);
            sceneAdapter.updateData(showSceneLst);
        }

        private void updateDeviceData(List<HomeItemDeviceUiBean> deviceUiBeanList) {
            ViewVisibilityUtil.show(mFblContent);
            // Reuses the current adapter when it is already a DeviceListAdapter, feeding it the
            // new list and the current width. Otherwise, for example when this holder last showed
            // scenes, it builds a new adapter with the icon font, sub-item listener and width,
            // then attaches and fills it.
            FlowAdapter flowAdapter = mFblContent.getAdapter();
            if (flowAdapter == null || !(flowAdapter instanceof DeviceListAdapter)) {
                DeviceListAdapter deviceListAdapter = new DeviceListAdapter(mContext, mDeviceItemIconTypeFace);
                deviceListAdapter.setOnItemClickListener(mOnSubItemClickListener);
                deviceListAdapter.setParentWidth(mItemWidth);
                mFblContent.setAdapter(deviceListAdapter);
                deviceListAdapter.updateData(deviceUiBeanList);
                deviceListAdapter.notifyDataSetChanged();
            } else {
                flowAdapter.updateData(deviceUiBeanList);
                flowAdapter.setParentWidth(mItemWidth);
            }
        }
    }
}

/*
 * Shows a list of HomeItemUIBean rows in a RecyclerView, each with an icon, title, status text,
 * switch, and a FlowLayout of sub-devices that can be expanded. updateData replaces the list and
 * redraws it, and onBindViewHolder hands each bean to HomeItemViewHolder.update, which picks the
 * visuals from switch status, online state and subtitle. Clicks on the row, the switch and the
 * "more" text all go through one shared listener, which reads the bean stored as the view's tag
 * and forwards it to the OnHomeItemClickListener. A row width measured on the first bind is shared
 * by every row and passed to the nested DeviceListAdapter, and OnLayoutFinishListener is told when
 * that width is measured.
 */
package com.tuya.smart.home.white.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.home.R;
import com.tuya.smart.home.base.adapter.HomeListAdapter;
import com.tuya.smart.home.base.bean.HomeItemDeviceUiBean;
import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuyasmart.stencil.adapter.FlowAdapter;
import com.tuyasmart.stencil.global.PicassoManager;
import com.tuyasmart.stencil.utils.EnvUtils;
import com.tuyasmart.stencil.utils.TYRCTFileUtil;
import com.tuyasmart.stencil.widget.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceListAdapter;
import unnamed.ViewVisibilityUtil;

public class WhiteHomeDeviceListAdapter extends RecyclerView.Adapter<WhiteHomeDeviceListAdapter.HomeItemViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<HomeItemUIBean> mDataList;
    /**
     * Stays null when the downloaded font is wanted but its path is empty, the file is absent or
     * loading throws. DeviceListAdapter then receives null.
     */
    private Typeface mDeviceItemIconTypeFace;
    /**
     * Shared by all view holders. It stays at or below zero until a bind sees an item view wide
     * enough to exceed twice mPadding.
     */
    private int mItemWidth = 0;
    private int mPadding = 0;
    /**
     * Image alpha for off or offline icons, out of a maximum of 255 used for normal icons.
     */
    private static final int ALPHA_ICON_OFFLINE_OFF = 100;
    private static final int ALPHA_ICON_NORMAL = 255;
    private OnLayoutFinishListener mOnLayoutFinishListener;

    /**
     * Identifies the source by view id and takes the bean from the view's tag, which update sets
     * on all three views. If no listener is registered, clicks do nothing.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mOnHomeItemClickListener) {
                if (view.getId() == R.id.iv_switch) {
                    mOnHomeItemClickListener.onSwitchClick((HomeItemUIBean) view.getTag());
                } else if (view.getId() == R.id.rl_device) {
                    mOnHomeItemClickListener.onTitleClick((HomeItemUIBean) view.getTag());
                } else if (view.getId() == R.id.tv_sub_function) {
                    mOnHomeItemClickListener.onMoreClick((HomeItemUIBean) view.getTag());
                }
            }
        }
    };

    private HomeListAdapter.OnHomeItemClickListener mOnHomeItemClickListener;
    /**
     * Forwards clicks from the nested DeviceListAdapter items, with their tag, to the same home
     * item listener.
     */
    private final FlowAdapter.OnSceneItemClickListener mOnSubItemClickListener = new FlowAdapter.OnSceneItemClickListener() {
        @Override
        public void onItemClick(View itemView, Object tag) {
            mOnHomeItemClickListener.onSubItemClick(itemView, tag);
        }
    };

    public WhiteHomeDeviceListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.mg_16);
        // Loads the icon font from the downloaded fonts file when EnvUtils asks for it, and
        // otherwise from the bundled asset.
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
     * Copies the given beans into the adapter's own list, so later changes to the caller's list do
     * not affect the rows until the next call.
     */
    public void updateData(List<HomeItemUIBean> beanList) {
        mDataList.clear();
        mDataList.addAll(beanList);
        notifyDataSetChanged();
    }

    public void setOnHomeItemClickListener(HomeListAdapter.OnHomeItemClickListener onHomeItemClickListener) {
        this.mOnHomeItemClickListener = onHomeItemClickListener;
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_white_home_list, parent, false);
        return new HomeItemViewHolder(itemView);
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
     * Uses an inner, not static, class so it can reach the adapter's context, listeners, typeface
     * and shared width.
     */
    class HomeItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDeviceStatus;
        TextView tvMoreStatus;
        ImageView ivSwitch;
        FlowLayout mFblContent;
        ImageView ivGroup;
        View vLine;
        View rlDevice;

        public HomeItemViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_device_title);
            tvDeviceStatus = (TextView) itemView.findViewById(R.id.tv_device_status);
            tvMoreStatus = (TextView) itemView.findViewById(R.id.tv_sub_function);
            ivSwitch = (ImageView) itemView.findViewById(R.id.iv_switch);
            mFblContent = (FlowLayout) itemView.findViewById(R.id.fl_item);
            ivGroup = (ImageView) itemView.findViewById(R.id.iv_group);
            vLine = itemView.findViewById(R.id.v_line);
            rlDevice = itemView.findViewById(R.id.rl_device);
            // Registers the same listener once per holder. Each bind only changes the tags, so the
            // listener always sees the current bean.
            rlDevice.setOnClickListener(mOnClickListener);
            ivSwitch.setOnClickListener(mOnClickListener);
            tvMoreStatus.setOnClickListener(mOnClickListener);
        }

        /**
         * Reuses the FlowLayout's adapter when it is already a DeviceListAdapter and only
         * refreshes its data and width. Otherwise it builds one with the white style, colours,
         * typeface and click forwarding, and installs it.
         */
        private void updateDeviceData(List<HomeItemDeviceUiBean> dataList) {
            ViewVisibilityUtil.show(mFblContent);
            FlowAdapter flowAdapter = mFblContent.getAdapter();
            if (flowAdapter != null && flowAdapter instanceof DeviceListAdapter) {
                flowAdapter.updateData(dataList);
                flowAdapter.setParentWidth(mItemWidth);
            } else {
                WhiteDeviceItemStyle theme = new WhiteDeviceItemStyle(R.layout.white_item_home_device_style);
                theme.setColors(R.color.white_item_device_name_normal, R.color.white_item_device_name_unable,
                        R.color.white_item_status_normal, R.color.white_item_status_unable,
                        R.color.white_item_icon_unable);
                DeviceListAdapter adapter = new DeviceListAdapter(mContext, mDeviceItemIconTypeFace, theme);
                adapter.setOnItemClickListener(mOnSubItemClickListener);
                adapter.setParentWidth(mItemWidth);
                // The adapter is attached first and filled afterwards, then notifyDataSetChanged
                // makes the FlowLayout draw the data.
                mFblContent.setAdapter(adapter);
                adapter.updateData(dataList);
                adapter.notifyDataSetChanged();
            }
        }

        public void update(HomeItemUIBean bean) {
            // Computes the shared width on the first bind that can measure it. If the view has not
            // been laid out yet, getWidth may be 0, which gives a negative result, so the step
            // repeats on the next bind and the listener fires again. For example, 1080 minus 2
            // times 48 gives 984.
            if (mItemWidth <= 0) {
                mItemWidth = itemView.getWidth() - mPadding * 2;
                if (mOnLayoutFinishListener != null) {
                    mOnLayoutFinishListener.onLayoutFinished();
                }
            }

            // The click listener depends on these tags to know which bean a click belongs to.
            rlDevice.setTag(bean);
            ivSwitch.setTag(bean);
            tvMoreStatus.setTag(bean);
            // Without an icon URL, shows the default group or device drawable.
            if (TextUtils.isEmpty(bean.getIconUrl())) {
                if (bean.isGroup())
                    PicassoManager.getInstance().load(R.drawable.ty_list_icon_default_group).into(ivIcon);
                else
                    PicassoManager.getInstance().load(R.drawable.ty_list_icon_default_device).into(ivIcon);
            } else {
                PicassoManager.getInstance().load(bean.getIconUrl()).into(ivIcon);
            }
            // Outline, on and off each show the switch and a status label. Only outline disables
            // the switch, and only on activates it.
            switch (bean.getSwitchStatus()) {
                case HomeItemUIBean.SWITCH_STATUS_OUTLINE:
                    ViewVisibilityUtil.show(ivSwitch);
                    ViewVisibilityUtil.show(tvDeviceStatus);
                    tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_item_device_status_offline));
                    tvDeviceStatus.setText(R.string.devicelist_offline_remind);
                    ivSwitch.setActivated(false);
                    ivSwitch.setEnabled(false);
                    ivIcon.setImageAlpha(ALPHA_ICON_OFFLINE_OFF);
                    break;
                case HomeItemUIBean.SWITCH_STATUS_ON:
                    ViewVisibilityUtil.show(ivSwitch);
                    ViewVisibilityUtil.show(tvDeviceStatus);
                    tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_item_device_status_normal));
                    tvDeviceStatus.setText(R.string.device_on);
                    ivSwitch.setActivated(true);
                    ivSwitch.setEnabled(true);
                    ivIcon.setImageAlpha(ALPHA_ICON_NORMAL);
                    break;
                case HomeItemUIBean.SWITCH_STATUS_OFF:
                    ViewVisibilityUtil.show(ivSwitch);
                    ViewVisibilityUtil.show(tvDeviceStatus);
                    tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_item_device_status_normal));
                    tvDeviceStatus.setText(R.string.device_off);
                    ivSwitch.setActivated(false);
                    ivSwitch.setEnabled(true);
                    ivIcon.setImageAlpha(ALPHA_ICON_OFFLINE_OFF);
                    break;
                // Any other status hides the switch. A non-empty subtitle is shown in the online
                // or offline colour. Without one, the status label appears only for offline items,
                // with the offline reminder text.
                default:
                    ViewVisibilityUtil.hide(ivSwitch);
                    if (!TextUtils.isEmpty(bean.getSubTitle())) {
                        if (bean.isOnline()) {
                            ivIcon.setImageAlpha(ALPHA_ICON_NORMAL);
                            tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_item_status_normal));
                        } else {
                            ivIcon.setImageAlpha(ALPHA_ICON_OFFLINE_OFF);
                            tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_item_device_status_offline));
                        }
                        tvDeviceStatus.setText(bean.getSubTitle());
                        ViewVisibilityUtil.show(tvDeviceStatus);
                    } else {
                        if (bean.isOnline()) {
                            ivIcon.setImageAlpha(ALPHA_ICON_NORMAL);
                            ViewVisibilityUtil.hide(tvDeviceStatus);
                        } else {
                            ivIcon.setImageAlpha(ALPHA_ICON_OFFLINE_OFF);
                            ViewVisibilityUtil.show(tvDeviceStatus);
                            tvDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_item_device_status_offline));
                            tvDeviceStatus.setText(R.string.devicelist_offline_remind);
                        }
                    }
                    break;
            }
            // The group marker depends only on isGroup, whatever the switch status.
            if (bean.isGroup()) {
                ViewVisibilityUtil.show(ivGroup);
            } else {
                ViewVisibilityUtil.hide(ivGroup);
            }
            tvTitle.setText(bean.getTitle());

            // The "more" text appears only when there are sub-devices. isShowAllSubItems then
            // chooses between the expanded state (divider, sub-device flow, background for the
            // expanded row) and the collapsed state.
            if (bean.getDeviceUiBeanList() != null && !bean.getDeviceUiBeanList().isEmpty()) {
                ViewVisibilityUtil.show(tvMoreStatus);
                if (bean.isShowAllSubItems()) {
                    rlDevice.setBackgroundResource(R.drawable.selector_white_item_bg_show_sub);
                    tvMoreStatus.setText(R.string.device_functions_on);
                    ViewVisibilityUtil.show(vLine);
                    updateDeviceData(bean.getDeviceUiBeanList());
                } else {
                    rlDevice.setBackgroundResource(R.drawable.selector_white_item_bg);
                    tvMoreStatus.setText(R.string.device_functions_off);
                    ViewVisibilityUtil.hide(vLine);
                    ViewVisibilityUtil.hide(mFblContent);
                }
            } else {
                ViewVisibilityUtil.hide(tvMoreStatus);
                rlDevice.setBackgroundResource(R.drawable.selector_white_item_bg);
                // The text is reset even though the view is hidden, so a recycled row does not
                // keep an earlier label.
                tvMoreStatus.setText(R.string.device_functions_on);
                ViewVisibilityUtil.hide(vLine);
                ViewVisibilityUtil.hide(mFblContent);
            }
        }
    }


    /**
     * The listener is read during binding, so it should be set before rows bind for it to see the
     * first width measurement.
     */
    public void setOnLayoutFinishListener(OnLayoutFinishListener onLayoutFinishListener) {
        mOnLayoutFinishListener = onLayoutFinishListener;
    }

    public interface OnLayoutFinishListener {
        void onLayoutFinished();
    }

    /**
     * Supplies per-index colours to DeviceListAdapter. Both methods index arrays of four entries,
     * so i must be between 0 and 3, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static class WhiteDeviceItemStyle extends DeviceListAdapter.DeviceItemStyle {

        static final int[] solidColors = {0xFF60CEFF, 0xFF44DB5E, 0xFFFFAE89, 0xFFFFD666};
        // the solid colors above with a translucent alpha
        static final int[] translucentColors = {0x4C60CEFF, 0x4C44DB5E, 0x4CFFAE89, 0x4CFFD666};

        public WhiteDeviceItemStyle(int layoutId) {
            super(layoutId);
        }

        @Override
        public int getIndexColor(int i) {
            return solidColors[i];
        }

        @Override
        public int getIconUnableColor(int i) {
            return translucentColors[i];
        }


    }
}

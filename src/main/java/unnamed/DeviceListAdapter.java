/*
 * Turns home-screen device items into cells for a flow layout. The adapter inflates each cell from
 * the layout set in its DeviceItemStyle, and each holder fills in the title, the status and the
 * icon text from a HomeItemDeviceUiBean. The style holds the colours. A holder picks either the
 * normal or the disabled colours, based on whether the bean is online, its switch state, and its
 * index into the style's palette. The instance initializer reads the item spacing before any
 * holder binds. Holders are inner classes, so they read the adapter's typeface, spacing and style
 * directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.R;
import com.tuya.smart.home.base.bean.HomeItemDeviceUiBean;
import com.tuya.smart.home.base.bean.HomeItemUIBean;
import com.tuyasmart.stencil.adapter.FlowAdapter;
import com.tuyasmart.stencil.app.StencilApp;

public class DeviceListAdapter extends FlowAdapter {
    private final DeviceItemStyle style;
    private final LayoutInflater inflater;
    /**
     * May be null; holders then keep the icon typeface that the layout sets.
     */
    private Typeface typeface;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createItemViewHolder(parent);
    }

    /**
     * The typeface may be null, but the style must not be, because both createItemViewHolder and
     * bindItem dereference it.
     */
    public DeviceListAdapter(Context context, Typeface typeface, DeviceItemStyle style) {
        this.inflater = LayoutInflater.from(context);
        this.typeface = typeface;
        this.style = style;
    }

    /**
     * The default DeviceItemStyle resolves its colours from StencilApp.context in its field
     * initializers, so that context must already be set.
     */
    public DeviceListAdapter(Context context, Typeface typeface) {
        this(context, typeface, new DeviceItemStyle());
    }

    public DeviceViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the view comes back
        // unattached.
        View itemView = inflater.inflate(style.layoutRes, parent, false);
        return new DeviceViewHolder(itemView);
    }

    /**
     * Every colour field is resolved from StencilApp.context when the style is built, so a style
     * cannot be created before the app context exists.
     */
    public static class DeviceItemStyle {
        /**
         * Palette shared by all styles and indexed by the bean index in bindItem; with four
         * entries, the valid indexes are 0 to 3.
         */
        static final int[] statusColors = new int[] {0xFF74D20E, 0xFF74D20E, 0xFFFECB2F, 0xFFFA6B41};
        int layoutRes = R.layout.item_home_device_style;
        int titleColor = ContextCompat.getColor(StencilApp.context, R.color.devicelist_item_dp_name);
        int statusColor = ContextCompat.getColor(StencilApp.context, R.color.item_home_device_name);
        int titleUnableColor = ContextCompat.getColor(StencilApp.context, R.color.devicelist_item_unable);
        int statusUnableColor = ContextCompat.getColor(StencilApp.context, R.color.devicelist_item_dp_atrr_unable);
        int iconUnableColor = ContextCompat.getColor(StencilApp.context, R.color.devicelist_item_unable);

        public DeviceItemStyle() {
        }

        public DeviceItemStyle(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * Takes colour resource ids, not colour values, and resolves each one immediately; enabled
         * icons always take their colour from the palette, so the last id only sets the disabled
         * icon colour.
         */
        public void setColors(int titleColorRes, int titleUnableColorRes, int statusColorRes, int statusUnableColorRes, int iconColorRes) {
            titleColor = ContextCompat.getColor(StencilApp.context, titleColorRes);
            statusColor = ContextCompat.getColor(StencilApp.context, statusColorRes);
            titleUnableColor = ContextCompat.getColor(StencilApp.context, titleUnableColorRes);
            statusUnableColor = ContextCompat.getColor(StencilApp.context, statusUnableColorRes);
            iconUnableColor = ContextCompat.getColor(StencilApp.context, iconColorRes);
        }

        /**
         * There is no bounds check here; bindItem checks the index against getColorCount before
         * calling.
         */
        public int getIndexColor(int index) {
            return statusColors[index];
        }

        /**
         * Returns the same disabled colour whatever index is passed.
         */
        public int getIconUnableColor(int index) {
            return iconUnableColor;
        }

        public int getColorCount() {
            return statusColors.length;
        }
    }

    private int itemSpacing = 0;

    {
        // Runs before the constructor body; the pixel size read here is subtracted from the parent
        // width when sizing cells.
        itemSpacing = StencilApp.context.getResources().getDimensionPixelSize(R.dimen.mg_10);
    }

    class DeviceViewHolder extends ViewHolder {

        private TextView nameView;
        private TextView statusView;
        private TextView iconView;

        @Override
        protected void updateUI(Object bean) {
            bindItem((HomeItemDeviceUiBean) bean);
        }

        /**
         * The typeface is applied once, when the holder is created.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            iconView = (TextView) itemView.findViewById(R.id.tv_icon);
            if (typeface != null) {
                iconView.setTypeface(typeface);
            }
        }

        protected void bindItem(HomeItemDeviceUiBean bean) {
            // Once the parent width is known, each cell is at least a quarter of the width left
            // after spacing; for example, 1080 px with 30 px spacing gives (1080 - 30) / 4 = 262
            // px after integer division. The log shows the title from the previous binding,
            // because it runs before setText.
            if (mParentWidth > 0) {
                itemView.setMinimumWidth((mParentWidth - itemSpacing) / 4);
                Log.d("DeviceListAdapter", "updateUI mParentWidth " + mParentWidth + " title " + nameView.getText());
            }
            nameView.setText(bean.getTitle());
            statusView.setText(bean.getStatus());
            // The content is parsed as HTML, so entities in it are decoded before display.
            iconView.setText(Html.fromHtml(bean.getIconFontContent()));
            // Colours change only for an index inside the palette; with any other index the view
            // keeps the colours it had from its last binding.
            if (bean.getIndex() >= 0 && bean.getIndex() < style.getColorCount()) {
                // The enabled look needs the device to be online and its switch to be either on or
                // absent; offline or switched-off devices get the disabled colours.
                if (bean.isOnline() && (bean.getSwitchStatus() == HomeItemUIBean.SWITCH_STATUS_ON || bean.getSwitchStatus() == HomeItemUIBean.SWITCH_STATUS_NONE)) {
                    iconView.setTextColor(style.getIndexColor(bean.getIndex()));
                    nameView.setTextColor(style.titleColor);
                    statusView.setTextColor(style.statusColor);
                } else {
                    nameView.setTextColor(style.titleUnableColor);
                    statusView.setTextColor(style.statusUnableColor);
                    iconView.setTextColor(style.getIconUnableColor(bean.getIndex()));
                }
            }
            // Offline items are made non-clickable even when their index is out of range.
            itemView.setClickable(bean.isOnline());
        }
    }
}

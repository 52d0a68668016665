/*
 * Decides whether a mesh sub-device may use each of three integrations. The app config must enable
 * the feature, and the device's attribute bitmask must have that feature's bit set: 0x80, 0x100 or
 * 0x200. A null bean always gives false.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuyasmart.stencil.config.TuyaAppConfig;

public class MeshAttributeUtils {

    public static boolean isEchoSupported(Context context, BlueMeshSubDevBean subDevBean) {
        // Logs both halves of the check separately, then evaluates it again for the return value.
        L.d("MeshPanelAttributeConfig", TuyaAppConfig.getAppConfigBean(context).isSupportEcho() + "  " + (subDevBean != null && (subDevBean.getAttribute() & 0x80) != 0));
        return TuyaAppConfig.getAppConfigBean(context).isSupportEcho() && subDevBean != null && (subDevBean.getAttribute() & 0x80) != 0;
    }

    public static boolean isGoogleHomeSupported(Context context, BlueMeshSubDevBean subDevBean) {
        return TuyaAppConfig.getAppConfigBean(context).isSupportGoogleHome() && subDevBean != null && (subDevBean.getAttribute() & 0x100) != 0;
    }

    public static boolean isIftttSupported(Context context, BlueMeshSubDevBean subDevBean) {
        return TuyaAppConfig.getAppConfigBean(context).isSupportIFTTT() && subDevBean != null && (subDevBean.getAttribute() & 0x200) != 0;
    }
}

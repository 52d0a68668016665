/*
 * Converts a point's raw value to and from a rounded 0..100 percent index, formats percent and
 * operator text, and reads a device's schema extensions to tell which points are shown as percent.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Percent points: a value point of range min..max is picked and shown as 0..100%.
 */
public class OperateValueUtils {

    public static int valueToIndex(int value, int min, int max) {
        // For example, value 128 in range 0..255 gives 128*100.0/255 = 50.2, which rounds to 50.
        return (int) Math.round((value - min) * 100.0 / (max - min));
    }

    public static int indexToValue(int index, int min, int max) {
        // This is the inverse of valueToIndex. For example, index 50 in range 0..255 gives 0 +
        // round(127.5) = 128.
        return min + (int) Math.round(index * (max - min) / 100.0);
    }

    public static String toPercentText(int value, int min, int max) {
        return valueToIndex(value, min, max) + "%";
    }

    public static String getOperateText(String operator) {
        switch (operator) {
            case "<":
                return "less than";
            case ">":
                return "greater than";
            default:
                // Any operator other than < or > reads as equal.
                return "equal to";
        }
    }

    public static Map<String, SchemaExt> getSchemaExts(DeviceBean dev) {
        Map<String, SchemaExt> exts = new HashMap<>();
        if (dev != null && !TextUtils.isEmpty(dev.getSchemaExt())) {
            List<SchemaExt> list = JSONObject.parseArray(dev.getSchemaExt(), SchemaExt.class);
            // A later entry with the same id replaces an earlier one in the map.
            for (SchemaExt ext : list) {
                exts.put(ext.getId(), ext);
            }
        }
        return exts;
    }

    public static boolean isPercentDp(Map<String, SchemaExt> exts, String schemaId) {
        SchemaExt ext = exts.get(schemaId);
        // A point id with no extension counts as not percent.
        return ext != null && "percent".equals(ext.getInputStyle());
    }
}

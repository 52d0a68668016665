package unnamed;

import com.tuya.smart.bluemesh.bean.DpsParseBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dps that a mesh node answers a query for, by its kind: the first two digits of its
 * category ("01" light: switch, mode, brightness, colour temperature; "02" plug: switch).
 */
public class DpsParserFactory {

    private static final Map<String, List<String>> QUERY_DPS = new HashMap<>();

    static {
        QUERY_DPS.put("01", Arrays.asList("1", "2", "3", "4"));
        QUERY_DPS.put("02", Collections.singletonList("1"));
    }

    public static DpsParser getParser(String category) {
        List<String> dpIds = QUERY_DPS.get(category.substring(0, 2));
        return new DpsParser(dpIds == null ? Collections.<String>emptyList() : dpIds);
    }

    public static class DpsParser {

        private List<String> dpIds;

        DpsParser(List<String> dpIds) {
            this.dpIds = dpIds;
        }

        /**
         * Returns null for a dp that cannot be queried.
         */
        public DpsParseBean getDpsParseBean(String dpId) {
            return dpIds.contains(dpId) ? new DpsParseBean(dpId) : null;
        }
    }
}

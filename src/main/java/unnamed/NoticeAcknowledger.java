/*
 * Sends a read acknowledgement for one notice id to the cloud as an asynchronous request, and
 * ignores the result because both callbacks are empty.
 */
package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the cloud that a notice was read; nothing waits for the answer.
 */
public class NoticeAcknowledger extends Business {

    public void acknowledge(long noticeId) {
        Map<String, Object> params = new HashMap<>();
        // The long id is autoboxed into the parameter map.
        params.put("noticeId", noticeId);
        // Boolean.class is the type the response data is parsed into, though neither callback
        // reads it.
        asyncRequest("m.notice.ack", params, Boolean.class, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean data, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean data, String apiName) {
            }
        });
    }
}

/*
 * Holds the context, handler, device id and node id given at construction; it has no behaviour of
 * its own.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * The device-info model of a mesh sub-device.
 */
public class DeviceInfoPresenter {

    private Context context;
    private SafeHandler handler;
    private String devId;
    private String nodeId;

    public DeviceInfoPresenter(Context context, SafeHandler handler, String devId, String nodeId) {
        this.context = context;
        this.handler = handler;
        this.devId = devId;
        this.nodeId = nodeId;
    }
}

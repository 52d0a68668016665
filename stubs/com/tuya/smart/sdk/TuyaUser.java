// Stand-in for the vendor SDK's user access: the signed-in user's devices and groups.
package com.tuya.smart.sdk;

public class TuyaUser {
    private static final TuyaDeviceManager DEVICE_MANAGER = new TuyaDeviceManager();

    public static TuyaDeviceManager getDeviceInstance() {
        return DEVICE_MANAGER;
    }
}

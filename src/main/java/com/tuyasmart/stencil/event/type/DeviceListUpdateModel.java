package com.tuyasmart.stencil.event.type;

/**
 * The home's devices changed: the device list reloads.
 */
public class DeviceListUpdateModel {
}

package com.tuyasmart.stencil.bean;

/**
 * A device type chosen for adding a device; handed to the config module as it is.
 */
public class DeviceTypeBeanWrapper {
}

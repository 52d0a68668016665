// Stand-in for the vendor SDK's Bluetooth mesh access.
package com.tuya.smart.sdk;

public class TuyaBlueMesh {
    private static final TuyaBlueMeshManager MESH_MANAGER = new TuyaBlueMeshManager();

    public static TuyaBlueMeshManager getMeshInstance() {
        return MESH_MANAGER;
    }
}

package com.tuya.smart.camera.widget.ruler;

import com.tuya.smart.camera.camerasdk.bean.TimePieceBean;

/**
 * What the playback ruler tells its screen: its time while it moves or is dragged, the piece it stopped on, the finger's lift.
 */
public interface OnRulerMoveListener {

    void onRulerMoving(long millis);

    void onDragRuler(boolean toEarlier, long millis);

    void onRulerMoveFinish(long millis, TimePieceBean piece);

    void onActionUp();
}

/*
 * Subscriber contract for the event that EventSender.modifySceneAction posts.
 */
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;

public interface SceneModifyActionEvent {
    void onEvent(SceneModifyActionEventModel model);
}

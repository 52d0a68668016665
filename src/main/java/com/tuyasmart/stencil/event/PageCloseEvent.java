/*
 * Subscriber contract for the event that EventSender.closeBeforeActivity posts.
 */
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PageCloseEventModel;

public interface PageCloseEvent {
    void onEvent(PageCloseEventModel model);
}

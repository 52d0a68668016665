package com.tuya.smart.panel.base.view;

/**
 * The view of a device panel's "more" page.
 */
public interface IPanelMoreView {
}

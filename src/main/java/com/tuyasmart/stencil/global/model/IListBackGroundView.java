package com.tuyasmart.stencil.global.model;

/**
 * A list screen's view.
 */
public interface IListBackGroundView {
}

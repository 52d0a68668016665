/*
 * An empty marker event whose type alone tells subscribers to close.
 */
package com.tuyasmart.stencil.event.type;

public class PageCloseEventModel {
}

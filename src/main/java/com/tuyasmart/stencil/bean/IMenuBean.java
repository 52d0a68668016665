package com.tuyasmart.stencil.bean;

/**
 * Extra data of a menu row.
 */
public class IMenuBean {
}

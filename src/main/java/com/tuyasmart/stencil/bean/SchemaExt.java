package com.tuyasmart.stencil.bean;

/**
 * Extension of a data point's schema: its input style ("percent" for a point shown in percent).
 */
public class SchemaExt {
    private String id;
    private String inputStyle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInputStyle() {
        return inputStyle;
    }

    public void setInputStyle(String inputStyle) {
        this.inputStyle = inputStyle;
    }
}

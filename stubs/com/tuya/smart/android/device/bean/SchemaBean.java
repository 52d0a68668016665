// Stand-in for the vendor SDK's data-point schema (fastjson-parsable): id, code, name, type bool|value|enum, mode, value range and icon.
package com.tuya.smart.android.device.bean;

import java.util.List;

public class SchemaBean {
    private String id;
    private String code;
    private String name;
    private String type;
    private String mode = "rw";
    private int min;
    private int max;
    private int step = 1;
    private String unit = "";
    private List<String> range;
    private String iconname;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public List<String> getRange() { return range; }
    public void setRange(List<String> range) { this.range = range; }
    /** The control's icon-font glyph as a hex code point, e.g. "2600". */
    public String getIconname() { return iconname; }
    public void setIconname(String iconname) { this.iconname = iconname; }
}

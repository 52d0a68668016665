package com.tuyasmart.stencil.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One data point of a device as the cloud offers it for a scene (id, name, type bool|value|enum,
 * value range or choices, unit, schema text), with the value the user chose for it.
 */
public class ActionBeanWrapper {
    private int id;
    private String name;
    private String type;
    private int min;
    private int max;
    private int step = 1;
    private String unit = "";
    private List<String> range;
    private String schema;
    private Object chooseKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDpId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** The value range (min, max, step) is held by the wrapper itself. */
    @JSONField(serialize = false)
    public ActionBeanWrapper getValueSchemaData() {
        return this;
    }

    @JSONField(name = "unit")
    public String getValueUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }

    @JSONField(name = "schema")
    public String getActDetail() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }

    @JSONField(serialize = false)
    public String getChooseRangeValue() {
        return chooseKey == null ? "" : String.valueOf(chooseKey);
    }
}

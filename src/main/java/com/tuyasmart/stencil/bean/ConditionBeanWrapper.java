package com.tuyasmart.stencil.bean;

/**
 * A scene condition: a point of a device (entity type 1) or of a city's weather (entity type 3)
 * compared with a value by an operator ("<", "==", ">").
 */
public class ConditionBeanWrapper extends ActionBeanWrapper {
    private String condId;
    private int entityType;
    private String entityId;
    private String entityName;
    private String operator = "==";

    public String getCondId() {
        return condId;
    }

    public void setCondId(String condId) {
        this.condId = condId;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    /** The device id, or the city id of a weather condition. */
    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}

/*
 * Holds seven independent string settings naming fields, a column and a referenced class for a
 * relation, with plain getters and setters and no validation.
 */
package com.valrirex.devtools.generator;

/**
 * Setters return void, unlike FileNode's chained ones, so each value must be set in its own
 * statement.
 */
@Deprecated
public class RelationFieldConfig {
    private String showFieldName;
    private String selfBindObjectFieldName;
    private String selfBindListFieldName;
    private String refTargetBindListFieldName;
    private String colName;
    private String asColumnField;
    private String refClassName;

    public String getShowFieldName() {
        return showFieldName;
    }

    public String getSelfBindObjectFieldName() {
        return selfBindObjectFieldName;
    }

    public String getSelfBindListFieldName() {
        return selfBindListFieldName;
    }

    public String getRefTargetBindListFieldName() {
        return refTargetBindListFieldName;
    }

    public String getColName() {
        return colName;
    }

    public String getAsColumnField() {
        return asColumnField;
    }

    public String getRefClassName() {
        return refClassName;
    }

    public void setShowFieldName(String showFieldName) {
        this.showFieldName = showFieldName;
    }

    public void setSelfBindObjectFieldName(String selfBindObjectFieldName) {
        this.selfBindObjectFieldName = selfBindObjectFieldName;
    }

    public void setSelfBindListFieldName(String selfBindListFieldName) {
        this.selfBindListFieldName = selfBindListFieldName;
    }

    public void setRefTargetBindListFieldName(String refTargetBindListFieldName) {
        this.refTargetBindListFieldName = refTargetBindListFieldName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public void setAsColumnField(String asColumnField) {
        this.asColumnField = asColumnField;
    }

    public void setRefClassName(String refClassName) {
        this.refClassName = refClassName;
    }
}

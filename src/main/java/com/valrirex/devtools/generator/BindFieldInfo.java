/*
 * Plain holder for five string settings that describe how a field's value is bound, each exposed
 * through a Lombok getter and a hand-written setter.
 */
package com.valrirex.devtools.generator;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Getter;

/**
 * 字段绑定值信息
 *
 */
@Deprecated
public class BindFieldInfo {
    @Getter
    private String showFieldName;
    @Getter
    private String selfBindObjectFieldName;
    @Getter
    private String selfBindListFieldName;
    @Getter
    private String refTargetBindListFieldName;
    /**
     * Both this field and its setter carry JsonIgnore, so Jackson neither writes colName to JSON
     * nor reads it from JSON.
     */
    @Getter
    @JsonIgnore
    private String colName;

    /**
     * The setters return void, unlike GenerateConfig's setters, so calls on this class cannot be
     * chained.
     */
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

    @JsonIgnore
    public void setColName(String colName) {
        this.colName = colName;
    }
}

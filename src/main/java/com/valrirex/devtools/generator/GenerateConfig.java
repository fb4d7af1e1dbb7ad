/*
 * Serializable settings for generating one class: module, class and instance class names, table
 * and object names, an untyped model object, the primary-key column and three on/off switches.
 * Each setter returns the same instance, so a config can be built in one chained expression, and
 * the getters hand back the stored values.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

/**
 * 代码生成的base信息配置
 *
 */
@Deprecated
public class GenerateConfig implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable while the fields stay compatible;
     * changing it makes configs serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1101101111001011110L;

    private String module;

    private String className;

    private String instClassName;

    private String tableName;

    private String objName;

    /**
     * Held as Object with no type check. Java serialization of the config succeeds only if the
     * stored value is itself serializable, and the same applies to primaryColumn.
     */
    private Object modelObject;

    private ColumnInfo primaryColumn;

    /**
     * The three flags default to false until their setters are called.
     */
    private boolean enableSwagger;

    private boolean enableValrirexIam;

    private boolean enableLombok;

    /**
     * The value is stored without validation, so null is accepted.
     */
    public GenerateConfig setModule(String module) {
        this.module = module;
        return this;
    }

    public GenerateConfig setClassName(String className) {
        this.className = className;
        return this;
    }

    public GenerateConfig setInstClassName(String instClassName) {
        this.instClassName = instClassName;
        return this;
    }

    public GenerateConfig setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public GenerateConfig setObjName(String objName) {
        this.objName = objName;
        return this;
    }

    public GenerateConfig setModelObject(Object modelObject) {
        this.modelObject = modelObject;
        return this;
    }

    public GenerateConfig setPrimaryColumn(ColumnInfo primaryColumn) {
        this.primaryColumn = primaryColumn;
        return this;
    }

    public GenerateConfig setEnableSwagger(boolean enableSwagger) {
        this.enableSwagger = enableSwagger;
        return this;
    }

    public GenerateConfig setEnableValrirexIam(boolean enableValrirexIam) {
        this.enableValrirexIam = enableValrirexIam;
        return this;
    }

    public GenerateConfig setEnableLombok(boolean enableLombok) {
        this.enableLombok = enableLombok;
        return this;
    }

    public String getModule() {
        return module;
    }

    public String getClassName() {
        return className;
    }

    public String getInstClassName() {
        return instClassName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getObjName() {
        return objName;
    }

    public Object getModelObject() {
        return modelObject;
    }

    public ColumnInfo getPrimaryColumn() {
        return primaryColumn;
    }

    public boolean isEnableSwagger() {
        return enableSwagger;
    }

    public boolean isEnableValrirexIam() {
        return enableValrirexIam;
    }

    public boolean isEnableLombok() {
        return enableLombok;
    }
}

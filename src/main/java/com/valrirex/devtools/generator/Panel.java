/*
 * Maps one row of the valrirex_custom_panel table through MyBatis-Plus, holding a panel's name,
 * code, project type, target file location and four string payloads for parameters, events,
 * methods and configuration. Validation annotations require the name, code, project type, file
 * name and directory, and they cap the name at 255 characters and the code at 50. Two derived
 * getters produce alternative forms of the stored directory and code. The fluent setters return
 * this, so calls can be chained.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * <p>
 * 自定义面板
 * </p>
 */
@TableName("valrirex_custom_panel")
@Deprecated
public class Panel extends BaseEntity {
    private static final long serialVersionUID = 1101110001111100110L;

    /**
     * Both constants are decoded from embedded Base64 strings once, when the class is initialised.
     */
    public static final String DEFAULT_PANEL_PATH = Base64Utils.decodeBase64("c3JjL3ZpZXdzL3BhbmVs");

    public static final String ABSTRACT_PANEL = Base64Utils.decodeBase64("QUJTVFJBQ1RfUEFORUw=");

    @NotNull(message = "name不能为空")
    @Length(max = 255, message = "name长度应小于255")
    @TableField
    private String panelName;

    @NotNull(message = "code不能为空")
    @Length(max = 50, message = "code长度应小于50")
    @TableField
    private String panelCode;

    @NotNull(message = "type不能为空")
    @TableField
    private String projectType;

    @NotNull(message = "fileName不能为空")
    @TableField
    private String fileName;

    @NotNull(message = "dirPath不能为空")
    @TableField
    private String dirPath;

    /**
     * 参数数据
     */
    @TableField
    private String paramData;

    /**
     * 事件配置数据
     */
    @TableField
    private String eventData;

    /**
     * 方法数据
     */
    @TableField
    private String methodsData;

    /**
     * 配置数据
     */
    @TableField
    private String configData;

    /**
     * This column is left out of inserts and written on update only when it is non-null. It is
     * marked for MyBatis-Plus filling on update and is serialized to minute precision.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm")
    @TableField(insertStrategy = FieldStrategy.NEVER, updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.UPDATE)
    private Date updateTime;
    
    /**
     * 获取路径@/
     */
    @Deprecated
    public String getAliasDirPath() {
        // An empty dirPath gives null. Otherwise dirPath is passed to S.replace with a prefix
        // decoded from Base64 and the @/ alias.
        if(V.isEmpty(dirPath)) {
            return null;
        }
        return S.replace(dirPath, Base64Utils.decodeBase64("c3JjLw=="), "@/");
    }

    /**
     * 根据panel获取split的code
     */
    @Deprecated
    public String getSplitCode() {
        // An empty panelCode gives null. Otherwise the code goes through S.toSnakeCase and then
        // S.replace with underscore and hyphen.
        if(V.isEmpty(panelCode)) {
            return null;
        }
        String splitCode = S.toSnakeCase(panelCode);
        splitCode = S.replace(splitCode, "_", "-");
        return splitCode;
    }

    public String getPanelName() {
        return this.panelName;
    }
    public String getPanelCode() {
        return this.panelCode;
    }
    public String getProjectType() {
        return this.projectType;
    }
    public String getFileName() {
        return this.fileName;
    }
    public String getDirPath() {
        return this.dirPath;
    }
    public String getParamData() {
        return this.paramData;
    }
    public String getEventData() {
        return this.eventData;
    }
    public String getMethodsData() {
        return this.methodsData;
    }
    public String getConfigData() {
        return this.configData;
    }
    public Date getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Each setter returns this so several fields can be set in one chained expression.
     */
    public Panel setPanelName(final String panelName) {
        this.panelName = panelName;
        return this;
    }
    public Panel setPanelCode(final String panelCode) {
        this.panelCode = panelCode;
        return this;
    }
    public Panel setProjectType(final String projectType) {
        this.projectType = projectType;
        return this;
    }
    public Panel setFileName(final String fileName) {
        this.fileName = fileName;
        return this;
    }
    public Panel setDirPath(final String dirPath) {
        this.dirPath = dirPath;
        return this;
    }
    public Panel setParamData(final String paramData) {
        this.paramData = paramData;
        return this;
    }
    public Panel setEventData(final String eventData) {
        this.eventData = eventData;
        return this;
    }
    public Panel setMethodsData(final String methodsData) {
        this.methodsData = methodsData;
        return this;
    }
    public Panel setConfigData(final String configData) {
        this.configData = configData;
        return this;
    }
    /**
     * The setter carries the same JsonFormat pattern, so Jackson reads the update time with the
     * pattern it writes.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm")
    public Panel setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}

package com.valrirex.devtools.generator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * 请求参数
 *
 */
@Deprecated
public class ExportRequest implements Serializable {
    private Long panelId;
    private String version;
    private String name;
    private String code;
    private String dirPath;
    private String fileName;
    private String paramData;
    private String eventData;
    private String methodsData;
    @NotNull(message = "配置信息不能为空")
    private String config;
    private String projectType;

    public ExportRequest setPanelId(final Long panelId) {
        this.panelId = panelId;
            return this;
    }

    public ExportRequest setVersion(final String version) {
        this.version = version;
            return this;
    }

    public ExportRequest setName(final String name) {
        this.name = name;
            return this;
    }

    public ExportRequest setCode(final String code) {
        this.code = code;
            return this;
    }

    public ExportRequest setDirPath(final String dirPath) {
        this.dirPath = dirPath;
            return this;
    }

    public ExportRequest setFileName(final String fileName) {
        this.fileName = fileName;
            return this;
    }

    public ExportRequest setParamData(final String paramData) {
        this.paramData = paramData;
            return this;
    }

    public ExportRequest setEventData(final String eventData) {
        this.eventData = eventData;
            return this;
    }

    public ExportRequest setMethodsData(final String methodsData) {
        this.methodsData = methodsData;
            return this;
    }

    public ExportRequest setConfig(final String config) {
        this.config = config;
            return this;
    }

    public ExportRequest setProjectType(final String projectType) {
        this.projectType = projectType;
            return this;
    }

    public Long getPanelId() {
        return this.panelId;
    }

    public String getVersion() {
        return this.version;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public String getDirPath() {
        return this.dirPath;
    }

    public String getFileName() {
        return this.fileName;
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

    public String getConfig() {
        return this.config;
    }

    public String getProjectType() {
        return this.projectType;
    }
}

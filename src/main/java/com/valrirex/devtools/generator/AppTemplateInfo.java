/*
 * Serializable holder for a version, an app code, one template code and a list of template codes.
 * Each setter returns the same instance, so several values can be set in one chained expression.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class AppTemplateInfo implements Serializable {

    private String version;

    private String appCode;

    private String tmplCode;

    private List<String> tmplCodeList;

    public AppTemplateInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    public AppTemplateInfo setAppCode(String appCode) {
        this.appCode = appCode;
        return this;
    }

    public AppTemplateInfo setTmplCode(String tmplCode) {
        this.tmplCode = tmplCode;
        return this;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list are visible
     * through getTmplCodeList.
     */
    public AppTemplateInfo setTmplCodeList(List<String> tmplCodeList) {
        this.tmplCodeList = tmplCodeList;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getTmplCode() {
        return tmplCode;
    }

    public List<String> getTmplCodeList() {
        return tmplCodeList;
    }
}

/*
 * Serializable pair of a permission code and an API name, set and read only through plain getters
 * and setters; neither field is validated, so either may be null.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

/**
 * 前端接口权限
 */
@Deprecated
public class ApiPermission implements Serializable {
    private static final long serialVersionUID = 1110000000010100100L;

    private String permCode;
    private String apiName;

    public String getPermCode() {
        return permCode;
    }

    public void setPermCode(String permCode) {
        this.permCode = permCode;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }
}

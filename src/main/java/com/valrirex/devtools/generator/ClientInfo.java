/*
 * Holds client details as short string fields, set one by one through setters that return this so
 * calls can be chained. dv starts from DevToolsConstants.getVersion() on each new instance. Every
 * other field stays null until set. ApiRequest creates one through SystemInfoHelper and then sets
 * el.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

/**
 * 本地客户端信息
 */
@Deprecated
public class ClientInfo implements Serializable {
    private static final long serialVersionUID = 1100000010111001111L;

    /**
     * 设备类型
     */
    private String dt;
    /**
     * 客户端名称
     */
    private String cn;
    /**
     * 操作系统
     */
    private String os;
    /**
     * 语言区域信息
     */
    private String lc;
    /**
     * 客户端类型
     */
    private String ct;

    /**
     * Read when the object is created, so each instance keeps the version that held at that moment
     * unless setDv replaces it.
     */
    private String dv = DevToolsConstants.getVersion();

    /**
     * Left null here; the ApiRequest constructors fill it from GeneratorConfigHelper.getLicense().
     */
    private String el;

    public String getDt() {
        return dt;
    }

    public String getCn() {
        return cn;
    }

    public String getOs() {
        return os;
    }

    public String getLc() {
        return lc;
    }

    public String getCt() {
        return ct;
    }

    public String getDv() {
        return dv;
    }

    public String getEl() {
        return el;
    }

    public ClientInfo setDt(final String dt) {
        this.dt = dt;
        return this;
    }

    public ClientInfo setCn(final String cn) {
        this.cn = cn;
        return this;
    }

    public ClientInfo setOs(final String os) {
        this.os = os;
        return this;
    }

    public ClientInfo setLc(final String lc) {
        this.lc = lc;
        return this;
    }

    public ClientInfo setCt(final String ct) {
        this.ct = ct;
        return this;
    }

    /**
     * Overrides the value taken from DevToolsConstants at construction.
     */
    public ClientInfo setDv(final String dv) {
        this.dv = dv;
        return this;
    }

    public ClientInfo setEl(final String el) {
        this.el = el;
        return this;
    }
}

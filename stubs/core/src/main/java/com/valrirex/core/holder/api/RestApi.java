package com.valrirex.core.holder.api;

import java.io.Serializable;

/**
 * Stand-in for the host framework's REST endpoint description: HTTP method(s), path and the
 * handler's name.
 */
public class RestApi implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String method;
    private final String path;
    private final String name;

    public RestApi(String method, String path, String name) {
        this.method = method;
        this.path = path;
        this.name = name;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}

/*
 * Pairs a path string with a map of named style values in a serializable bean. Its setters return
 * void and store what they are given.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;
import java.util.Map;

@Deprecated
public class PathStyle implements Serializable {
    private static final long serialVersionUID = 1100100011000011010L;

    private String path;
    /**
     * setStyle keeps the caller's map without copying it, so later changes to that map show here.
     */
    private Map<String, Object> style;

    public String getPath() {
        return path;
    }

    public Map<String, Object> getStyle() {
        return style;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setStyle(final Map<String, Object> style) {
        this.style = style;
    }
}

package com.valrirex.core.vo;

import java.io.Serializable;

/**
 * Stand-in for the host framework's label/value pair (options of a dictionary or a table).
 */
public class LabelValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private String label;
    private String value;

    public LabelValue() {
    }

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

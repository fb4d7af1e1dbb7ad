package com.valrirex.core.vo;

/**
 * Stand-in for the host framework's result status: a code (0 means OK) and its text.
 */
public enum Status {
    OK(0, "Operation succeeded"),
    FAIL_INVALID_PARAM(4000, "Invalid parameter"),
    FAIL_VALIDATION(4005, "Validation failed"),
    FAIL_OPERATION(4009, "Operation failed"),
    FAIL_EXCEPTION(5000, "System exception");

    private final int code;
    private final String label;

    Status(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int code() {
        return code;
    }

    public String label() {
        return label;
    }
}

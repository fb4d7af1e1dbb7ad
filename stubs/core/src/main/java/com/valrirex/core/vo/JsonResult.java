package com.valrirex.core.vo;

import java.io.Serializable;

/**
 * Stand-in for the host framework's JSON result envelope {code, msg, data}; code 0 means OK.
 */
public class JsonResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private T data;

    public JsonResult() {
    }

    public JsonResult(Status status, String msg) {
        this(status, msg, null);
    }

    public JsonResult(Status status, String msg, T data) {
        this.code = status.code();
        this.msg = msg != null ? msg : status.label();
        this.data = data;
    }

    public static <T> JsonResult<T> OK() {
        return new JsonResult<>(Status.OK, null);
    }

    public static <T> JsonResult<T> OK(T data) {
        return new JsonResult<>(Status.OK, null, data);
    }

    public static <T> JsonResult<T> FAIL_VALIDATION(String msg) {
        return new JsonResult<>(Status.FAIL_VALIDATION, msg);
    }

    public static <T> JsonResult<T> FAIL_OPERATION(String msg) {
        return new JsonResult<>(Status.FAIL_OPERATION, msg);
    }

    public static <T> JsonResult<T> FAIL_EXCEPTION(String msg) {
        return new JsonResult<>(Status.FAIL_EXCEPTION, msg);
    }

    /** sets the message, for chaining */
    public JsonResult<T> msg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

package com.valrirex.core.exception;

import com.valrirex.core.vo.Status;

/**
 * Stand-in for the host framework's business exception: a status and a message kept unchanged.
 */
public class BusinessException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final Status status;

    public BusinessException(Status status, String msg) {
        super(msg);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}

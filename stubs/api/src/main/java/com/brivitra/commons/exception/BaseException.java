package com.brivitra.commons.exception;

import lombok.Getter;

/**
 * Stand-in for the maker's commons library: an error with a code and a message for the caller.
 */
@Getter
public class BaseException extends RuntimeException {

    private final String errCode;

    private final String errMessage;

    public BaseException(String errCode, String errMessage) {
        super(errMessage);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }
}

package com.brivitra.microservice.common;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the maker's microservice library: the answer of every service call and endpoint.
 */
@Data
public class Result<T> implements Serializable {

    private boolean success;

    private String errCode;

    private String errMsg;

    private T data;
}

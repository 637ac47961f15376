package com.brivitra.microservice.common;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the maker's microservice library: paging of a query, pages counted from 1.
 */
@Data
public class Page implements Serializable {

    private Integer pageNO = 1;

    private Integer pageSize = 10;
}

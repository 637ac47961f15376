package com.brivitra.complexserver.common.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a region; levelType 1 province, 2 city, 3 district.
 */
@Data
public class LocationDTO {
    private Long id;

    private Long parentId;

    private String name;

    private Integer levelType;
}

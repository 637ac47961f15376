package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a member of a merchant.
 */
@Data
public class Mbr {

    private Long id;

    private Long merchantId;

    private String name;

    private String mobile;

    /**
     * SexEnum value: 0 unknown, 1 male, 2 female.
     */
    private Integer sex;

    private Date birthday;

    /**
     * The balance of all the member's cards.
     */
    private BigDecimal totalBalance;

    private Long availableScore;

    private Date registerTime;
}

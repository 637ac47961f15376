package com.brivitra.mbrserver.api.stored.mvc.service.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: the stored value left on a member's card and all ever stored on it.
 */
@Data
public class MbrCardAccountCountDTO {

    private BigDecimal balance;

    private BigDecimal totalAmount;
}

package com.brivitra.complexserver.gaswork.mvc.service.command;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a per-litre discount activity to create (id null) or modify.
 */
@Data
public class UpdateGasLitreActivityCommand {

    private Long id;

    private Long merchantId;

    private Date startTime;

    private Date endTime;

    private List<Item> details;

    /**
     * The discount per litre of one oil product, for members and for non-members.
     */
    @Data
    public static class Item {

        private Long skuId;

        private BigDecimal mbrSubtract;

        private BigDecimal nonMbrSubtract;
    }
}

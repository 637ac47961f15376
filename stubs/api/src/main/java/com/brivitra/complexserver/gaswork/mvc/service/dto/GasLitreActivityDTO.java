package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for complex-server's API: a per-litre discount activity.
 */
@Data
public class GasLitreActivityDTO {

    private Long id;

    private Long merchantId;

    private Date startTime;

    private Date endTime;

    /**
     * 0 while the activity runs by its times, 1 once it was ended ahead of time.
     */
    private Integer forceClose;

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

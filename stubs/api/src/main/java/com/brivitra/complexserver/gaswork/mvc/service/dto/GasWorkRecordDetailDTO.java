package com.brivitra.complexserver.gaswork.mvc.service.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for complex-server's API: an attendant handover record with its figures by oil product, card spec and pay entry.
 */
@Data
public class GasWorkRecordDetailDTO {

    private String realname;

    private Date startDate;

    private Date endDate;

    private BigDecimal orderAmount;

    private BigDecimal discountAmount;

    private BigDecimal realPayAmount;

    private List<ProSkuCount> proSkuCount;

    private List<MbrCardSpecCount> mbrCardSpec;

    private List<OrderCount> orderCount;

    /**
     * Orders of one oil product: amount, litres and number of orders.
     */
    @Data
    public static class ProSkuCount {

        private Long proSkuId;

        private BigDecimal totalAmount;

        private Integer totalCount;

        private BigDecimal quantity;
    }

    /**
     * Orders of the period paid by member cards of one card spec: their number and amount.
     */
    @Data
    public static class MbrCardSpecCount {

        private Long cardSpecId;

        private BigDecimal totalAmount;

        private BigDecimal quantity;
    }

    /**
     * Orders of one pay entry, with the pay entry's name.
     */
    @Data
    public static class OrderCount {

        private Integer payEntry;

        private String name;

        private BigDecimal totalAmount;

        private BigDecimal quantity;
    }
}

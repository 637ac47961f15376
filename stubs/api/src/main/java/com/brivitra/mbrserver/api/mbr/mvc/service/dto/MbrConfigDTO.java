package com.brivitra.mbrserver.api.mbr.mvc.service.dto;

import lombok.Data;

/**
 * Stand-in for mbr-server's API: a merchant's member card settings.
 */
@Data
public class MbrConfigDTO {

    private Long mbrConfigId;

    private String cardCoverChoice;

    private String gasLogo;

    private String contactNumber;

    private String cardPrivilegeExplain;

    private String cardUseNotice;

    private String giftScore;

    private String giftCouponNumber;

    private String cardCoverType;

    private String giftCouponName;

    /**
     * The gas station's auto-continue shift mode (MbrConfigEnum.GAS_AUTO_WORK).
     */
    private String gasAutoWork;
}

package com.brivitra.merchantserver.api.merchant.mvc.service.command;

/**
 * Stand-in for merchant-server's API: the values of an attendant's work status and of the auto-continue setting.
 */
public class WorkStatusCommand {

    public enum StatusEnum {
        TOWORK(0),
        OFFWORK(1);

        public final Integer value;

        StatusEnum(Integer value) {
            this.value = value;
        }
    }

    /**
     * Whether a shift continues on its own: 0 on, 1 off.
     */
    public enum AutoWorkStatus {
        OPEN(0),
        CLOSE(1);

        public final Integer value;

        AutoWorkStatus(Integer value) {
            this.value = value;
        }
    }
}

package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCardSpecHasMerCommand;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: which card kinds a merchant has switched on.
 */
public interface MbrCardSpecHasMerService {

    /**
     * Switches one card kind on or off for the merchant.
     */
    @PostMapping("/mbr-card-spec-has-mer/modify-mer-card-spec-switch")
    Result modifyMerCardSpecSwitch(@RequestBody ModifyMbrCardSpecHasMerCommand command);
}

package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrCardSpecConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.GetMbrCardSpecConfigCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecConfigDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: a merchant's settings of one card kind (points and stored value).
 */
public interface MbrCardSpecConfigService {

    @PostMapping("/mbr-card-spec-config/get-card-spec-config")
    Result<MbrCardSpecConfigDTO> getCardSpecConfig(@RequestBody GetMbrCardSpecConfigCondition condition);

    /**
     * Stores the settings of the command's map, by their MbrCardSpecConfigEnum keys.
     */
    @PostMapping("/mbr-card-spec-config/modify-mbr-card-spec-config")
    Result modifyMbrCardSpecConfig(@RequestBody ModifyMbrCardSpecConfigCommand command);
}

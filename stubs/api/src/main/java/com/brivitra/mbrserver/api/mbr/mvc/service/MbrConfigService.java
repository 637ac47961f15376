package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.CreateMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrConfigDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: a merchant's member settings, stored by their MbrConfigEnum
 * dbName.
 */
public interface MbrConfigService {

    @GetMapping("/mbr-config/find/{merchantId}")
    Result<MbrConfigDTO> find(@PathVariable("merchantId") Long merchantId);

    @PostMapping("/mbr-config/save")
    Result save(@RequestBody CreateMbrConfigCommand command);

    /**
     * Sets the settings of the command's map; the others stay.
     */
    @PostMapping("/mbr-config/update")
    Result update(@RequestBody ModifyMbrConfigCommand command);
}

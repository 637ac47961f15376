package com.brivitra.complexserver.bcrm.mvc.service;

import com.brivitra.complexserver.bcrm.mvc.service.command.BCRMModifyCommand;
import com.brivitra.complexserver.bcrm.mvc.service.command.BCRMSaveCommand;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: merchants synchronised from BCRM.
 */
public interface BCRMSyncService {

    @PostMapping("/bcrm-sync/save")
    Result save(@RequestBody BCRMSaveCommand command);

    @PostMapping("/bcrm-sync/save-tmp")
    Result saveTmp(@RequestBody BCRMSaveCommand command);

    @PostMapping("/bcrm-sync/update")
    Result update(@RequestBody BCRMModifyCommand command);
}

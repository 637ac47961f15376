package com.brivitra.complexserver.gaswork.mvc.service;

import com.brivitra.complexserver.gaswork.mvc.service.command.UpdateGasLitreActivityCommand;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for complex-server's API: a gas station's per-litre discount activities.
 */
public interface GasLitreActivityService {

    @GetMapping("/gas-litre-activity/find-list/{merchantId}")
    Result<List<GasLitreActivityDTO>> findList(@PathVariable("merchantId") Long merchantId);

    @GetMapping("/gas-litre-activity/get/{id}")
    Result<GasLitreActivityDTO> get(@PathVariable("id") Long id);

    @PostMapping("/gas-litre-activity/save")
    Result save(@RequestBody UpdateGasLitreActivityCommand command);

    @PostMapping("/gas-litre-activity/modify")
    Result modify(@RequestBody UpdateGasLitreActivityCommand command);

    /**
     * Ends the activity ahead of its end time (force close).
     */
    @PostMapping("/gas-litre-activity/end/{id}")
    Result end(@PathVariable("id") Long id);

    @PostMapping("/gas-litre-activity/del/{id}")
    Result del(@PathVariable("id") Long id);
}

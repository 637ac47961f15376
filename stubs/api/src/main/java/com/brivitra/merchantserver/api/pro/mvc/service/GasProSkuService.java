package com.brivitra.merchantserver.api.pro.mvc.service;

import com.brivitra.merchantserver.api.pro.mvc.service.command.CreateGasProSkuCommand;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProSkuCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.ProCategoryCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.ProCategoryDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for merchant-server's API: a gas station merchant's oil products (SKUs).
 */
public interface GasProSkuService {

    /**
     * The merchant's oil products in the category, of the card spec's kind where given.
     */
    @PostMapping("/gas-pro-sku/find-gas-pro-sku")
    Result<List<GasProSkuDTO>> findGasProSku(@RequestBody GasProSkuCondition condition);

    @GetMapping("/gas-pro-sku/get/{id}")
    Result<GasProSkuDTO> get(@PathVariable("id") Long id);

    @PostMapping("/gas-pro-sku/del/{id}")
    Result del(@PathVariable("id") Long id);

    /**
     * Creates the oil product when its id is null, else modifies it.
     */
    @PostMapping("/gas-pro-sku/save-modify")
    Result saveModify(@RequestBody CreateGasProSkuCommand command);

    /**
     * The merchant's categories under the given one, each with its oil products' ids and names.
     */
    @PostMapping("/gas-pro-sku/find-pro-category-list")
    Result<List<ProCategoryDTO>> findProCategoryList(@RequestBody ProCategoryCondition condition);
}

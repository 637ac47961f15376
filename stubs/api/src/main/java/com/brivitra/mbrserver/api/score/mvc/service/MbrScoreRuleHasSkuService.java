package com.brivitra.mbrserver.api.score.mvc.service;

import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the oil products that the points rules apply to.
 */
public interface MbrScoreRuleHasSkuService {

    @PostMapping("/mbr-score-rule-has-sku/del-by-sku-ids")
    Result delBySkuIds(@RequestBody List<Long> skuIds);
}

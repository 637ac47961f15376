package com.brivitra.complexserver.common.mvc.service;

import com.brivitra.complexserver.common.mvc.service.dto.LocationDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;

/**
 * Stand-in for complex-server's API: common data.
 */
public interface CommonService {

    /**
     * Every region: provinces, cities and districts.
     */
    @GetMapping("/common/find-location")
    Result<List<LocationDTO>> findLocation();
}

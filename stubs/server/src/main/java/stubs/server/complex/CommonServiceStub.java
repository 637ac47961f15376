package stubs.server.complex;

import com.brivitra.complexserver.common.mvc.service.CommonService;
import com.brivitra.complexserver.common.mvc.service.dto.LocationDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;

import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's CommonService: the seeded regions (provinces, cities, districts).
 */
@RestController
public class CommonServiceStub implements CommonService {

    private final Store.Table<LocationDTO> locations;

    public CommonServiceStub(Store store) {
        locations = store.table("locations", LocationDTO.class);
    }

    @Override
    public Result<List<LocationDTO>> findLocation() {
        // Answers every seeded region row unfiltered, in the order of their ids.
        return ResultUtils.success(locations.all());
    }
}

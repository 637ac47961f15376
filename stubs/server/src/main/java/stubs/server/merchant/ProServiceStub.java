package stubs.server.merchant;

import com.brivitra.merchantserver.api.pro.mvc.service.ProService;
import com.brivitra.merchantserver.api.pro.mvc.service.condition.GasProCondition;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's ProService: the seeded kinds of product (table "gasPros": 汽油,
 * 柴油) of a category.
 */
@RestController
public class ProServiceStub implements ProService {

    private final Store.Table<GasProDTO> pros;

    public ProServiceStub(Store store) {
        pros = store.table("gasPros", GasProDTO.class);
    }

    @Override
    public Result<List<GasProDTO>> findProList(@RequestBody GasProCondition condition) {
        return ResultUtils.success(pros.stream().filter(p -> condition.getProCategoryId() == null || condition.getProCategoryId().equals(p.getProCategoryId()))
                .collect(Collectors.toList()));
    }
}

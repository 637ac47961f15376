package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.RoleService;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.RoleDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's RoleService: the seeded roles of each merchant.
 */
@RestController
public class RoleServiceStub implements RoleService {

    private final Store.Table<RoleDTO> roles;

    public RoleServiceStub(Store store) {
        roles = store.table("roles", RoleDTO.class);
    }

    @Override
    public Result<List<RoleDTO>> findByMerchantId(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(roles.stream().filter(r -> merchantId.equals(r.getMerchantId())).collect(Collectors.toList()));
    }
}

package stubs.server.merchant;

import com.brivitra.merchantserver.api.merchant.mvc.service.MerApplicationService;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.MerApplicationDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for merchant-server's MerApplicationService: the seeded partner applications with their secrets.
 */
@RestController
public class MerApplicationServiceStub implements MerApplicationService {

    private final Store.Table<MerApplicationDTO> applications;

    public MerApplicationServiceStub(Store store) {
        applications = store.table("merApplications", MerApplicationDTO.class);
    }

    @Override
    public Result<MerApplicationDTO> get(@PathVariable("appid") String appid) {
        MerApplicationDTO application = applications.stream().filter(a -> a.getAppid().equals(appid)).findFirst().orElse(null);
        return application == null ? ResultUtils.error("", "应用不存在") : ResultUtils.success(application);
    }
}

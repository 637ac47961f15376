package stubs.server.mbr;

import com.brivitra.dream.common.enums.EnableEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardSpecService;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCardSpecCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardSpecDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrCardSpecService: the seeded card kinds with their products, each
 * with the merchant's switch for it (off where the merchant has none).
 */
@RestController
public class MbrCardSpecServiceStub implements MbrCardSpecService {

    private final Store.Table<MbrCardSpecDTO> specs;
    private final Store.Table<MbrCardSpecHasMerRow> switches;

    public MbrCardSpecServiceStub(Store store) {
        specs = store.table("memberCardSpecs", MbrCardSpecDTO.class);
        switches = store.table("memberCardSpecMerchants", MbrCardSpecHasMerRow.class);
    }

    @Override
    public Result<List<MbrCardSpecDTO>> findMbrCardSpec(@RequestBody MbrCardSpecCondition condition) {
        return ResultUtils.success(specs.stream().map(spec -> {
            MbrCardSpecDTO dto = new MbrCardSpecDTO();
            BeanUtils.copyProperties(spec, dto);
            dto.setEnable(switches.stream().filter(s -> s.getMerchantId().equals(condition.getMerchantId())
                    && s.getCardSpecId().equals(spec.getId())).map(MbrCardSpecHasMerRow::getEnable)
                    .findFirst().orElse(EnableEnum.DISABLED.value));
            return dto;
        }).collect(Collectors.toList()));
    }
}

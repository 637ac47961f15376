package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrCardService;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrCardService: the seeded cards of the members, by card id.
 */
@RestController
public class MbrCardServiceStub implements MbrCardService {

    private final Store.Table<MbrCardDTO> cards;

    public MbrCardServiceStub(Store store) {
        cards = store.table("memberCards", MbrCardDTO.class, "cardId");
    }

    @Override
    public Result<List<MbrCardDTO>> findMbrCard(@PathVariable("memberId") Long memberId) {
        return ResultUtils.success(cards.stream().filter(c -> c.getMemberId().equals(memberId)).collect(Collectors.toList()));
    }

    @Override
    public Result<List<MbrCardDTO>> findMbrCardsBySpec(@PathVariable("merchantId") Long merchantId,
                                                      @RequestParam(value = "specId", required = false) Long specId) {
        return ResultUtils.success(cards.stream().filter(c -> c.getMerchantId().equals(merchantId)
                && (specId == null || specId.equals(c.getSpecId()))).collect(Collectors.toList()));
    }
}

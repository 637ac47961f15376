package stubs.server.mbr;

import com.brivitra.mbrserver.api.score.mvc.service.MbrScoreExchangeRecordService;
import com.brivitra.mbrserver.api.score.mvc.service.condition.QueryMbrScoreExchangeRecordCondition;
import com.brivitra.mbrserver.api.score.mvc.service.condition.VerificationCodeCondition;
import com.brivitra.mbrserver.api.score.mvc.service.dto.MbrScoreExchangeRecordDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrScoreExchangeRecordService: the members' seeded exchanges in the
 * merchants' points malls, and the redeeming of their pick-up codes.
 */
@RestController
public class MbrScoreExchangeRecordServiceStub implements MbrScoreExchangeRecordService {

    private final Store.Table<MbrScoreExchangeRecordDTO> records;

    public MbrScoreExchangeRecordServiceStub(Store store) {
        records = store.table("mbrScoreExchangeRecords", MbrScoreExchangeRecordDTO.class);
    }

    @Override
    public Result<PageResponse<MbrScoreExchangeRecordDTO>> queryScoreExchangeRecord(@RequestBody QueryMbrScoreExchangeRecordCondition condition) {
        List<MbrScoreExchangeRecordDTO> list = records.stream().filter(r -> r.getMerchantId().equals(condition.getMerchantId())
                && (StringUtils.isBlank(condition.getMobile()) || condition.getMobile().equals(r.getMobile()))
                && (condition.getStatus() == null || condition.getStatus().equals(r.getStatus()))).collect(Collectors.toList());
        return ResultUtils.success(Store.page(list, condition.getPageNO(), condition.getPageSize()));
    }

    /**
     * Marks the merchant's exchange of that twelve-digit code as picked up, once.
     */
    @Override
    public Result verificationCode(@RequestBody VerificationCodeCondition condition) {
        String code = String.format("%012d", condition.getCode());
        MbrScoreExchangeRecordDTO record = records.stream()
                .filter(r -> r.getMerchantId().equals(condition.getMerchantId()) && code.equals(r.getCode())).findFirst().orElse(null);
        if (record == null) {
            return ResultUtils.error("", "提货码不存在");
        }
        if (Integer.valueOf(1).equals(record.getStatus())) {
            return ResultUtils.error("", "提货码已核销");
        }
        record.setStatus(1);
        record.setVerificationTime(new Date());
        return ResultUtils.success();
    }
}

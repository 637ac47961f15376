package stubs.server.mbr;

import com.alibaba.fastjson.JSON;
import com.brivitra.dream.common.enums.SexEnum;
import com.brivitra.mbrserver.api.common.MbrRedisConst;
import com.brivitra.mbrserver.api.mbr.mvc.service.MbrImportService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ImportMemberThreadCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveMbrImportCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrImportDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrImportService: imports rows (mobile, name, sex 男/女, birthday
 * yyyy-MM-dd) as members of the merchant, keeping the progress in Redis as the JSON of the
 * MbrImportDTO. A row whose mobile is no 11-digit number or already a member's, or whose birthday
 * does not parse, counts as an error.
 */
@RestController
public class MbrImportServiceStub implements MbrImportService {

    private final Store.Table<MbrImportDTO> imports;
    private final Store.Table<Mbr> members;
    private final RedisTemplate<String, Object> redisTemplate;

    public MbrImportServiceStub(Store store, RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
        imports = store.table("memberImports", MbrImportDTO.class);
        members = store.table("members", Mbr.class);
    }

    @Override
    public Result<MbrImportDTO> save(@RequestBody SaveMbrImportCommand command) {
        MbrImportDTO dto = new MbrImportDTO();
        dto.setMerchantId(command.getMerchantId());
        dto.setStaffId(command.getStaffId());
        dto.setOriginalUrl(command.getOriginalUrl());
        dto.setTotal(command.getTotal());
        dto.setSuccessTotal(0);
        dto.setErrorTotal(0);
        dto.setStatus(0);
        dto.setCreateTime(new Date());
        imports.save(dto);
        progress(dto);
        return ResultUtils.success(dto);
    }

    @Override
    public synchronized Result sync(@RequestBody ImportMemberThreadCommand command) {
        MbrImportDTO dto = imports.stream().filter(i -> MbrRedisConst.mbrImport(i.getId()).equals(command.getFlag()))
                .findFirst().orElse(null);
        if (dto == null) {
            return ResultUtils.error("", "导入记录不存在");
        }
        for (List row : command.getData().values()) {
            if (importRow(command.getMerchantId(), row)) {
                dto.setSuccessTotal(dto.getSuccessTotal() + 1);
            } else {
                dto.setErrorTotal(dto.getErrorTotal() + 1);
            }
            progress(dto);
        }
        dto.setStatus(1);
        progress(dto);
        return ResultUtils.success();
    }

    @Override
    public Result<List<MbrImportDTO>> findList(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(imports.stream().filter(i -> i.getMerchantId().equals(merchantId)).collect(Collectors.toList()));
    }

    private boolean importRow(Long merchantId, List row) {
        String mobile = cell(row, 0);
        if (!mobile.matches("1\\d{10}") || members.stream().anyMatch(m -> m.getMerchantId().equals(merchantId) && mobile.equals(m.getMobile()))) {
            return false;
        }
        Mbr member = new Mbr();
        try {
            member.setBirthday(cell(row, 3).isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse(cell(row, 3)));
        } catch (ParseException e) {
            return false;
        }
        member.setMerchantId(merchantId);
        member.setMobile(mobile);
        member.setName(cell(row, 1));
        member.setSex(Stream.of(SexEnum.values()).filter(s -> s.sexText.equals(cell(row, 2))).findFirst().orElse(SexEnum.UNKNOWN).value);
        member.setTotalBalance(BigDecimal.ZERO);
        member.setAvailableScore(0L);
        member.setRegisterTime(new Date());
        members.save(member);
        return true;
    }

    private static String cell(List row, int index) {
        return index < row.size() ? StringUtils.trimToEmpty(String.valueOf(row.get(index))) : "";
    }

    private void progress(MbrImportDTO dto) {
        redisTemplate.opsForValue().set(MbrRedisConst.mbrImport(dto.getId()), JSON.toJSONString(dto), 1, TimeUnit.DAYS);
    }
}

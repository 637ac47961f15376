package stubs.server.mbr;

import com.brivitra.mbrserver.api.mbr.mvc.service.MbrNoticeService;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveOrModifyNoticeCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrNoticeDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for mbr-server's MbrNoticeService: the merchants' carousel notices; a merchant's notice
 * is his newest one.
 */
@RestController
public class MbrNoticeServiceStub implements MbrNoticeService {

    private final Store.Table<MbrNoticeDTO> notices;

    public MbrNoticeServiceStub(Store store) {
        notices = store.table("notices", MbrNoticeDTO.class);
    }

    @Override
    public Result saveOrModify(@RequestBody SaveOrModifyNoticeCommand command) {
        MbrNoticeDTO notice = command.getId() == null ? new MbrNoticeDTO() : notices.get(command.getId());
        if (notice == null || notice.getMerchantId() != null && !notice.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "通知不存在");
        }
        BeanUtils.copyProperties(command, notice);
        notice.setIdDeleted(0);
        notices.save(notice);
        return ResultUtils.success();
    }

    @Override
    public Result<MbrNoticeDTO> findAllNotice(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(notices.stream().filter(n -> merchantId.equals(n.getMerchantId()))
                .reduce((first, second) -> second).orElse(null));
    }
}

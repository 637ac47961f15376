package stubs.server.complex;

import com.brivitra.complexserver.qrcode.mvc.service.QrcodeService;
import com.brivitra.complexserver.qrcode.mvc.service.command.DeleteQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.command.ModifyQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.command.SaveQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.condition.FindQrcodeCondition;
import com.brivitra.complexserver.qrcode.mvc.service.dto.QrcodeDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's QrcodeService: the merchants' payment QR codes, each with a random
 * 18-digit code (so that codes of different runs do not meet in the shared Redis); an unknown id
 * or code answers no data.
 */
@RestController
public class QrcodeServiceStub implements QrcodeService {

    private final Store.Table<QrcodeDTO> qrcodes;

    public QrcodeServiceStub(Store store) {
        qrcodes = store.table("qrcodes", QrcodeDTO.class);
    }

    @Override
    public Result<List<QrcodeDTO>> findByCondition(@RequestBody FindQrcodeCondition condition) {
        return ResultUtils.success(qrcodes.stream()
                .filter(q -> Objects.equals(q.getMerchantId(), condition.getMerchantId()))
                .filter(q -> StringUtils.isBlank(condition.getNameFilter()) || StringUtils.contains(q.getName(), condition.getNameFilter()))
                .filter(q -> condition.getStaffId() == null || condition.getStaffId().equals(q.getStaffId()))
                .collect(Collectors.toList()));
    }

    @Override
    public Result<QrcodeDTO> get(@PathVariable("id") Long id) {
        return ResultUtils.success(qrcodes.get(id));
    }

    @Override
    public Result<QrcodeDTO> getByCode(@RequestParam("code") String code) {
        return ResultUtils.success(qrcodes.stream().filter(q -> q.getCode().equals(code)).findFirst().orElse(null));
    }

    @Override
    public Result<Long> save(@RequestBody SaveQrcodeCommand command) {
        QrcodeDTO qrcode = new QrcodeDTO();
        BeanUtils.copyProperties(command, qrcode);
        qrcode.setCode(String.valueOf(ThreadLocalRandom.current().nextLong(100000000000000000L, 1000000000000000000L)));
        return ResultUtils.success(qrcodes.save(qrcode).getId());
    }

    @Override
    public Result<Void> modify(@RequestBody ModifyQrcodeCommand command) {
        QrcodeDTO qrcode = qrcodes.get(command.getId());
        if (qrcode == null || !qrcode.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "二维码不存在");
        }
        BeanUtils.copyProperties(command, qrcode);
        return ResultUtils.success();
    }

    @Override
    public Result<Void> delete(@RequestBody DeleteQrcodeCommand command) {
        QrcodeDTO qrcode = qrcodes.get(command.getId());
        if (qrcode == null || !qrcode.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "二维码不存在");
        }
        qrcodes.remove(command.getId());
        return ResultUtils.success();
    }
}

package stubs.server.complex;

import com.brivitra.complexserver.paymentmarket.mvc.service.PaymentMarketingService;
import com.brivitra.complexserver.paymentmarket.mvc.service.command.CreatePaymentMarketingCommand;
import com.brivitra.complexserver.paymentmarket.mvc.service.dto.PaymentMarketingDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.Comparator;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's PaymentMarketingService: each merchant's activity after payment,
 * its latest one being the one in force.
 */
@RestController
public class PaymentMarketingServiceStub implements PaymentMarketingService {

    private final Store.Table<PaymentMarketingDTO> activities;

    public PaymentMarketingServiceStub(Store store) {
        activities = store.table("paymentMarketings", PaymentMarketingDTO.class);
    }

    @Override
    public Result<PaymentMarketingDTO> get(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(activities.stream().filter(a -> a.getMerchantId().equals(merchantId))
                .max(Comparator.comparing(PaymentMarketingDTO::getId)).orElse(null));
    }

    @Override
    public Result<Void> save(@RequestBody CreatePaymentMarketingCommand command) {
        PaymentMarketingDTO activity = command.getId() == null ? new PaymentMarketingDTO() : activities.get(command.getId());
        if (activity == null || (command.getId() != null && !activity.getMerchantId().equals(command.getMerchantId()))) {
            return ResultUtils.error("", "活动不存在");
        }
        BeanUtils.copyProperties(command, activity);
        activity.setGiftCard(command.getGiftCard() == null ? 0 : command.getGiftCard());
        if (activity.getForceClose() == null) {
            activity.setForceClose(0);
        }
        activities.save(activity);
        return ResultUtils.success();
    }

    @Override
    public Result<Void> endActivity(@PathVariable("id") Long id) {
        PaymentMarketingDTO activity = activities.get(id);
        if (activity == null) {
            return ResultUtils.error("", "活动不存在");
        }
        activity.setForceClose(1);
        return ResultUtils.success();
    }
}

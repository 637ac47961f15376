package stubs.server.complex;

import com.brivitra.complexserver.gaswork.mvc.service.GasLitreActivityService;
import com.brivitra.complexserver.gaswork.mvc.service.command.UpdateGasLitreActivityCommand;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDTO;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import stubs.server.Store;

/**
 * Stand-in for complex-server's GasLitreActivityService: a merchant's per-litre discount activities
 * (table "gasLitreActivities"); save answers the new id, end force-closes one, del removes it.
 */
@RestController
public class GasLitreActivityServiceStub implements GasLitreActivityService {

    private final Store.Table<GasLitreActivityDTO> activities;

    public GasLitreActivityServiceStub(Store store) {
        activities = store.table("gasLitreActivities", GasLitreActivityDTO.class);
    }

    @Override
    public Result<List<GasLitreActivityDTO>> findList(@PathVariable("merchantId") Long merchantId) {
        return ResultUtils.success(activities.stream().filter(a -> a.getMerchantId().equals(merchantId)).collect(Collectors.toList()));
    }

    @Override
    public Result<GasLitreActivityDTO> get(@PathVariable("id") Long id) {
        GasLitreActivityDTO activity = activities.get(id);
        return activity == null ? ResultUtils.error("", "活动不存在") : ResultUtils.success(activity);
    }

    @Override
    public Result save(@RequestBody UpdateGasLitreActivityCommand command) {
        GasLitreActivityDTO activity = new GasLitreActivityDTO();
        // A new activity starts with forceClose 0; end later sets it to 1 and keeps the row, while
        // del removes it.
        activity.setForceClose(0);
        return ResultUtils.success(activities.save(copy(command, activity)).getId());
    }

    @Override
    public Result modify(@RequestBody UpdateGasLitreActivityCommand command) {
        GasLitreActivityDTO activity = activities.get(command.getId());
        // An id that belongs to another merchant is answered as not found too.
        if (activity == null || !activity.getMerchantId().equals(command.getMerchantId())) {
            return ResultUtils.error("", "活动不存在");
        }
        copy(command, activity);
        return ResultUtils.success();
    }

    @Override
    public Result end(@PathVariable("id") Long id) {
        GasLitreActivityDTO activity = activities.get(id);
        if (activity == null) {
            return ResultUtils.error("", "活动不存在");
        }
        activity.setForceClose(1);
        return ResultUtils.success();
    }

    @Override
    public Result del(@PathVariable("id") Long id) {
        return activities.remove(id) == null ? ResultUtils.error("", "活动不存在") : ResultUtils.success();
    }

    private static GasLitreActivityDTO copy(UpdateGasLitreActivityCommand command, GasLitreActivityDTO activity) {
        BeanUtils.copyProperties(command, activity, "details");
        activity.setDetails(command.getDetails().stream().map(item -> {
            GasLitreActivityDTO.Item detail = new GasLitreActivityDTO.Item();
            BeanUtils.copyProperties(item, detail);
            return detail;
        }).collect(Collectors.toList()));
        return activity;
    }
}

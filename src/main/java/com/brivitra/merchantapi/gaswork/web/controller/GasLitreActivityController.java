/*
 * Serves merchant-facing HTTP endpoints for per-litre price-reduction activities, passing each
 * request to GasLitreActivityService and shaping what it returns. Reads go through postQuery,
 * which copies a DTO into a response and derives a status and sort order from the force-close flag
 * and the current time; the list endpoint sorts by that order. Writes run Spring validation, then
 * check, which rounds the dates to whole days and prunes the detail items in place, then
 * buildCommand, which stamps the caller's merchant id. Single-activity reads, ending and deleting
 * first fetch the activity and refuse it when it belongs to another merchant.
 */
package com.brivitra.merchantapi.gaswork.web.controller;

import com.brivitra.complexserver.gaswork.mvc.service.GasLitreActivityService;
import com.brivitra.complexserver.gaswork.mvc.service.command.UpdateGasLitreActivityCommand;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasLitreActivityDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.validation.Modify;
import com.brivitra.dream.common.validation.Save;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.gaswork.web.request.UpdateGasLitreActivityRequest;
import com.brivitra.merchantapi.gaswork.web.response.GasLitreActivityResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/gas/litre-activity")
@Api(tags = "每升立减")
public class GasLitreActivityController {

    @Autowired
    private GasLitreActivityService gasLitreActivityService;


    @ApiOperation("查询每升立减列表")
    @GetMapping("/find-list")
    @Login
    public Result<List<GasLitreActivityResponse>> findList() {
        LoginUser user = ThreadContext.getLoginUser();
        Result<List<GasLitreActivityDTO>> result = gasLitreActivityService.findList(user.getMerchantId());
        // Each DTO becomes a response carrying its derived order, and the list is sorted
        // ascending: active (1), then not started (2), force-closed (3) and over (4); ties keep
        // the service's order.
        return ControllerUtils.generateResp(result, dtos -> dtos.stream().map(this::postQuery).sorted(Comparator.comparingLong(GasLitreActivityResponse::getOrder)).collect(Collectors.toList()));
    }

    @ApiOperation("查看每升立减")
    @GetMapping("/get/{id}")
    @Login
    public Result<GasLitreActivityResponse> get(@PathVariable Long id) {
        LoginUser user = ThreadContext.getLoginUser();
        Result<GasLitreActivityDTO> result = gasLitreActivityService.get(id);
        GasLitreActivityDTO activity = result.getData();
        // An activity owned by another merchant is refused; when the service returns no data the
        // check is skipped and the result goes to generateResp unchanged.
        if (activity != null && !Objects.equals(activity.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的活动");
        }
        return ControllerUtils.generateResp(result, this::postQuery);
    }

    private GasLitreActivityResponse postQuery(GasLitreActivityDTO d) {
        GasLitreActivityResponse resp = new GasLitreActivityResponse();
        // details is excluded because its element type differs from the response's Item; the items
        // are copied one by one below.
        BeanUtils.copyProperties(d, resp, "details");
        resp.setDetails(d.getDetails().stream().map(item -> {
            GasLitreActivityResponse.Item i = new GasLitreActivityResponse.Item();
            BeanUtils.copyProperties(item, i);
            return i;
        }).collect(Collectors.toList()));
        // This call must come after the copy above, because the status check reads the start time
        // from resp.
        statusAndOrder(d, resp);
        return resp;
    }

    //根据强制关闭标记和活动时间设置状态及排序序号
    private void statusAndOrder(GasLitreActivityDTO d, GasLitreActivityResponse resp) {
        Date now = new Date();
        // A forceClose of 0 means not closed, so the status follows the clock; any other value
        // gives FORCE_CLOSED with order 3, whatever the dates.
        if (0 == d.getForceClose()) {
            // Both bounds are exclusive, so the activity counts as active only strictly between
            // start and end.
            if (now.after(resp.getStartTime()) && now.before(d.getEndTime())) {
                resp.setStatus(GasLitreActivityResponse.Status.ACTIVITING);
                resp.setOrder(1L);
            } else if (now.before(d.getStartTime())) {
                resp.setStatus(GasLitreActivityResponse.Status.NOT_START);
                resp.setOrder(2L);
            } else {
                resp.setStatus(GasLitreActivityResponse.Status.OVER);
                resp.setOrder(4L);
            }
        } else {
            resp.setStatus(GasLitreActivityResponse.Status.FORCE_CLOSED);
            resp.setOrder(3L);
        }
    }

    @ApiOperation("新增每升立减")
    @PostMapping("/save")
    @Login
    public Result save(@RequestBody @Validated(Save.class) UpdateGasLitreActivityRequest activity, BindingResult bindingResult) {
        // Only the first validation error is reported back.
        if (bindingResult.hasErrors()) {
            ObjectError error = bindingResult.getAllErrors().get(0);
            return ResultUtils.error("", error.getDefaultMessage());
        }
        LoginUser user = ThreadContext.getLoginUser();
        //业务校验   如果返回值为空 表示通过 
        Result checkResult = check(activity);
        if (checkResult != null) {
            return checkResult;
        }
        // check has already rewritten the request's dates and details, so the command is built
        // from the normalized values.
        UpdateGasLitreActivityCommand command = buildCommand(activity, user);
        return gasLitreActivityService.save(command);
    }

    private UpdateGasLitreActivityCommand buildCommand(UpdateGasLitreActivityRequest activity, LoginUser user) {
        UpdateGasLitreActivityCommand command = new UpdateGasLitreActivityCommand();
        // details is skipped because the item types differ; merchantId is then set from the login
        // user, so the command belongs to the caller's merchant.
        BeanUtils.copyProperties(activity, command, "details");
        command.setMerchantId(user.getMerchantId());
        command.setDetails(activity.getDetails().stream().map(e -> {
            UpdateGasLitreActivityCommand.Item ele = new UpdateGasLitreActivityCommand.Item();
            ele.setSkuId(e.getSkuId());
            ele.setMbrSubtract(e.getMbrSubtract());
            ele.setNonMbrSubtract(e.getNonMbrSubtract());
            return ele;
        }).collect(Collectors.toList()));
        return command;
    }

    /**
     * Returns null when the request passes, or an error Result otherwise; on success it also
     * changes the request's times and details in place.
     */
    private Result check(UpdateGasLitreActivityRequest activity) {
        // Start is truncated to local midnight of its day in the system time zone and taken as
        // epoch seconds; for example, 15:30 becomes 00:00:00 of the same day.
        long start = activity.getStartTime().toInstant().atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).toEpochSecond();
        // End is moved to the last second of its day by truncating to midnight, adding a day and
        // subtracting a second; for example, 08:10 becomes 23:59:59 of the same day.
        long end = activity.getEndTime().toInstant().atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).plus(1, ChronoUnit.DAYS).minus(1, ChronoUnit.SECONDS).toEpochSecond();
        // A start and end on the same day pass, since end is then 86399 seconds after start; only
        // an end day before the start day fails.
        if (start > end) {
            return ResultUtils.error("", "活动结束时间必须比起始时间大!");
        }
        // The epoch seconds are multiplied by 1000 because Date takes milliseconds.
        activity.setStartTime(new Date(start * 1000));
        activity.setEndTime(new Date(end * 1000));
        // An item is kept when its member or non-member reduction is non-null and above zero;
        // items whose two reductions are both absent or not positive are dropped.
        List<UpdateGasLitreActivityRequest.Item> items = activity.getDetails().stream().filter(e -> {
            BigDecimal mbrSubtract = e.getMbrSubtract();
            if (mbrSubtract != null && mbrSubtract.compareTo(BigDecimal.ZERO) > 0) {
                return true;
            }
            BigDecimal nonMbrSubtract = e.getNonMbrSubtract();
            if (nonMbrSubtract != null && nonMbrSubtract.compareTo(BigDecimal.ZERO) > 0) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        // Fails when no item carries a positive reduction, which includes an empty details list.
        if (items.isEmpty()) {
            return ResultUtils.error("", "活动明细项设置无效!");
        }
        // Duplicates are counted among the kept items only; two kept items with the same skuId
        // make the distinct count smaller than the size, so the request is rejected.
        long count = items.stream().map(e -> e.getSkuId()).distinct().count();
        if (count != items.size()) {
            return ResultUtils.error("", "有重复的活动明细项设置!");
        }
        // Replaces details so the dropped items never reach buildCommand.
        activity.setDetails(items);
        return null;
    }

    @ApiOperation("修改每升立减")
    @PostMapping("/modify")
    @Login
    public Result modify(@Validated(Modify.class) @RequestBody UpdateGasLitreActivityRequest activity, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            ObjectError error = bindingResult.getAllErrors().get(0);
            // Unlike save, this appends the error's first message code so the client can see which
            // constraint failed.
            return ResultUtils.error("", error.getDefaultMessage() + ":" + error.getCodes()[0]);
        }
        LoginUser user = ThreadContext.getLoginUser();
        Result checkResult = check(activity);
        if (checkResult != null) {
            return checkResult;
        }
        UpdateGasLitreActivityCommand command = buildCommand(activity, user);

        return gasLitreActivityService.modify(command);

    }


    @ApiOperation("提前结束每升立减")
    @PostMapping("/end/{id}")
    @Login
    public Result end(@PathVariable Long id) {
        LoginUser user = ThreadContext.getLoginUser();
        // The activity is fetched only for the ownership check; the end itself is requested by id.
        GasLitreActivityDTO activity = gasLitreActivityService.get(id).getData();
        if (activity != null && !Objects.equals(activity.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能结束其他商户的活动");
        }
        return gasLitreActivityService.end(id);
    }

    @ApiOperation("删除每升立减")
    @PostMapping("/del/{id}")
    @Login
    public Result del(@PathVariable Long id) {
        LoginUser user = ThreadContext.getLoginUser();
        // Same ownership check as in end, run before the delete.
        GasLitreActivityDTO activity = gasLitreActivityService.get(id).getData();
        if (activity != null && !Objects.equals(activity.getMerchantId(), user.getMerchantId())) {
            return ResultUtils.error("", "不能删除其他商户的活动");
        }
        return gasLitreActivityService.del(id);
    }

}

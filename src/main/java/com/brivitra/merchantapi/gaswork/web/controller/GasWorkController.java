/*
 * Serves the merchant-side gas station endpoints for attendant shift handover and manager shift
 * closing. Requests are scoped to the merchant id of the logged-in user taken from ThreadContext,
 * and the work is delegated to remote service clients. The auto-continue setting is persisted
 * through the member config service and mirrored in Redis under a key built from the config name
 * and merchant id. getRedisAutoWorkStatus reads that key back, seeding a closed default first, for
 * status changes and the attendant list. Going off work saves a handover record enriched with
 * member cards grouped by spec, and the detail, list and export endpoints reshape service DTOs
 * into responses.
 */
package com.brivitra.merchantapi.gaswork.web.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.complexserver.gaswork.mvc.service.command.SaveGasShiftRecordCommand;
import com.brivitra.complexserver.gaswork.mvc.service.command.SaveGasWorkRecordCommand;
import com.brivitra.complexserver.gaswork.mvc.service.condition.GasShiftRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.condition.GasWorkRecordListCondition;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordExportDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordListDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordDetailDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordListDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.MbrCardSpecEnum;
import com.brivitra.dream.common.enums.MbrConfigEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ModifyMbrConfigCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.gaswork.feignclient.GasShiftRecordServiceClient;
import com.brivitra.merchantapi.gaswork.feignclient.GasWorkRecordServiceClient;
import com.brivitra.merchantapi.gaswork.feignclient.WorkServiceClient;
import com.brivitra.merchantapi.gaswork.web.request.GasShiftsRecordExcelRequest;
import com.brivitra.merchantapi.gaswork.web.request.GasShiftsRecordListRequest;
import com.brivitra.merchantapi.gaswork.web.request.GasWorkRecordListRequest;
import com.brivitra.merchantapi.gaswork.web.request.GasWorkStatusRequest;
import com.brivitra.merchantapi.gaswork.web.response.GasResponseFactory;
import com.brivitra.merchantapi.gaswork.web.response.GasShiftRecordListResponse;
import com.brivitra.merchantapi.gaswork.web.response.GasWorkRecordDetailResponse;
import com.brivitra.merchantapi.gaswork.web.response.GasWorkRecordListResponse;
import com.brivitra.merchantapi.gaswork.web.response.GasWorkUserResponse;
import com.brivitra.merchantapi.mbr.feignclient.MbrCardServiceClient;
import com.brivitra.merchantapi.mbr.feignclient.MbrConfigServiceClient;
import com.brivitra.merchantapi.pro.web.feignclient.GasProSkuServiceClient;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.WorkStatusCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.condition.WorkStatusCondition;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkRecordDetailDTO;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkUserDTO;
import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/mer/gas/work")
@Api(tags = "加油站-加油员交接班,店长班结")
public class GasWorkController {

    @Autowired
    private GasWorkRecordServiceClient gasWorkRecordServiceClient;
    @Autowired
    private GasShiftRecordServiceClient gasShiftRecordServiceClient;
    @Autowired
    private WorkServiceClient workServiceClient;
    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;
    @Autowired
    private MbrConfigServiceClient mbrConfigServiceClient;
    @Autowired
    private GasProSkuServiceClient gasProSkuServiceClient;
    /**
     * Untyped template; only strings are written under the auto-continue keys, and
     * getRedisAutoWorkStatus casts what it reads back to String.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 自动续班设置
     *
     * @param mode
     * @return
     */
    @Login
    @PostMapping(value = "/modify-auto-work-status/{mode}")
    @ApiOperation("自动续班设置")
    public Result autoWorkStatus(
            @ApiParam(name = "自动续班开关、0:开启,1:关闭", example = "1", required = true) @PathVariable Long mode) {
        LoginUser user = ThreadContext.getLoginUser();
        Map<String, String> configMap = new HashMap<>();
        // The same config name is both the key in the config map sent to the member service and
        // the prefix of the Redis key, so getRedisAutoWorkStatus must build its key the same way.
        String gasAutoWork = MbrConfigEnum.GAS_AUTO_WORK.dbName;
        // The mode is stored as its decimal string, e.g. 1 becomes "1"; no range check is made
        // here.
        configMap.put(gasAutoWork, mode.toString());
        ModifyMbrConfigCommand modifyMbrConfigCommand = ModifyMbrConfigCommand.builder().merchantId(user.getMerchantId()).configMap(configMap).updateTime(new Date()).build();
        // Persist first: on failure the error is returned before Redis is touched, so a value the
        // config service rejected is not cached.
        Result updateResult = mbrConfigServiceClient.update(modifyMbrConfigCommand);
        if (!updateResult.isSuccess()) {
            return ResultUtils.error(updateResult.getErrCode(), updateResult.getErrMsg());
        }
        // Overwrites any default seeded by getRedisAutoWorkStatus; for merchant 42 the key is the
        // config name followed by "_42".
        redisTemplate.opsForValue().set(gasAutoWork + "_" + user.getMerchantId(), mode.toString());
        return ResultUtils.success();
    }


    @Login
    @ApiOperation("修改工作状态")
    @PostMapping(value = "/modify-work-status")
    public Result workStatus(@Validated @RequestBody GasWorkStatusRequest request) {
        LoginUser user = ThreadContext.getLoginUser();
        WorkStatusCondition condition = new WorkStatusCondition();
        BeanUtils.copyProperties(request, condition);
        // The merchant id is set after the copy, so any same-named field on the request cannot
        // replace it.
        condition.setMerchantId(user.getMerchantId());
        // Reading the status also seeds the Redis default if this merchant has never chosen a
        // mode.
        condition.setAutoWorkStatus(getRedisAutoWorkStatus());
        Result<WorkRecordDetailDTO> result = workServiceClient.modifyWorkStatus(condition);
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        /**
         * 下班保存交接班记录
         */
        if (request.getStatus().equals(WorkStatusCommand.StatusEnum.OFFWORK.value)) {
            WorkRecordDetailDTO workRecordDetailDTO = result.getData();
            SaveGasWorkRecordCommand workRecordSaveCondition = new SaveGasWorkRecordCommand();
            workRecordSaveCondition.setMerchantId(user.getMerchantId());
            // The handover command is filled from the work record detail returned by the status
            // change.
            BeanUtils.copyProperties(workRecordDetailDTO, workRecordSaveCondition);

            /**
             * 需要统计员工工作时间内营销技术出售数量
             */
            Result<List<MbrCardDTO>> mbrCardDTOSResult = mbrCardServiceClient.findMbrCardsBySpec(user.getMerchantId(), null);
            if (!mbrCardDTOSResult.isSuccess()) {
                return ResultUtils.error(mbrCardDTOSResult.getErrCode(), mbrCardDTOSResult.getErrMsg(), null);
            }
            List<MbrCardDTO> mbrCardDTOS = mbrCardDTOSResult.getData();
            if (mbrCardDTOS != null && mbrCardDTOS.size() > 0) {
                // Groups card ids under their spec id. For example, cards (spec 1, id 10), (spec
                // 1, id 11) and (spec 2, id 20) give {1=[10, 11], 2=[20]}. groupingBy rejects a
                // null spec id with a NullPointerException.
                Map<Long, List<Long>> cardIdMap = mbrCardDTOS.stream().collect(Collectors.groupingBy(MbrCardDTO::getSpecId, Collectors.mapping(MbrCardDTO::getCardId, Collectors.toList())));
                workRecordSaveCondition.setCardIdMap(cardIdMap);
            }
            // With no cards, the work record is saved with an empty card map.
            if (workRecordSaveCondition.getCardIdMap() == null || workRecordSaveCondition.getCardIdMap().size() <= 0) {
                workRecordSaveCondition.setCardIdMap(new HashMap<>());
            }
            // A save failure is returned as an error even though the work status change itself has
            // already succeeded.
            Result saveResult = gasWorkRecordServiceClient.saveWorkRecord(workRecordSaveCondition);
            if (!saveResult.isSuccess()) {
                return ResultUtils.error(saveResult.getErrCode(), saveResult.getErrMsg());
            }

        }
        return ResultUtils.success();
    }

    /**
     * 加油员列表(不分页)
     *
     * @return
     */
    @Login
    @GetMapping(value = "/find-work-user-list")
    @ApiOperation(value = "加油员列表(不分页)")
    public Result<GasWorkUserResponse> findWorkList() {
        LoginUser user = ThreadContext.getLoginUser();

        /**
         * 获取续班设置
         */
        Integer autoWorkStatus = getRedisAutoWorkStatus();

        Result<List<WorkUserDTO>> result = workServiceClient.getWorkUserList(user.getMerchantId());
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }


        // The auto-continue flag is passed together with the user list into the factory that
        // builds the response.
        return ResultUtils.success(GasResponseFactory.createWorkUserResponse(result.getData(), autoWorkStatus));
    }

    /**
     * 加油员姓名和Id列表
     *
     * @return
     */
    @Login
    @GetMapping(value = "/find-work-user")
    @ApiOperation(value = "加油员姓名和Id列表")
    public Result<List<GasWorkUserResponse.WorkUser>> workList() {
        LoginUser user = ThreadContext.getLoginUser();

        Result<List<WorkUserDTO>> result = workServiceClient.getWorkUserList(user.getMerchantId());
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        List<WorkUserDTO> workUserDTOList = result.getData();
        List<GasWorkUserResponse.WorkUser> workUserList = new ArrayList<>();
        // Spring's BeanUtils copies only properties whose names and types match between
        // WorkUserDTO and WorkUser.
        workUserDTOList.forEach(item -> {
            GasWorkUserResponse.WorkUser workUser = new GasWorkUserResponse.WorkUser();
            BeanUtils.copyProperties(item, workUser);
            workUserList.add(workUser);
        });
        return ResultUtils.success(workUserList);
    }

    /**
     * 加油员交接班记录列表
     *
     * @param request
     * @return
     */
    @Login
    @GetMapping(value = "/find-work-record-list")
    @ApiOperation(value = "加油员交接班记录列表")
    public Result<PageResponse<GasWorkRecordListResponse>> workRecordList(GasWorkRecordListRequest request) {

        LoginUser user = ThreadContext.getLoginUser();
        // Copies the filters from the request, then fixes the merchant id to the logged-in
        // merchant.
        GasWorkRecordListCondition condition = new GasWorkRecordListCondition();
        BeanUtils.copyProperties(request, condition);
        condition.setMerchantId(user.getMerchantId());
        Result<PageResponse<GasWorkRecordListDTO>> result = gasWorkRecordServiceClient.workRecordList(condition);
        // ControllerUtils.generateResp receives the service result and this mapper. A null or
        // empty item list still yields a page that keeps the service's total but carries an empty
        // list.
        return ControllerUtils.generateResp(result, item -> {
            if (item.getItems() != null && !item.getItems().isEmpty()) {
                List<GasWorkRecordListResponse> list = item.getItems()
                        .stream()
                        .map(s -> {
                            GasWorkRecordListResponse response = new GasWorkRecordListResponse();
                            BeanUtils.copyProperties(s, response);
                            return response;
                        }).collect(Collectors.toList());
                return new PageResponse<>(item.getTotal(), list);
            } else {
                return new PageResponse<>(item.getTotal(), new ArrayList<>());
            }
        });
    }

    /**
     * 加油员交接班明细
     *
     * @param workRecordId
     * @return
     */
    @Login
    @GetMapping(value = "/get-work-record/{workRecordId}")
    @ApiOperation(value = "加油员交接班明细")
    public Result<GasWorkRecordDetailResponse> ticketsRecord(
            @ApiParam(name = "工作记录Id", example = "123", required = true) @PathVariable Long workRecordId) {
        LoginUser user = ThreadContext.getLoginUser();
        Result<GasWorkRecordDetailDTO> result = gasWorkRecordServiceClient.workRecordDetail(user.getMerchantId(), workRecordId);
        GasWorkRecordDetailDTO workRecordDetailDTO = ResultUtils.extractData(result, true);
        GasWorkRecordDetailResponse response = new GasWorkRecordDetailResponse();
        // Each section is built only when its source list is non-null and non-empty; otherwise
        // that response field stays unset.
        if (Objects.nonNull(workRecordDetailDTO.getProSkuCount()) && workRecordDetailDTO.getProSkuCount().size() > 0) {
            List<GasWorkRecordDetailResponse.Detail> proSkuList = new ArrayList<>();
            // Per-request cache of SKU lookups keyed by id, so each distinct id costs one remote
            // call. For example, counts for SKUs 5, 5 and 7 trigger two get calls.
            Map<Long, GasProSkuDTO> proSkuBuff = new HashMap<>();
            workRecordDetailDTO.getProSkuCount().stream().forEach(item -> {
                GasWorkRecordDetailResponse.Detail proSku = new GasWorkRecordDetailResponse.Detail();
                BeanUtils.copyProperties(item, proSku);

                Long proSkuId = item.getProSkuId();
                if (proSkuBuff.containsKey(proSkuId)) {
                    GasProSkuDTO proSkuDTO = proSkuBuff.get(proSkuId);
                    proSku.setName(proSkuDTO.getSkuName());
                } else {
                    // First time this id appears: fetch the SKU and remember it for later rows.
                    Result<GasProSkuDTO> proSkuDTOResult = gasProSkuServiceClient.get(proSkuId);
                    GasProSkuDTO proSkuDTO = ResultUtils.extractData(proSkuDTOResult, true);
                    proSku.setName(proSkuDTO.getSkuName());
                    proSkuBuff.put(proSkuId, proSkuDTO);
                }
                proSkuList.add(proSku);
            });
            response.setProSkuCount(proSkuList);
        }
        if (Objects.nonNull(workRecordDetailDTO.getMbrCardSpec()) && workRecordDetailDTO.getMbrCardSpec().size() > 0) {
            List<GasWorkRecordDetailResponse.Detail> mbrCardSpec = new ArrayList<>();
            workRecordDetailDTO.getMbrCardSpec().stream().forEach(item -> {
                GasWorkRecordDetailResponse.Detail cardSpec = new GasWorkRecordDetailResponse.Detail();
                BeanUtils.copyProperties(item, cardSpec);

                Long cardSpecId = item.getCardSpecId();
                // Card spec names come from the local enum rather than a remote call, looked up by
                // the spec id narrowed with intValue.
                cardSpec.setName(MbrCardSpecEnum.getMbrCardSpecEnum(cardSpecId.intValue()).name);

                mbrCardSpec.add(cardSpec);
            });
            response.setMbrCardSpec(mbrCardSpec);
        }
        if (Objects.nonNull(workRecordDetailDTO.getOrderCount()) && workRecordDetailDTO.getOrderCount().size() > 0) {
            List<GasWorkRecordDetailResponse.Detail> orderList = new ArrayList<>();
            // Orders paid by member card are left out of the order list. payEntry is unboxed for
            // the comparison, so each entry needs a value.
            workRecordDetailDTO.getOrderCount().stream().filter(f -> f.getPayEntry().intValue() != PayEntryEnum.MBR_CARD.value).forEach(item -> {
                GasWorkRecordDetailResponse.Detail order = new GasWorkRecordDetailResponse.Detail();
                BeanUtils.copyProperties(item, order);
                orderList.add(order);
            });
            response.setOrderList(orderList);
        }
        // Summary fields are set one by one because the DTO's realname maps to the response's
        // userName.
        response.setUserName(workRecordDetailDTO.getRealname());
        response.setEndDate(workRecordDetailDTO.getEndDate());
        response.setStartDate(workRecordDetailDTO.getStartDate());
        response.setOrderAmount(workRecordDetailDTO.getOrderAmount());
        response.setDiscountAmount(workRecordDetailDTO.getDiscountAmount());
        response.setRealPayAmount(workRecordDetailDTO.getRealPayAmount());

        return ResultUtils.success(response);
    }

    @Login
    @GetMapping(value = "/get-shift-start-date")
    @ApiOperation(value = "获取首次开班:如果返回为null,需要前端选择开班时间")
    public Result getShiftsDate() {
        LoginUser user = ThreadContext.getLoginUser();

        // The service result is returned as is. According to the operation text, a null value
        // means the front end must pick the opening time itself.
        return gasShiftRecordServiceClient.getShiftsDate(user.getMerchantId());
    }

    @Login
    @PostMapping(value = "/save-shift/{startDate}")
    @ApiOperation(value = "班结")
    public Result saveShifts(
            @ApiParam(name = "开班时间", example = "1543459658000") @PathVariable("startDate") Date startDate) {
        LoginUser user = ThreadContext.getLoginUser();
        SaveGasShiftRecordCommand condition = new SaveGasShiftRecordCommand();
        condition.setMerchantId(user.getMerchantId());
        // The start date is bound from the path; the documented example is in epoch milliseconds.
        condition.setStartDate(startDate);
        // Only the merchant id and the start date are sent. Failures are passed back with the
        // service's code and message.
        Result result = gasShiftRecordServiceClient.saveShiftRecord(condition);
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        return ResultUtils.success();
    }

    @Login
    @GetMapping(value = "/find-shift-record-list")
    @ApiOperation(value = "班结记录列表")
    public Result<GasShiftRecordListResponse> findShiftRecordList(GasShiftsRecordListRequest request) {
        LoginUser user = ThreadContext.getLoginUser();
        GasShiftRecordListCondition condition = new GasShiftRecordListCondition();
        BeanUtils.copyProperties(request, condition);
        // As in the other list endpoints, the merchant id is set after the copy so the request
        // cannot override it.
        condition.setMerchantId(user.getMerchantId());
        Result<GasShiftsRecordListDTO> result = gasShiftRecordServiceClient.shiftRecordList(condition);
        if (!result.isSuccess()) {
            return ResultUtils.error(result.getErrCode(), result.getErrMsg());
        }
        // Response shaping is left to the factory.
        return ResultUtils.success(GasResponseFactory.createShiftRecordListResponse(result.getData()));
    }

    @Login
    @GetMapping(value = "/export-shift-record/{shiftRecordId}")
    @ApiOperation(value = "单条班结记录下载")
    public void exportShiftsRecord(
            HttpServletResponse response,
            @ApiParam(name = "班结记录Id", example = "123", required = true) @PathVariable Long shiftRecordId) throws Exception {
        LoginUser user = ThreadContext.getLoginUser();
        Result<GasShiftsRecordExportDTO> result = gasShiftRecordServiceClient.exportRecord(user.getMerchantId(), shiftRecordId);
        // The file is written straight to the servlet response, so there is no Result to return;
        // failures are thrown as BaseException carrying the service's code and message.
        if (!result.isSuccess()) {
            throw new BaseException(result.getErrCode(), result.getErrMsg());
        }
        // The factory receives the servlet response and the export data and writes the download.
        GasResponseFactory.createExportShiftsRecordResponse(response, result.getData());
    }

    @Login
    @GetMapping(value = "/export-shift-collect")
    @ApiOperation(value = "班结汇总下载")
    public void downloadShiftsCollect(HttpServletResponse response, GasShiftsRecordExcelRequest request) throws Exception {
        LoginUser user = ThreadContext.getLoginUser();
        GasShiftRecordListCondition condition = new GasShiftRecordListCondition();
        BeanUtils.copyProperties(request, condition);
        // The merchant id is set after copying the request filters so it always reflects the
        // logged-in merchant.
        condition.setMerchantId(user.getMerchantId());
        Result<GasShiftsRecordExportDTO> result = gasShiftRecordServiceClient.exportCollect(condition);
        if (!result.isSuccess()) {
            throw new BaseException(result.getErrCode(), result.getErrMsg());
        }
        // Uses the same writer as the single-record export, since both service calls return
        // GasShiftsRecordExportDTO.
        GasResponseFactory.createExportShiftsRecordResponse(response, result.getData());
    }

    private Integer getRedisAutoWorkStatus() {
        LoginUser user = ThreadContext.getLoginUser();
        // Key format matches autoWorkStatus: the config name, an underscore, then the merchant id.
        String autoWorkStatusKey = MbrConfigEnum.GAS_AUTO_WORK.dbName + "_" + user.getMerchantId();
        // setIfAbsent writes the CLOSE value only when the key is missing, so a stored choice is
        // never overwritten and the read below finds a value.
        redisTemplate.opsForValue().setIfAbsent(autoWorkStatusKey, WorkStatusCommand.AutoWorkStatus.CLOSE.value.toString());
        String autoWorkStatus = (String) redisTemplate.opsForValue().get(autoWorkStatusKey);
        // Parsed with Integer.valueOf, so the stored string must be a decimal within int range or
        // a NumberFormatException is thrown.
        return Integer.valueOf(autoWorkStatus);
    }

}

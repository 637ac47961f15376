/*
 * Handles member import for the logged-in merchant. The upload endpoint reads rows from an Excel
 * URL, saves an import record with the row count, and hands the rows to the import service
 * together with a Redis key built from that record's id. The status endpoint reads that same Redis
 * key and turns the stored success and error counts into a two-decimal progress fraction,
 * rejecting records owned by another merchant. The two msg endpoints issue and check four-digit
 * SMS codes under a cache key built from the mobile number, so both calls must use the same
 * number.
 */
package com.brivitra.merchantapi.mbr.web.controller;

import com.alibaba.fastjson.JSON;
import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.complexserver.msg.mvc.service.command.VerifyCodeCommand;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.utils.ExcelUtils;
import com.brivitra.mbrserver.api.common.MbrRedisConst;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.ImportMemberThreadCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveMbrImportCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrImportDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrImportServiceClient;
import com.brivitra.merchantapi.mbr.feignclient.VerificationCodeServiceClient;
import com.brivitra.merchantapi.mbr.web.request.MbrImportRequest;
import com.brivitra.merchantapi.mbr.web.request.SendMsgRequest;
import com.brivitra.merchantapi.mbr.web.request.VerifyMsgCodeRequest;
import com.brivitra.merchantapi.mbr.web.response.ImportStatusResponse;
import com.brivitra.merchantapi.mbr.web.response.MbrImportResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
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

/**
 * 会员导入接口
 */
@RestController
@RequestMapping("/mbr/import")
@Api(value = "会员导入接口",tags = "会员导入")
public class MbrImportController {

    @Autowired
    private VerificationCodeServiceClient verificationCodeServiceClient;

    @Autowired
    private MbrImportServiceClient mbrImportServiceClient;

    /**
     * status casts the stored value to String and parses it as JSON, so whatever writes the
     * progress key must store an MbrImportDTO JSON string.
     */
    @Autowired
    private RedisTemplate redisTemplate;
    /**
     * 会员上传
     */
    @PostMapping("/upload")
    @ApiOperation("会员上传excel")
    @Login
    public Result upload(@RequestBody MbrImportRequest request) throws Exception{
        String uploadUrl = request.getUploadUrl();
        // A blank URL is rejected before any Excel read is attempted.
        if (StringUtils.isBlank(uploadUrl)){
            return ResultUtils.error("","excel路径为空");
        }
        LoginUser loginUser = ThreadContext.getLoginUser();
        Result<Map<Integer, List>> mapResult = ExcelUtils.getExcelData(uploadUrl);
        if(!mapResult.isSuccess()){
            return ResultUtils.error(mapResult.getErrCode(),mapResult.getErrMsg());
        }
        Map<Integer, List> data = mapResult.getData();
        SaveMbrImportCommand saveCommand = new SaveMbrImportCommand();
        saveCommand.setMerchantId(loginUser.getMerchantId());
        // The total is the number of entries in the map from getExcelData, and status later
        // divides by this figure.
        saveCommand.setTotal(data.size());
        saveCommand.setStaffId(loginUser.getStaffId());
        saveCommand.setOriginalUrl(uploadUrl);
        // The record must be saved first, because its generated id forms the progress key and is
        // the id the client polls with.
        Result<MbrImportDTO> resultDto = mbrImportServiceClient.save(saveCommand);
        if(!resultDto.isSuccess()){
            return resultDto;
        }
        MbrImportDTO mbrImportDTO = resultDto.getData();
        ImportMemberThreadCommand command = new ImportMemberThreadCommand();
        command.setData(data);
        command.setMerchantId(loginUser.getMerchantId());
        command.setStaffId(loginUser.getStaffId());
        command.setFlag(MbrRedisConst.mbrImport(mbrImportDTO.getId()));
        // The result of sync is not checked; upload returns the record id whatever sync reports.
        mbrImportServiceClient.sync(command);
        return ResultUtils.success(resultDto.getData().getId());
    }

    /**
     * 上传轮询
     */
    @ApiOperation("轮询上传状态")
    @GetMapping("/status/{id}")
    @Login
    public Result<ImportStatusResponse> status(@PathVariable @ApiParam(value = "上传id",required = true)Long id){
        LoginUser loginUser = ThreadContext.getLoginUser();
        String key = MbrRedisConst.mbrImport(id);
        // Progress is read from Redis, not from the import service. A missing key parses to null
        // and produces the not-found error below.
        String jsonString = (String) redisTemplate.opsForValue().get(key);
        MbrImportDTO mbrImportDTO = JSON.parseObject(jsonString,MbrImportDTO.class);
        if (mbrImportDTO == null) {
            return ResultUtils.error("","导入记录不存在");
        }
        // Records belonging to another merchant are refused even when the id is valid.
        if (!Objects.equals(mbrImportDTO.getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("","不能查询其他商户的导入记录");
        }
        // 返回进度
        Integer total = mbrImportDTO.getTotal();
        Integer successTotal = mbrImportDTO.getSuccessTotal();
        Integer errorTotal = mbrImportDTO.getErrorTotal();
        // The finished count includes both successful and failed rows.
        Integer finishTotal = successTotal + errorTotal;
        ImportStatusResponse response = new ImportStatusResponse();
        if (total != 0){
            // 创建一个数值格式化对象
            NumberFormat nf = NumberFormat.getInstance();
            // 设置精确到小数点后2位
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            // Worked example: a total of 3 with 2 finished gives 0.666…, which formats to "0.67"
            // and becomes BigDecimal 0.67. The percent is therefore a fraction from 0 to 1, not a
            // value out of 100.
            BigDecimal percent = new BigDecimal(nf.format((double)finishTotal/total));
            response.setTotal(total);
            response.setErrorTotal(errorTotal);
            response.setSuccessTotal(successTotal);
            response.setId(mbrImportDTO.getId());
            response.setFinishedTotal(finishTotal);
            response.setPercent(percent);
            response.setStatus(mbrImportDTO.getStatus());
            return ResultUtils.success(response);
        }
        // A zero total returns this error instead of a progress figure.
        return ResultUtils.error("","上传文件为空");
    }

    /**
     * 查询会员导入列表
     */
    @ApiOperation("查询导入列表")
    @GetMapping("/find-list")
    @Login
    public Result<List<MbrImportResponse>> findList(){
        LoginUser loginUser = ThreadContext.getLoginUser();
        // Only the caller's merchant id is sent, so only its own import records are listed.
        Result<List<MbrImportDTO>> dtoList = mbrImportServiceClient.findList(loginUser.getMerchantId());
        return ControllerUtils.generateResp(dtoList,dto->{
            return dto.stream().map(d->{
                MbrImportResponse response = new MbrImportResponse();
                BeanUtils.copyProperties(d,response);
                return response;
            }).collect(Collectors.toList());
        });
    }

    @ApiOperation("获取短信验证码")
    @GetMapping("/msg")
    @Login
    public Result msg(@Validated SendMsgRequest sendMsgRequest){
        // random(4, 0, 0, false, true, null, rng) draws four characters, letters off and numbers
        // on, from the full range. The result is a four-digit code taken from SecureRandom.
        SendCodeCommand command = SendCodeCommand.builder()
                .mobile(sendMsgRequest.getMobile())
                .cacheKey(MbrRedisConst.importKey(sendMsgRequest.getMobile()))
                .code(RandomStringUtils.random(4, 0, 0, false, true, null, new SecureRandom()))
                .build();
        // The generation result is returned unchanged.
        return verificationCodeServiceClient.generate(command);
    }

    @ApiOperation("校验短信验证码")
    @GetMapping("/msg/valid")
    public Result valid(@Validated VerifyMsgCodeRequest request) throws Exception{
        // Unlike msg, this endpoint has no @Login. The key is built the same way as in msg, so a
        // code verifies only against the mobile number it was sent to.
        VerifyCodeCommand command = VerifyCodeCommand.builder().cacheKey(MbrRedisConst.importKey(request.getMobile()))
                .code(request.getCode())
                .build();
        return verificationCodeServiceClient.validate(command);
    }
}

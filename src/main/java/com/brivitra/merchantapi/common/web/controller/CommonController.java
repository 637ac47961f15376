/*
 * Serves merchant-side helper endpoints under /mer/common: sending SMS verification codes,
 * uploading files to Aliyun OSS, building a province/city/district tree, and a test endpoint that
 * echoes its input. Each handler checks or prepares its input and hands the work to one injected
 * collaborator: the verification-code Feign client, the OSS client or the common-service Feign
 * client. It then wraps the outcome in a Result through ResultUtils. No handler depends on
 * another, and the class keeps no request state beyond its injected beans.
 */
package com.brivitra.merchantapi.common.web.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.complexserver.common.mvc.service.dto.LocationDTO;
import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.upload.UploadContent;
import com.brivitra.dream.common.upload.UploadResult;
import com.brivitra.dream.common.upload.oss.AliyunOssClient;
import com.brivitra.dream.common.validation.TextValidation;
import com.brivitra.merchantapi.common.feignclient.CommonServiceClient;
import com.brivitra.merchantapi.common.web.request.SendCodeRequest;
import com.brivitra.merchantapi.common.web.request.TestRequest;
import com.brivitra.merchantapi.common.web.response.LocationResponse;
import com.brivitra.merchantapi.common.web.response.UploadFileResponse;
import com.brivitra.merchantapi.mbr.feignclient.VerificationCodeServiceClient;
import com.brivitra.merchantserver.api.common.MerRedisConst;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.RandomUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/mer/common")
@Api(tags = "通用")
public class CommonController {

    @Autowired
    private TextValidation textValidation;
    @Autowired
    private AliyunOssClient aliyunOssClient;
    @Autowired
    private CommonServiceClient commonServiceClient;
    @Autowired
    private VerificationCodeServiceClient verificationCodeServiceClient;

    @ApiOperation("发送短信验证码")
    @GetMapping("/send-code")
    public Result sendCode(@Validated SendCodeRequest sendCode){
        String mobile = sendCode.getMobile();
        // An invalid phone format returns an error Result with an empty error code, so no code is
        // generated or sent.
        if(!textValidation.isPhone(mobile)){
           return ResultUtils.error("","请输入正确的手机号码格式");
        }

        // LOGIN and RESET_PWD each get their own per-mobile cache key from MerRedisConst. For any
        // other type the key stays empty, and the command is still built and sent.
        String key = "";
        switch (sendCode.getType()){
            case LOGIN:
                key = MerRedisConst.loginCode(mobile);
                break;
            case RESET_PWD:
                key = MerRedisConst.selfResetPwd(mobile);
                break;
            default:
                break;
        }

        // The code is four random decimal digits and may start with zeros, for example "0427". The
        // remote service's Result is returned to the caller unchanged.
        SendCodeCommand command = SendCodeCommand
                .builder()
                .mobile(sendCode.getMobile())
                .cacheKey(key)
                .code(RandomStringUtils.randomNumeric(4)).build();

        return verificationCodeServiceClient.generate(command);
    }

    @ApiOperation("文件上传")
    @PostMapping(value = "/upload-file",consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public Result<UploadFileResponse> uploadFile(@ApiParam(value = "上传文件",required = true)@RequestParam MultipartFile[] files) {
        // A missing or empty file array returns a success Result that carries no data.
        if (files == null || files.length <= 0) {
            return ResultUtils.success();
        }

        UploadFileResponse resp = new UploadFileResponse();



        // The array is sized to the file count for the single-file branch. The batch branch
        // replaces it with whatever array batchUpload returns.
        UploadResult results[] = new UploadResult[files.length];
        // Two or more files go through one batchUpload call and a single file goes through upload.
        // If any stream cannot be opened, a BaseException with the read-failure message aborts the
        // whole request.
        if (files.length > 1) {
            UploadContent uploadContents[] = Stream.of(files).map(f -> {
                try {
                    return new UploadContent(f.getOriginalFilename(), f.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new BaseException("", "文件读取失败");
                }
            }).toArray(UploadContent[]::new);
            results = aliyunOssClient.batchUpload(uploadContents);

        } else {
            MultipartFile file = files[0];
            try {
                results[0] = aliyunOssClient.upload(new UploadContent(file.getOriginalFilename(),file.getInputStream()));
            } catch (IOException e) {
                e.printStackTrace();
                throw new BaseException("", "文件读取失败");
            }
        }

        // Each UploadResult becomes a url/path pair, in the same order as the results array.
        resp.setResults(Stream.of(results).map(r -> {
            UploadFileResponse.UploadFileResult res = new UploadFileResponse.UploadFileResult();
            res.setUrl(r.getUrl());
            res.setPath(r.getPath());
            return res;
        }).toArray(UploadFileResponse.UploadFileResult[]::new));

        return ResultUtils.success(resp);
    }

    @ApiOperation("省市区")
    @GetMapping("/region")
    @Login
    public Result<List<LocationResponse>>region(){

        // A failed remote lookup is rethrown as a BaseException with the remote error code and
        // message, not returned as a Result.
        Result<List<LocationDTO>> result = commonServiceClient.findLocation();
        if (!result.isSuccess()){
            throw new BaseException(result.getErrCode(),result.getErrMsg());
        }

        List<LocationResponse> responseList = new ArrayList<>();
        // Null or empty data yields an empty list. Otherwise the entries are assembled into a
        // three-level tree.
        if (Objects.nonNull(result.getData()) && result.getData().size() > 0){
            List<LocationDTO> dtoList = result.getData();
            // Entries with level type 1 become the roots. Each root's children are the entries
            // whose parentId equals the root's id, and each of those gets the entries pointing at
            // it. For example, ids 10, 101 (parent 10) and 1011 (parent 101) become 10 → 101 →
            // 1011. The third level gets no children set, and the list is rescanned for each root
            // and each city.
            dtoList.stream().filter(f->f.getLevelType() == 1).forEach(item->{
                responseList.add(convert(item));
            });
            responseList.stream().forEach(item->{
                List<LocationResponse> subResponseList = new ArrayList<>();
                dtoList.stream().filter(f->f.getParentId().equals(item.getValue())).forEach(all->{
                    LocationResponse city = convert(all);
                    city.setChildren(dtoList.stream().filter(f->f.getParentId().equals(city.getValue())).map(this::convert).collect(Collectors.toList()));
                    subResponseList.add(city);
                });
                item.setChildren(subResponseList);
            });
        }

        return ResultUtils.success(responseList);
    }

    /**
     * Copies name into label and id into value. It leaves children unset for the caller to fill
     * in.
     */
    private LocationResponse convert(LocationDTO dto){
        LocationResponse locationResponse = new LocationResponse();
        locationResponse.setLabel(dto.getName());
        locationResponse.setValue(dto.getId());
        return locationResponse;
    }


    /**
     * Prints the start value to standard output and sleeps. RandomUtils.nextInt(3, 3) returns 3,
     * so the delay is always three seconds. An interruption is printed and swallowed, and the
     * request object is echoed back.
     */
    @GetMapping("/test")
    public Result test(TestRequest request){

        System.out.println(request.getStart());
        try {
            TimeUnit.SECONDS.sleep(RandomUtils.nextInt(3,3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return ResultUtils.success(request);
    }


}

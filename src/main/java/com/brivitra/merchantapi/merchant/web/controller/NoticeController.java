/*
 * Lets a logged-in merchant save and view its carousel notice, which mbr-server stores via
 * MbrNoticeServiceClient. Saving checks the time window, stamps the merchant id from the login
 * context and forwards a command. Viewing fetches the merchant's notice and derives a display
 * status from its start time, end time and deleted flag.
 */
package com.brivitra.merchantapi.merchant.web.controller;

import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveOrModifyNoticeCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrNoticeDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.merchant.feignclient.MbrNoticeServiceClient;
import com.brivitra.merchantapi.merchant.web.request.SaveOrModifyNoticeRequest;
import com.brivitra.merchantapi.merchant.web.response.MbrNoticeResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import org.apache.http.util.Asserts;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mer/notice")
@Api(value = "轮播中心",tags = "轮播中心")
public class NoticeController {

    @Autowired
    private MbrNoticeServiceClient mbrNoticeServiceClient;

    /**
     * 新增或者修改轮播信息
     */
    @PostMapping(value = "/save-modify/notice")
    @ApiOperation("新增/修改通知")
    @Login
    public Result saveOrModifyNotice(@RequestBody SaveOrModifyNoticeRequest request){
        // Both times must be present: Asserts.notNull throws before any remote call when either is
        // null.
        Asserts.notNull(request.getStartTime(), "开始时间为空");
        Asserts.notNull(request.getEndTime(), "结束时间为空");
        LoginUser user = ThreadContext.getLoginUser();
        SaveOrModifyNoticeCommand command = new SaveOrModifyNoticeCommand();
        BeanUtils.copyProperties(request,command);
        // Set after the property copy, so the merchant id always comes from the logged-in user and
        // never from the body.
        command.setMerchantId(user.getMerchantId());
        // The returned Result is ignored, so success is returned whenever this call does not
        // throw.
        mbrNoticeServiceClient.saveOrModify(command);
        return ResultUtils.success();
    }


    /**
     * 查看轮播详情
     */
    @GetMapping(value = "/find-detail")
    @ApiOperation("轮播详情")
    @Login
    public Result<MbrNoticeResponse> findDetail(){
        LoginUser user = ThreadContext.getLoginUser();
        Result<MbrNoticeDTO> dto = mbrNoticeServiceClient.findAllNotice(user.getMerchantId());
        return ControllerUtils.generateResp(dto, d -> {
            // A null notice maps to a null response, and none of the status checks below run.
            if (d == null) {
                return null;
            }

            MbrNoticeResponse response = new MbrNoticeResponse();
            // Status is then set by four checks in order, and each can overwrite the one before,
            // with every check building a fresh Date. Example: start yesterday, end tomorrow and
            // not deleted gives 1. End an hour ago gives 2, and start tomorrow gives 0. idDeleted
            // 1 gives 2 whatever the times.
            BeanUtils.copyProperties(d, response);

            //结束时间比当前时间晚则不是过期状态，提前则是结束
            if(response.getEndTime().before(new Date())){
                response.setStatus(2);
            }

            //开始时间比当前时间晚则还未开始
            if(response.getStartTime().after(new Date())){
                response.setStatus(0);
            }

            //开始时间后，结束时间前则是进行状态
            if(response.getStartTime().before(new Date())
                    && response.getEndTime().after(new Date())){
                response.setStatus(1);
            }

            //删除状态都表示已经结束
            if(d.getIdDeleted() == 1){
                response.setStatus(2);
            }
            return response;
        });
    }




}

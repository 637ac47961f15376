/*
 * Serves member administration for the logged-in merchant: paged listing, counts, member detail
 * with card ids, spreadsheet export, deletion and an H5 entry link. Each handler takes the
 * merchant from the thread-bound login user and calls the member or member-card Feign clients. A
 * failed remote result becomes an error result or a BaseException. Detail and delete first check
 * that a found member belongs to the caller's merchant. The export builds every cell into one
 * comma-joined string, splits it, and passes the flat cell array to ExcelUtils with a row width of
 * six.
 */
package com.brivitra.merchantapi.mbr.web.controller;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.component.UrlComponent;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.MbrCardSpecEnum;
import com.brivitra.dream.common.enums.SexEnum;
import com.brivitra.dream.common.utils.ExcelUtils;
import com.brivitra.dream.common.utils.RequestHeaderUtils;
import com.brivitra.mbrserver.api.mbr.mvc.service.condition.MbrCondition;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.Mbr;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCardDTO;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrCountDTO;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.mbr.feignclient.MbrCardServiceClient;
import com.brivitra.merchantapi.mbr.feignclient.MbrServiceClient;
import com.brivitra.merchantapi.mbr.web.request.MemberListRequest;
import com.brivitra.merchantapi.mbr.web.response.MbrDetailResponse;
import com.brivitra.merchantapi.mbr.web.response.MbrListResponse;
import com.brivitra.merchantapi.mbr.web.response.MemberCountResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.Asserts;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 会员
 */

@RestController
@RequestMapping("/mbr")
@Api(tags = "会员接口")
public class MbrController {

    @Autowired
    private MbrServiceClient mbrServiceClient;

    @Autowired
    private MbrCardServiceClient mbrCardServiceClient;
    
    @Autowired
    private UrlComponent urlComponent;

    @GetMapping("/queryList")
    @ApiOperation("会员列表")
    @Login
    public Result<PageResponse<MbrListResponse>> list(MemberListRequest memberListRequest){
        LoginUser loginUser = ThreadContext.get(ThreadContext.USER_KEY);
        MbrCondition condition = new MbrCondition();
        condition.setMerchantId(loginUser.getMerchantId());
        condition.setMobile(memberListRequest.getMobile());
        // Only the mobile filter and paging fields are taken from the request; the merchant id is
        // always the caller's.
        condition.setPageNO(memberListRequest.getPageNO());
        condition.setPageSize(memberListRequest.getPageSize());
        Result<PageResponse<Mbr>> pageResponse = mbrServiceClient.findList(condition);
        // A remote failure is returned with its own code and message before any mapping is
        // attempted.
        if(!pageResponse.isSuccess()){
            return ResultUtils.error(pageResponse.getErrCode(),pageResponse.getErrMsg());
        }
        return ControllerUtils.generateResp(pageResponse,pr->{
            List<MbrListResponse> responses = pr.getItems().stream().map(p->{
                MbrListResponse response = new MbrListResponse();
                BeanUtils.copyProperties(p,response);
                return response;
            }).collect(Collectors.toList());
            // The total is passed through from the remote page, so it counts every matching
            // member, not just the items on this page.
            return new PageResponse<>(pr.getTotal(),responses);
        });
    }

    @GetMapping("/find-mbr-total")
    @ApiOperation("查找昨日新增会员量和会员总量")
    @Login
    public Result<MemberCountResponse>  findMbrTotal(){
        LoginUser loginUser = ThreadContext.get(ThreadContext.USER_KEY);
        MemberCountResponse memberCountResponse = new MemberCountResponse();
        Result<MbrCountDTO> mbrCountDTO =  mbrServiceClient.getMbrCount(loginUser.getMerchantId());
        if(!mbrCountDTO.isSuccess()){
            return ResultUtils.error(mbrCountDTO.getErrCode(),mbrCountDTO.getErrMsg());
        }
        // The counts are copied here and again inside the mapper from the same data into the same
        // response object.
        BeanUtils.copyProperties(mbrCountDTO.getData(),memberCountResponse);
        return ControllerUtils.generateResp(mbrCountDTO,m->{
            BeanUtils.copyProperties(m,memberCountResponse);
            return memberCountResponse;
        });
    }

    @GetMapping("/member-detail/{memberId}")
    @ApiOperation("会员详情")
    @Login
    public Result<MbrDetailResponse>  memberDetail(@PathVariable  Long memberId){
        LoginUser loginUser = ThreadContext.get(ThreadContext.USER_KEY);
        MbrDetailResponse response = new MbrDetailResponse();
        Result<Mbr> mbr = mbrServiceClient.getById(memberId);
        // The ownership check runs only when the lookup returned a member; with no data,
        // generateResp decides the outcome.
        if (mbr.getData() != null && !Objects.equals(mbr.getData().getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("", "不能查询其他商户的会员");
        }
        return ControllerUtils.generateResp(mbr,m->{
            response.setBirthday(m.getBirthday());
            response.setMobile(m.getMobile());
            response.setName(m.getName());
            // The stored sex code is turned into its display text through SexEnum.
            response.setSex(SexEnum.get(m.getSex()).sexText);
            // Cards are fetched inside the mapper, so this call happens only once there is a
            // member to map. A failure aborts the whole request with BaseException instead of
            // returning a partial response.
            Result<List<MbrCardDTO>> cardDTOS = mbrCardServiceClient.findMbrCard(memberId);
            if(!cardDTOS.isSuccess()){
                throw  new BaseException("","获取用户会员卡失败");
            }
            if(cardDTOS.getData().size()!=0){
                for (MbrCardDTO cardDTO : cardDTOS.getData()) {
                    // If a member holds several cards of one spec, the last matching card in the
                    // list sets the id.
                    if (cardDTO.getSpecId() == MbrCardSpecEnum.GAS.value){
                        response.setGasCardId(cardDTO.getCardId());
                    }
                    if (cardDTO.getSpecId() == MbrCardSpecEnum.DIESEL.value){
                        response.setDieselCardId(cardDTO.getCardId());
                    }
                }
            }
            return response;
        });
    }

    @GetMapping("/export-mbr")
    @ApiOperation("导出会员列表")
    @Login
    public void exportMbr(MemberListRequest memberListRequest, HttpServletResponse response) throws Exception {
        LoginUser loginUser = ThreadContext.get(ThreadContext.USER_KEY);
        // org.apache.http Asserts.notNull throws IllegalStateException when no login user is
        // bound.
        Asserts.notNull(loginUser,"商户未登录");
        MbrCondition condition = new MbrCondition();
        condition.setMerchantId(loginUser.getMerchantId());
        condition.setMobile(memberListRequest.getMobile());
        // No paging fields are set, so the export covers every member matching the mobile filter
        // rather than one page.
        Result<List<Mbr>> pageResponse = mbrServiceClient.findMbrIds(condition);
        if(!pageResponse.isSuccess()){
            throw  new BaseException(pageResponse.getErrCode(),pageResponse.getErrMsg());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Mbr> memberList = pageResponse.getData();
        RequestHeaderUtils.exportRequestHeader(response, "会员列表");
        StringBuilder  content = new StringBuilder();
        // The header supplies six cells. Each member below appends six more, each cell prefixed by
        // a comma, so the flat cell array stays a multiple of six.
        content.append("序号").append(",").append("手机号").append(",").append("性别").append(",").append("生日").append(",").append("可用余额").append(",").append("可用积分");

        if(memberList!=null&&!memberList.isEmpty()){
            for (int i = 0; i < memberList.size() ; i++) {
                Mbr mbr = memberList.get(i);
                String birthdayString = null;
                if (mbr.getBirthday()!=null) {
                    birthdayString  = sdf.format(mbr.getBirthday());
                }
                // Worked count: two members give 6 + 12 = 18 cells, which is three rows of six.
                content.append(",").append(String.valueOf(i + 1)).append(",") //序号
                        .append(StringUtils.isBlank(mbr.getMobile())?"":mbr.getMobile()).append(",")
                        .append(mbr.getSex()==null? "":SexEnum.get(mbr.getSex()).sexText).append(",")
                        .append(StringUtils.isBlank(birthdayString)?"":birthdayString).append(",")
                        .append(mbr.getTotalBalance()==null?"0.00":mbr.getTotalBalance().setScale(2, BigDecimal.ROUND_HALF_DOWN).toPlainString()).append(",")//可用余额
                        .append(mbr.getAvailableScore()==null?"":mbr.getAvailableScore().toString());
            }
        }
        // A limit of -1 keeps trailing empty strings, so a last member without a score still
        // yields its sixth cell and the final row keeps full width.
        String[] cells = content.toString().split(",", -1);
        OutputStream out = null;
        try {
            // 6 is the number of cells per row, matching the header.
            XSSFWorkbook workbook = ExcelUtils.createExcel(cells, 6);
            out = new BufferedOutputStream(response.getOutputStream());
            workbook.write(out);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after its trace is printed, so the request still fails.
            throw e;
        } finally {
            // Closing the buffered stream flushes the workbook bytes to the response. out stays
            // null only if workbook creation or getOutputStream threw.
            if (out != null) {
                out.close();
            }
        }
    }

    @PostMapping("/delete-mbr/{memberId}")
    @ApiOperation("删除会员")
    @Login
    public Result<Boolean> deleteMbr(@PathVariable("memberId") Long memberId) {
        LoginUser loginUser = ThreadContext.get(ThreadContext.USER_KEY);
        // A null member skips the ownership check, and the delete call is still made.
        Mbr member = mbrServiceClient.getById(memberId).getData();
        if (member != null && !Objects.equals(member.getMerchantId(), loginUser.getMerchantId())) {
            return ResultUtils.error("", "不能删除其他商户的会员");
        }
        Result<Boolean> deleteResult = mbrServiceClient.delete(memberId);
        // A null Result or null data counts as a failed delete.
        Boolean result = Optional.ofNullable(deleteResult).map(e -> e.getData()).orElse(false);
        // A blank remote error message falls back to the default failure text.
        return result ? ResultUtils.success() : ResultUtils.error("", StringUtils.defaultIfBlank(deleteResult.getErrMsg(), "删除失败"));
    }

    @GetMapping("/mbr-entry")
    @ApiOperation("会员H5链接跳转")
    @Login
    public Result<String> mbrEntry(){
        LoginUser loginUser = ThreadContext.getLoginUser();
        // The H5 entry URL is derived only from the caller's merchant id.
        return ResultUtils.success(urlComponent.cIndexUrl(loginUser.getMerchantId()));
    }
}

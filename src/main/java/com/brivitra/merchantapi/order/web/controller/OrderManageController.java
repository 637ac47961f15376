/*
 * Serves merchant-facing endpoints under /mer/order that list consumed and recharge orders, export
 * them as Excel workbooks, and show one order's detail. Each handler reads the logged-in user from
 * ThreadContext and copies request fields onto a query condition by property name. It then forces
 * the merchant id to the caller's own, calls the remote services through the two Feign clients,
 * and copies the returned DTOs into response beans. The exports fetch a single large page and
 * flatten the header and rows into one string array for ExcelUtils. They then write the workbook
 * to the servlet output stream.
 */
package com.brivitra.merchantapi.order.web.controller;

import com.brivitra.complexserver.order.mvc.service.condition.FindConsumedOrderCondition;
import com.brivitra.complexserver.order.mvc.service.condition.FindRechargeOrderConidtion;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderDetailDTO;
import com.brivitra.complexserver.order.mvc.service.dto.OrderRechargeDTO;
import com.brivitra.dream.common.annotation.Login;
import com.brivitra.dream.common.context.ThreadContext;
import com.brivitra.dream.common.enums.MbrCardSpecEnum;
import com.brivitra.dream.common.enums.OrderStatusEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.utils.ExcelUtils;
import com.brivitra.dream.common.utils.RequestHeaderUtils;
import com.brivitra.merchantapi.common.ControllerUtils;
import com.brivitra.merchantapi.common.LoginUser;
import com.brivitra.merchantapi.order.feignclient.OrderServiceClient;
import com.brivitra.merchantapi.order.feignclient.OrderStatisticsServiceClient;
import com.brivitra.merchantapi.order.web.request.ExportRechargeOrderRequest;
import com.brivitra.merchantapi.order.web.request.ExportSimpleOrderRequest;
import com.brivitra.merchantapi.order.web.request.QueryRechargeOrderRequest;
import com.brivitra.merchantapi.order.web.request.QuerySimpleOrderRequest;
import com.brivitra.merchantapi.order.web.response.OrderDetailResponse;
import com.brivitra.merchantapi.order.web.response.RechargeOrderResponse;
import com.brivitra.merchantapi.order.web.response.RefundOrderResponse;
import com.brivitra.merchantapi.order.web.response.SimpleOrderResponse;
import com.brivitra.microservice.common.PageResponse;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/mer/order")
@RestController
@Api(tags = "订单管理接口")
public class OrderManageController {

    /**
     * Feign proxy used only by getOrderDetail to load a single order.
     */
    @Autowired
    private OrderServiceClient orderServiceClient;
    /**
     * Feign proxy behind both list endpoints and both exports.
     */
    @Autowired
    private OrderStatisticsServiceClient orderStatisticsServiceClient;

    /**
     * Returns one page of the caller's consumed orders, with filters and paging taken from
     * same-named request properties.
     */
    @GetMapping("/query-simple-order")
    @ApiOperation("查询消费订单列表")
    @Login
    public Result<PageResponse<SimpleOrderResponse>> querySimpleOrder(QuerySimpleOrderRequest request) {
        final LoginUser loginUser = ThreadContext.getLoginUser();

        final FindConsumedOrderCondition condition = new FindConsumedOrderCondition();
        // The merchant id is set after the bulk copy, so any merchantId copied from the request is
        // overwritten and the query stays limited to the caller's merchant.
        BeanUtils.copyProperties(request, condition);
        condition.setMerchantId(loginUser.getMerchantId());
        Result<PageResponse<OrderDTO>> pageResponseResult = this.orderStatisticsServiceClient.findConsumedOrders(condition);

        // The lambda maps the returned page of OrderDTO into a page of SimpleOrderResponse,
        // keeping the paging fields.
        return ControllerUtils.generateResp(pageResponseResult, pageResponse -> {
            PageResponse<SimpleOrderResponse> simpleOrderResponsePageResponse = new PageResponse<>();
            BeanUtils.copyProperties(pageResponse, simpleOrderResponsePageResponse);
            // When items are null or empty, the page goes back with only what copyProperties set
            // on it.
            if (pageResponse.getItems() != null && pageResponse.getItems().size() > 0) {
                List<SimpleOrderResponse> simpleOrderResponses = new ArrayList<>();
                pageResponse.getItems().stream().forEach(orderDTO -> {
                    SimpleOrderResponse response = new SimpleOrderResponse();
                    // Copies by property name, so OrderDTO fields with no same-named property on
                    // SimpleOrderResponse are dropped.
                    BeanUtils.copyProperties(orderDTO, response);
                    simpleOrderResponses.add(response);
                });
                simpleOrderResponsePageResponse.setItems(simpleOrderResponses);
                return simpleOrderResponsePageResponse;
            }
            return simpleOrderResponsePageResponse;
        });
    }

    /**
     * Streams the caller's consumed orders as an xlsx download with six columns: row number, order
     * number, third-party number, amount, status and pay date.
     */
    @GetMapping("/export-simple-order")
    @ApiOperation("导出消费订单列表")
    @Login
    public void exportSimpleOrder(ExportSimpleOrderRequest request, HttpServletResponse response) throws Exception {

        final LoginUser loginUser = ThreadContext.getLoginUser();

        final FindConsumedOrderCondition condition = new FindConsumedOrderCondition();
        BeanUtils.copyProperties(request, condition);
        condition.setMerchantId(loginUser.getMerchantId());
        //最大查询
        condition.setPageNO(1);
        condition.setPageSize(50000);
        Result<PageResponse<OrderDTO>> pageResponseResult = this.orderStatisticsServiceClient.findConsumedOrders(condition);
        PageResponse<OrderDTO> orderDTOPageResponse = ResultUtils.extractData(pageResponseResult,true);

        // Download headers are set before any body bytes are written, since servlet headers can no
        // longer change once output is committed.
        RequestHeaderUtils.exportRequestHeader(response, "消费订单列表");

        // Header and rows go into one comma-joined string that is later split into a flat cell
        // array.
        StringBuilder content = new StringBuilder();
        content.append("序号").append(",")
                .append("订单编号").append(",")
                .append("第三方订单号").append(",")
                .append("订单金额").append(",")
                .append("状态").append(",")
                .append("支付时间");

        if (orderDTOPageResponse.getItems() != null && !orderDTOPageResponse.getItems().isEmpty()) {
            for (int i = 0; i < orderDTOPageResponse.getItems().size(); i++) {
                // The leading comma separates this row from the header or the previous row. With n
                // orders the array holds 6*(n+1) cells; for example, two orders give 18.
                content.append(",");
                OrderDTO orderDTO = orderDTOPageResponse.getItems().get(i);
                // Blank or null values become empty strings so every row keeps exactly six cells.
                // The status shows the OrderStatusEnum name, and the pay time is formatted as a
                // date only, with a new formatter for each row.
                content.append(String.valueOf(i+1)).append(",")
                        .append(StringUtils.isBlank(orderDTO.getOrderNumber())?"":orderDTO.getOrderNumber()).append(",")
                        .append(StringUtils.isBlank(orderDTO.getOutOrderNumber())?"":orderDTO.getOutOrderNumber()).append(",")
                        .append(orderDTO.getAmount() == null ? "" : orderDTO.getAmount().toString()).append(",")
                        .append(orderDTO.getStatus() == null ? "" : OrderStatusEnum.of(orderDTO.getStatus().intValue()).name).append(",")
                        .append(orderDTO.getPayTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(orderDTO.getPayTime()));

            }
        }

        // The limit -1 keeps an empty last cell, such as the pay time of an unpaid order.
        String[] cells = content.toString().split(",", -1);
        // 6 matches the number of cells per row, so the flat array is read as rows of six.
        XSSFWorkbook workbook = ExcelUtils.createExcel(cells, 6);

        // The stream is closed in finally even when the write fails. The exception is printed and
        // rethrown so the request still ends in an error.
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(response.getOutputStream());
            workbook.write(out);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Returns one page of the caller's recharge orders, mapped from OrderRechargeDTO to
     * RechargeOrderResponse.
     */
    @GetMapping("/query-recharge-order")
    @ApiOperation("查询充值订单列表")
    @Login
    public Result<PageResponse<RechargeOrderResponse>> queryRechargeOrder(QueryRechargeOrderRequest request) {

        final LoginUser loginUser = ThreadContext.getLoginUser();
        // Read once and then forced onto the condition after the bulk copy, so the request cannot
        // query another merchant.
        Long merchantId = loginUser.getMerchantId();

        final FindRechargeOrderConidtion condition = new FindRechargeOrderConidtion();
        BeanUtils.copyProperties(request, condition);
        condition.setMerchantId(merchantId);
        Result<PageResponse<OrderRechargeDTO>> pageResponseResult = this.orderStatisticsServiceClient.findRechargeOrders(condition);

        return ControllerUtils.generateResp(pageResponseResult, pageResponse -> {
            PageResponse<RechargeOrderResponse> rechargeOrderResponsePageResponse = new PageResponse<>();
            BeanUtils.copyProperties(pageResponse, rechargeOrderResponsePageResponse);
            // For null or empty items, the page is returned with only the paging fields set by
            // copyProperties.
            if (pageResponse.getItems() != null && pageResponse.getItems().size() > 0) {
                List<RechargeOrderResponse> rechargeOrderResponses = new ArrayList<>();
                pageResponse.getItems().forEach(orderDTO -> {
                    RechargeOrderResponse rechargeOrderResponse = new RechargeOrderResponse();
                    BeanUtils.copyProperties(orderDTO, rechargeOrderResponse);
                    // The DTO's mbrCardSpecId and the response's cardSpecId differ in name, so
                    // copyProperties skips this value and it is set by hand.
                    rechargeOrderResponse.setCardSpecId(orderDTO.getMbrCardSpecId());
                    rechargeOrderResponses.add(rechargeOrderResponse);
                });
                rechargeOrderResponsePageResponse.setItems(rechargeOrderResponses);
                return rechargeOrderResponsePageResponse;
            }
            return rechargeOrderResponsePageResponse;
        });
    }

    /**
     * Same scheme as the consumed export, with eight columns per row, but joined by a control
     * character instead of a comma.
     */
    @GetMapping("/export-recharge-order")
    @ApiOperation("导出充值订单列表")
    @Login
    public void exportRechargeOrder(ExportRechargeOrderRequest request, HttpServletResponse response) throws Exception {

        final LoginUser loginUser = ThreadContext.getLoginUser();

        final FindRechargeOrderConidtion condition = new FindRechargeOrderConidtion();
        BeanUtils.copyProperties(request, condition);
        // The request exposes the mobile as getMoblie, so the name-based copy does not fill the
        // condition's mobile and it is set explicitly.
        condition.setMobile(request.getMoblie());
        condition.setMerchantId(loginUser.getMerchantId());
        //最大查询
        condition.setPageNO(1);
        // As in the consumed export, only page 1 of up to 50000 orders is fetched.
        condition.setPageSize(50000);
        Result<PageResponse<OrderRechargeDTO>> pageResponseResult = this.orderStatisticsServiceClient.findRechargeOrders(condition);
        PageResponse<OrderRechargeDTO> orderRechargeDTOPageResponse = ResultUtils.extractData(pageResponseResult,true);

        RequestHeaderUtils.exportRequestHeader(response, "充值订单列表");

        // The cells are joined by a control character that no text holds, so a comma in a gift
        // text, mobile or order number stays in its cell.
        final String separator = "\u001F";
        StringBuilder content = new StringBuilder();
        content.append("序号").append(separator)
                .append("充值单号").append(separator)
                .append("充值会员手机号").append(separator)
                .append("卡种").append(separator)
                .append("充值金额").append(separator)
                .append("赠送").append(separator)
                .append("充值方式").append(separator)
                .append("充值时间");

        if (orderRechargeDTOPageResponse.getItems() != null && !orderRechargeDTOPageResponse.getItems().isEmpty()) {
            for (int i = 0; i < orderRechargeDTOPageResponse.getItems().size(); i++) {
                // In the row below, a null card spec id gives an empty cell. GAS gives the
                // petrol-card label, and any other non-null id gives the diesel-card label.
                OrderRechargeDTO orderRechargeDTO = orderRechargeDTOPageResponse.getItems().get(i);
                // Gift type 0 reads as a money amount with a yuan suffix (content 10 gives
                // 赠送金额10元), type 1 as points and type 2 as coupons. A null or any other type
                // leaves the cell empty.
                String giftContent = "";
                if(orderRechargeDTO.getGiftType() != null ){
                    switch (orderRechargeDTO.getGiftType()){
                        case 0 : giftContent = "赠送金额" + orderRechargeDTO.getGiftContent() + "元";
                            break;
                        case 1 : giftContent = "赠送积分" + orderRechargeDTO.getGiftContent();
                            break;
                        case 2 : giftContent = "赠送卡券" + orderRechargeDTO.getGiftContent();
                            break;
                    }
                }


                // The leading separator continues the previous row or the header. Each row adds
                // exactly 8 values to match the header.
                content.append(separator).append(String.valueOf(i+1)).append(separator)
                        .append(StringUtils.isBlank(orderRechargeDTO.getOrderNumber())?"":orderRechargeDTO.getOrderNumber()).append(separator)
                        .append(StringUtils.isBlank(orderRechargeDTO.getMobile())?"":orderRechargeDTO.getMobile()).append(separator)
                        .append(orderRechargeDTO.getMbrCardSpecId() == null ? "" : orderRechargeDTO.getMbrCardSpecId() == MbrCardSpecEnum.GAS.value ? "汽油卡" : "柴油卡").append(separator)
                        .append(orderRechargeDTO.getAmount() == null ? "" : orderRechargeDTO.getAmount().toString()).append(separator)
                        .append(giftContent).append(separator)
                        .append(orderRechargeDTO.getPayEntry() == null ? "" : PayEntryEnum.of(orderRechargeDTO.getPayEntry().intValue()).name).append(separator)
                        .append(orderRechargeDTO.getPayTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(orderRechargeDTO.getPayTime()));

            }
        }

        // Unlike the consumed export, a failure while building the workbook is caught here, after
        // headers were already set, and rethrown. The limit -1 keeps empty cells at the end.
        String[] cells = content.toString().split(separator, -1);
        OutputStream out = null;
        try {
            // 8 matches the values per row, so n orders give 8*(n+1) cells; for example, three
            // orders give 32.
            XSSFWorkbook workbook = ExcelUtils.createExcel(cells, 8);
            out = new BufferedOutputStream(response.getOutputStream());
            workbook.write(out);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Returns one order's detail, but only when it belongs to the caller's merchant.
     */
    @GetMapping("/detail/{orderId}")
    @ApiOperation("查询订单详情")
    @Login
    public Result<OrderDetailResponse> getOrderDetail(@PathVariable("orderId") Long orderId) {
        LoginUser loginUser = ThreadContext.getLoginUser();
        Long merchantId = loginUser.getMerchantId();
        Result<OrderDetailDTO> orderDetailDTOResult = orderServiceClient.getDetail(orderId);
        OrderDetailDTO orderDetailDTO = ResultUtils.extractData(orderDetailDTOResult);
        // The ownership check runs before any field is copied, so an order of another merchant
        // returns only the error result and none of its data.
        if (!orderDetailDTO.getMerchantId().equals(merchantId)) {
            return ResultUtils.error("", "无权限查看其它商户订单", null);
        }
        OrderDetailResponse response = new OrderDetailResponse();
        // Copies top-level fields by name. The merchant, staff, goods, refunds and member info
        // below use different nested types, so each is converted separately and only when present.
        BeanUtils.copyProperties(orderDetailDTO, response);
        //商户信息
        if (orderDetailDTO.getMerchant() != null) {
            OrderDetailResponse.MerchantResponse merchantResponse = new OrderDetailResponse.MerchantResponse();
            BeanUtils.copyProperties(orderDetailDTO.getMerchant(), merchantResponse);
            response.setMerchant(merchantResponse);
        }
        //员工信息
        if (orderDetailDTO.getOpStaff() != null) {
            OrderDetailResponse.StaffResponse staffResponse = new OrderDetailResponse.StaffResponse();
            BeanUtils.copyProperties(orderDetailDTO.getOpStaff(), staffResponse);
            response.setOpStaff(staffResponse);
        }

        //交易商品信息
        if (orderDetailDTO.getGoodsList() != null && orderDetailDTO.getGoodsList().size() > 0) {
            List<OrderDetailResponse.GoodsResponse> goodsResponses = new ArrayList<>();
            orderDetailDTO.getGoodsList().stream().forEach(goodsDTO -> {
                OrderDetailResponse.GoodsResponse goodsResponse = new OrderDetailResponse.GoodsResponse();
                BeanUtils.copyProperties(goodsDTO, goodsResponse);
                goodsResponses.add(goodsResponse);
            });
            response.setGoodsList(goodsResponses);
        }

        //退款订单记录
        if (orderDetailDTO.getRefundOrders() != null && orderDetailDTO.getRefundOrders().size() > 0) {
            List<RefundOrderResponse> refundOrderResponses = new ArrayList<>();
            orderDetailDTO.getRefundOrders().stream().forEach(orderRefundDTO -> {
                RefundOrderResponse refundOrderResponse = new RefundOrderResponse();
                BeanUtils.copyProperties(orderRefundDTO, refundOrderResponse);
                refundOrderResponses.add(refundOrderResponse);
            });
            response.setRefundOrders(refundOrderResponses);
        }
        //会员消费信息
        if (orderDetailDTO.getMemberConsumptiveInfo() != null) {
            OrderDetailDTO.MemberConsumptiveInfoDTO memberConsumptiveInfoDTO = orderDetailDTO.getMemberConsumptiveInfo();
            OrderDetailResponse.MemberConsumptionResponse memberConsumptionResponse = new OrderDetailResponse.MemberConsumptionResponse();
            BeanUtils.copyProperties(memberConsumptiveInfoDTO, memberConsumptionResponse);
            //优惠卡券
            if (memberConsumptiveInfoDTO.getCoupons() != null) {
                OrderDetailResponse.CouponResponse couponResponse = new OrderDetailResponse.CouponResponse();
                BeanUtils.copyProperties(memberConsumptiveInfoDTO.getCoupons(), couponResponse);
                memberConsumptionResponse.setCoupons(couponResponse);
            }
            // The member id on the response comes from the member consumption info's id, so it
            // stays unset when that info is null.
            response.setMemberId(memberConsumptiveInfoDTO.getId());
            response.setMemberConsumptionResponse(memberConsumptionResponse);
        }

        //可退款金额
        if (orderDetailDTO.getTotalRefundAmount() != null) {
            if (orderDetailDTO.getRealPayAmount() != null) {
                response.setReturnableAmount(orderDetailDTO.getRealPayAmount().subtract(orderDetailDTO.getTotalRefundAmount()));
            } else {
                response.setReturnableAmount(BigDecimal.ZERO);
            }
        } else {
            response.setReturnableAmount(orderDetailDTO.getRealPayAmount());
        }

        // Wraps the assembled detail in a success result.
        return ResultUtils.success(response);
    }
}

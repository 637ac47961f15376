/*
 * Builds gas-station work responses from service DTOs. It splits staff into on-duty and off-duty
 * lists, maps a page of shift records plus a summary row, and writes a one-row shift export as an
 * Excel workbook to the servlet response. The export adds up payment-channel and card-type figures
 * from per-shift count rows and score totals, then writes them after the two shift times. Those
 * values follow the same order as the 28 header titles, so the header list and the value list must
 * change together. All methods are static and share no state.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftCountDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftScoreCountDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordExportDTO;
import com.brivitra.complexserver.gaswork.mvc.service.dto.GasShiftsRecordListDTO;
import com.brivitra.dream.common.enums.MbrCardSpecEnum;
import com.brivitra.dream.common.enums.PayEntryEnum;
import com.brivitra.dream.common.utils.ExcelUtils;
import com.brivitra.dream.common.utils.RequestHeaderUtils;
import com.brivitra.merchantserver.api.merchant.mvc.service.command.WorkStatusCommand;
import com.brivitra.merchantserver.api.merchant.mvc.service.dto.WorkUserDTO;
import com.brivitra.microservice.common.PageResponse;

import java.io.BufferedOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * Static factory methods only; the final class cannot be subclassed.
 */
public final class GasResponseFactory {


    /**
     * 创建员工工作信息响应类
     * @param  workUserDTOList 员工列表
     * @param  autoWorkStatus 员工自动签退状态
     * @return
     */
    public static GasWorkUserResponse createWorkUserResponse(List<WorkUserDTO> workUserDTOList,Integer autoWorkStatus) {
        GasWorkUserResponse response= new GasWorkUserResponse();
        List<GasWorkUserResponse.WorkUser> toWorkList = new ArrayList<>();
        List<GasWorkUserResponse.WorkUser> offWorkList = new ArrayList<>();
        // Each DTO is copied by matching property names, so a WorkUser field is filled only when
        // the DTO has a property with the same name and compatible type.
        workUserDTOList.forEach(item -> {
            GasWorkUserResponse.WorkUser workUser=new GasWorkUserResponse.WorkUser();
            BeanUtils.copyProperties(item,workUser);
            // Only the TOWORK status value goes to the on-duty list; any other status value goes
            // to the off-duty list.
            if (item.getStatus().equals(WorkStatusCommand.StatusEnum.TOWORK.value)) {
                toWorkList.add(workUser);
            } else {
                offWorkList.add(workUser);
            }
        });
        response.setToWorkList(toWorkList);
        response.setOffWorkList(offWorkList);
        response.setAutoWorkStatus(autoWorkStatus);
        return response;
    }


    /**
     *创建班次记录响应类
     * @param shiftsRecordListDTO
     * @return
     */
    public static GasShiftRecordListResponse createShiftRecordListResponse(GasShiftsRecordListDTO shiftsRecordListDTO) {
        GasShiftRecordListResponse response =new GasShiftRecordListResponse();

        List<GasShiftsRecordDTO> data = shiftsRecordListDTO.getPageResponse().getItems();
        // When the page has no items, shiftRecordList stays unset and the response carries only
        // the summary, if any.
        if (!CollectionUtils.isEmpty(data)) {
            List<GasShiftRecord> items = new ArrayList<>();
            // Null entries are skipped, so the mapped list can be shorter than the page.
            data.stream().filter(e-> null!=e).forEach(item -> {
                    GasShiftRecord shiftRecord = GasShiftRecord.builder()
                            .shiftRecordId(item.getShiftRecordId())
                            .startDate(item.getStartTime())
                            .endDate(item.getEndTime())
                            //实收总额-退款总额
                            .realPay(item.getRealAmountTotal().subtract(item.getRefundTotalAmount()))
                            .discountAmount(item.getDiscountTotalAmount())
                            .rechargeAmount(item.getRechargeTotalAmount())
                            .giftAmount(item.getRechargeGiftTotalAmount())
                            .giftScore(item.getGiftScoreTotal())
                            .consumeScore(item.getConsumeScoreTotal()).build();
                    items.add(shiftRecord);
                });
            PageResponse<GasShiftRecord> pageResponse = new PageResponse();
            pageResponse.setItems(items);
            // The total is copied from the source page, not counted from the mapped items, so
            // skipped null entries do not change it.
            pageResponse.setTotal(shiftsRecordListDTO.getPageResponse().getTotal());
            response.setShiftRecordList(pageResponse);
        }

            GasShiftsRecordDTO collectData = shiftsRecordListDTO.getGasShiftsRecordDTO();
            // The summary row has no id or dates; its realPay is computed like the rows above,
            // e.g. real 500.00 minus refund 30.00 gives 470.00.
            if(Objects.nonNull(collectData)) {
                GasShiftRecord shiftRecord = GasShiftRecord.builder()
                        //实收总额-退款总额
                        .realPay(collectData.getRealAmountTotal().subtract(collectData.getRefundTotalAmount()))
                        .discountAmount(collectData.getDiscountTotalAmount())
                        .rechargeAmount(collectData.getRechargeTotalAmount())
                        .giftAmount(collectData.getRechargeGiftTotalAmount())
                        .giftScore(collectData.getGiftScoreTotal())
                        .consumeScore(collectData.getConsumeScoreTotal()).build();
                response.setShiftRecordSum(shiftRecord);
            }

        return response;
    }



    /**
     *创建班次流水导出响应类
     * @param  response
     * @param  data
     */
    public static void createExportShiftsRecordResponse(HttpServletResponse response,GasShiftsRecordExportDTO data) throws Exception {
        // Both shift times are written in this pattern in the export's first two columns.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ArrayList<String> strs = new ArrayList<>(64);
        // Header order is fixed: 2 shift times, 4 WeChat, 4 Alipay, 4 gasoline-card and 4
        // diesel-card columns, 2 discount, 3 gasoline-card and 3 diesel-card recharge columns, and
        // 2 score columns, 28 in all.
        Collections.addAll(strs,"开班时间", "班结时间","微信实收","微信收款笔数","微信退款"
              ,"微信退款笔数","支付宝实收","支付宝收款笔数","支付宝退款","支付宝退款笔数"
              , "汽油卡消费金额","汽油卡消费笔数","汽油卡退款金额","汽油卡退款笔数"
                ,"柴油卡消费金额","柴油卡消费笔数","柴油卡退款金额","柴油卡退款笔数"
                ,"优惠总金额","优惠总笔数"
                ,"汽油卡充值金额","汽油卡充值笔数","汽油卡赠送金额"
                ,"柴油卡充值金额","柴油卡充值笔数","柴油卡赠送金额"
                ,"赠送积分汇总","消耗积分汇总");


        // With no data, only the header titles go into the sheet.
        if(Objects.nonNull(data)){
            // A missing start time falls back to a fixed instant and a missing end time to the
            // current time, so both cells are always filled.
            Collections.addAll(strs,dateFormat.format(Optional.ofNullable(data.getStartTime()).orElse(new Date(1551369600000L))),
                    dateFormat.format(Optional.ofNullable(data.getEndTime()).orElse(new Date())));


            // Starting each total at scale 2 keeps at least two decimals in the output, so an
            // empty channel prints "0.00" instead of "0" (BigDecimal.add keeps the larger scale).
            BigDecimal wxAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal wxRealPayAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal wxRefundAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer wxCount = 0;
            Integer wxRefundCount = 0;

            BigDecimal aliAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal aliRealPayAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal aliRefundAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer aliCount = 0;
            Integer aliRefundCount = 0;

            BigDecimal qiyouConsumerAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal qiyouRefundAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer qiyouCount= 0;
            Integer qiyouRefundCount= 0;



            BigDecimal qiyouRechargeAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal qiyouRechargeGiftAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer qiyouRechargeCount= 0;

            BigDecimal chaiyouConsumerAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal chaiyouRefundAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer chaiyouCount= 0;
            Integer chaiyouRefundCount= 0;


            BigDecimal chaiyouRechargeAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            BigDecimal chaiyouRechargeGiftAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer chaiyouRechargeCount= 0;


            BigDecimal discountAmount = BigDecimal.ZERO.setScale(2,BigDecimal.ROUND_HALF_UP);
            Integer discountCount = 0;



            Long giftScore = 0L;
            Long useScore = 0L;



            List<GasShiftCountDTO> gasShiftCounts = data.getGasShiftCounts();
            if(!CollectionUtils.isEmpty(gasShiftCounts)){

                for (GasShiftCountDTO c : gasShiftCounts) {
                    // Rows without a pay entry are skipped entirely, including their recharge and
                    // discount figures.
                    if (c.getPayEntry() == null) {
                        continue;
                    }
                    if (PayEntryEnum.WXPAY.value == c.getPayEntry()) {
                        //微信
                        wxAmount = wxAmount.add(c.getTotalAmount());
                        // The WeChat column later shows real amount minus refunds, e.g. rows with
                        // real 100.00 and 50.00 and a refund of 20.00 give 130.00.
                        wxRealPayAmount = wxRealPayAmount.add(c.getRealAmountTotal());
                        wxRefundAmount = wxRefundAmount.add(c.getRefundTotalAmount());
                        wxCount = wxCount + c.getTotalCount();
                        wxRefundCount = wxRefundCount + c.getRefundTotalCount();
                    }
                    if (PayEntryEnum.ALIPAY.value == c.getPayEntry()) {
                        //支付宝
                        aliAmount = aliAmount.add(c.getTotalAmount());
                        aliRealPayAmount = aliRealPayAmount.add(c.getRealAmountTotal());
                        aliRefundAmount = aliRefundAmount.add(c.getRefundTotalAmount());
                        aliCount = aliCount+ c.getTotalCount();
                        aliRefundCount = aliRefundCount + c.getRefundTotalCount();
                    }
                    // Member-card consumption is split by card type; a card type that is neither
                    // gasoline nor diesel adds nothing here.
                    if (PayEntryEnum.MBR_CARD.value == c.getPayEntry()) {
                        if(MbrCardSpecEnum.GAS.value == c.getCardSpecId()){
                            qiyouConsumerAmount = qiyouConsumerAmount.add(c.getRealAmountTotal());
                            qiyouRefundAmount = qiyouRefundAmount.add(c.getRefundTotalAmount());
                            qiyouCount = qiyouCount + c.getTotalCount();
                            qiyouRefundCount = qiyouRefundCount + c.getRefundTotalCount();
                        }
                        if(MbrCardSpecEnum.DIESEL.value == c.getCardSpecId()){
                            chaiyouConsumerAmount = chaiyouConsumerAmount.add(c.getRealAmountTotal());
                            chaiyouRefundAmount = chaiyouRefundAmount.add(c.getRefundTotalAmount());
                            chaiyouCount = chaiyouCount + c.getTotalCount();
                            chaiyouRefundCount = chaiyouRefundCount + c.getRefundTotalCount();
                        }
                    }
                    //汽油卡、柴油卡充值
                    if(null!=c.getCardSpecId()){
                        if(MbrCardSpecEnum.GAS.value == c.getCardSpecId()){
                            qiyouRechargeAmount = qiyouRechargeAmount.add(c.getRechargeTotalAmount());
                            qiyouRechargeGiftAmount = qiyouRechargeGiftAmount.add(c.getRechargeGiftTotalAmount());
                            qiyouRechargeCount = qiyouRechargeCount + c.getRechargeTotalCount();
                        }

                        if(MbrCardSpecEnum.DIESEL.value == c.getCardSpecId()){
                            chaiyouRechargeAmount = chaiyouRechargeAmount.add(c.getRechargeTotalAmount());
                            chaiyouRechargeGiftAmount = chaiyouRechargeGiftAmount.add(c.getRechargeGiftTotalAmount());
                            chaiyouRechargeCount = chaiyouRechargeCount + c.getRechargeTotalCount();
                        }


                    }

                    // Discounts are added from every row that has a pay entry, across all
                    // channels.
                    discountAmount = discountAmount.add(c.getDiscountTotalAmount());
                    discountCount = discountCount + c.getDiscountTotalCount();


                }

            }

            List<GasShiftScoreCountDTO> gasShiftScoreCounts = data.getGasShiftScoreCounts();
            if(!CollectionUtils.isEmpty(gasShiftScoreCounts)){
                for (GasShiftScoreCountDTO s : gasShiftScoreCounts) {
                    // Scores come from a separate list and are summed as Long; they are
                    // independent of the pay-entry rows above.
                    giftScore = giftScore + s.getScoreTotal();
                    useScore = useScore + s.getConsumeScoreTotal();
                }
            }

            // Values must follow the header order above: the WeChat and Alipay amounts have
            // refunds taken off here, while card consumption amounts are written as summed.
            Collections.addAll(strs,wxRealPayAmount.subtract(wxRefundAmount).toString(),String.valueOf(wxCount), wxRefundAmount.toString(),String.valueOf(wxRefundCount)
                    ,aliRealPayAmount.subtract(aliRefundAmount).toString(),String.valueOf(aliCount), aliRefundAmount.toString(),String.valueOf(aliRefundCount)
                    ,qiyouConsumerAmount.toString(),String.valueOf(qiyouCount), qiyouRefundAmount.toString(),String.valueOf(qiyouRefundCount)
                    ,chaiyouConsumerAmount.toString(),String.valueOf(chaiyouCount), chaiyouRefundAmount.toString(),String.valueOf(chaiyouRefundCount)
                    ,discountAmount.toString(),String.valueOf(discountCount)
                    ,qiyouRechargeAmount.toString(),String.valueOf(qiyouRechargeCount), qiyouRechargeGiftAmount.toString()
                    ,chaiyouRechargeAmount.toString(),String.valueOf(chaiyouRechargeCount), chaiyouRechargeGiftAmount.toString()
                    ,String.valueOf(giftScore), String.valueOf(useScore));

        }
        String[] cells = strs.toArray(new String[strs.size()]);

        BufferedOutputStream out =null;
        try {
        // The 28 passed here equals the number of header titles built above.
        XSSFWorkbook workbook = ExcelUtils.createExcel(cells,28);
        // Response headers are set before the body is written, because the workbook bytes follow
        // them on the output stream.
        RequestHeaderUtils.exportRequestHeader(response,"BJ");
        /** 导出 */
        out = new BufferedOutputStream(response.getOutputStream());
        workbook.write(out);
        }catch (Exception e) {
           // Export errors are printed and rethrown, so the caller is told of them.
           e.printStackTrace();
           throw e;
        } finally {
            // The stream is closed only if it was opened, since an exception from workbook
            // creation or header setup leaves it null.
            if (null != out) {
                out.close();
            }
        }

    }


}

package com.brivitra.merchantapi.merchant.web.request;

import io.swagger.annotations.ApiModel;

/**
 * BCRM同步修改商户，按商户编号；字段同新增
 */
@ApiModel("BCRM同步修改商户请求参数")
public class ModifyMerBCRMSyncRequest extends BCRMSyncMerchantRequest {
}

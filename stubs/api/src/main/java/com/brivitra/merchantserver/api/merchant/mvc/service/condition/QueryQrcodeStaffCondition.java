package com.brivitra.merchantserver.api.merchant.mvc.service.condition;

import lombok.Data;

/**
 * Stand-in for merchant-server's API: the query of the staff of QR codes (no caller reads a field).
 */
@Data
public class QueryQrcodeStaffCondition {
}

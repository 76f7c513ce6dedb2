/*
 * Stand-in for the Alipay security center's device report answer (not served here), with the fields
 * DeviceFpReporter reads.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}

/*
 * Stand-in for the Alipay security center's device report request (not served here), with the
 * fields DeviceFpReporter fills.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os;
    public Map<String, String> rpcVersion;
    public String bizType;
    public Map<String, String> bizData;
    public String deviceData;
}

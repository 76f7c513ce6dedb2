/*
 * Stand-in for the Alipay security center's device report service,
 * com.alipay.tscenter.biz.rpc.report.general (not served here; its server can't be had): called
 * through the RPC client (mrpc.core.h).
 */
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}

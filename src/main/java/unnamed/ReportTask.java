package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends the request through the client's report service and publishes the answer in
 * ReportClient.lastReportResult, where DeviceFpReporter waits for it. A failed call publishes a
 * result with success false.
 */
public class ReportTask implements Runnable {
    public final ReportClient client;
    public final DataReportRequest request;

    public ReportTask(ReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            ReportClient.lastReportResult = client.dataReportService.reportData(request);
        } catch (Throwable e) {
            DataReportResult failed = new DataReportResult();
            failed.success = false;
            ReportClient.lastReportResult = failed;
        }
    }
}

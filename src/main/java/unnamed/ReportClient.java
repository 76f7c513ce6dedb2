/*
 * Holds a remote-call client and two service proxies built for one server address. The constructor
 * puts the address into a config object, creates the client from the context, then requests the
 * bug-track and data-report services using that same config.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportClient implements ReportHolder {

	public w rpcClient = null;
	public BugTrackMessageService bugTrackService = null;
	public DataReportService dataReportService = null;

	/**
	 * Static, so one shared instance and one last result exist for the whole process.
	 */
	public static ReportClient instance;
	public static DataReportResult lastReportResult;

	public ReportClient(Context context, String addr) {
		aa config = new aa();
		config.a(addr);
		rpcClient = new h(context);
		bugTrackService = rpcClient.a(BugTrackMessageService.class, config);
		dataReportService = rpcClient.a(DataReportService.class, config);
	}
}

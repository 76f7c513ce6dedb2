/*
 * Stand-in for the Alipay security center's log service, com.alipay.tscenter.biz.rpc.deviceFp
 * (not served here; its server can't be had): called through the RPC client (mrpc.core.h). The
 * answer is the server's JSON text, e.g. {"success":true}.
 */
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String data);
}

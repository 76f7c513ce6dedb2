/*
 * Stand-in for the Alipay mobile RPC library's call settings, com.alipay.android.phone.mrpc.core.aa
 * (not served here): the address of the RPC gateway that the calls go to.
 */
package com.alipay.android.phone.mrpc.core;

public class aa {
    String gatewayUrl;

    public void a(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }
}

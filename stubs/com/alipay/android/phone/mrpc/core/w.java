/*
 * Stand-in for the Alipay mobile RPC library's client type, com.alipay.android.phone.mrpc.core.w (not
 * served here): makes a service interface whose calls go to the gateway that the settings name.
 */
package com.alipay.android.phone.mrpc.core;

public interface w {
    <T> T a(Class<T> service, aa settings);
}

/*
 * Stand-in for Tencent MTA statistics' com.tencent.wxop.stat.common.f (not served here, nor in the
 * WeChat SDK). Its byte decoding is the library's own and is not rebuilt: b() refuses, and
 * CommonUtils.decodeString then keeps its input, as it does on any failure.
 */
package com.tencent.wxop.stat.common;

public class f {
    public static byte[] b(byte[] data) {
        throw new UnsupportedOperationException("MTA statistics library not available");
    }
}

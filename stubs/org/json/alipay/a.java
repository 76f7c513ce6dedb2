/*
 * Stand-in for the Alipay SDK's JSON array type, org.json.alipay.a (not served here), handing on to
 * org.json: a list written as JSON text by toString().
 */
package org.json.alipay;

import org.json.JSONArray;

import java.util.List;

public class a extends JSONArray {
    public a(List<?> list) {
        super(list);
    }
}

/*
 * Stand-in for the Alipay mobile RPC library's client, com.alipay.android.phone.mrpc.core.h (not served
 * here), handing on to OkHttp and Gson. Each call of a service method is posted to the gateway
 * address as a JSON array of its arguments, with the header Operation-Type naming the interface and
 * method; a String result is the response body as it is, any other result the body read as JSON. An
 * address that can't be reached, or a response that is not 2xx, makes the call throw.
 */
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class h implements w {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public h(Context context) {
    }

    @Override
    public <T> T a(final Class<T> service, final aa settings) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        Request request = new Request.Builder()
                                .url(settings.gatewayUrl)
                                .header("Operation-Type", service.getName() + "." + method.getName())
                                .post(RequestBody.create(JSON, gson.toJson(args == null ? new Object[0] : args)))
                                .build();
                        try (Response response = client.newCall(request).execute()) {
                            if (!response.isSuccessful()) {
                                throw new IOException("RPC gateway answered HTTP " + response.code());
                            }
                            String body = response.body().string();
                            return method.getReturnType() == String.class ? body
                                    : gson.fromJson(body, method.getGenericReturnType());
                        }
                    }
                }));
    }
}

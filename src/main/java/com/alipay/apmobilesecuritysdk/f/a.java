/*
 * Keeps string values encrypted with AesUtil under a key and a name, either in the
 * SharedPreferences file named by key or in a JSON object returned by readSystemConfig(key). Each
 * method swallows every Throwable, so reads yield null and writes do nothing when input is blank,
 * data is absent or any step fails. The two system-config methods lock on the class object, so
 * only one of them runs at a time.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alipay.sdk.app.PayResultActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AesUtil;

public class a {

	/**
	 * Reads entry name from the private preferences file key and decrypts it; returns null when
	 * context, key or name is missing, when the stored text is blank or absent (the default is
	 * ""), or when decryption throws.
	 */
	public static String a(Context context, String key, String name) {
		String result = null;

		try {
			if (context == null || PayResultActivity.Helpers.isBlank(key)
					|| PayResultActivity.Helpers.isBlank(name)) {
				return result;
			}
			SharedPreferences sharePreference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
			String encryptedString = sharePreference.getString(name, "");
			if (PayResultActivity.Helpers.isBlank(encryptedString)) {
				return null;
			}
			result = AesUtil.decrypt(AesUtil.buildKey(), encryptedString);
		} catch (Throwable e) {
		}
		return result;
	}

	public static String a(String key, String name) {
		String result = null;
		synchronized (a.class) {
			try {
				if (PayResultActivity.Helpers.isBlank(key)
						|| PayResultActivity.Helpers.isBlank(name)) {
					return result;
				}

				String properties = PayResultActivity.Helpers.readSystemConfig(key);

				if (PayResultActivity.Helpers.isBlank(properties)) {
					return null;
				}

				// If the JSON has no member called name, getString throws JSONException, which the
				// catch below turns into a null result.
				JSONObject json = new JSONObject(properties);
				String encryptedString = json.getString(name);
				if (PayResultActivity.Helpers.isBlank(encryptedString)) {
					return null;
				}

				result = AesUtil.decrypt(AesUtil.buildKey(), encryptedString);
			} catch (Throwable e) {
			}
		}
		return result;
	}

	public static void a(Context context, String key, String name, String value) {
		try {
			if (PayResultActivity.Helpers.isBlank(key)
					|| PayResultActivity.Helpers.isBlank(name) || context == null) {
				return;
			}

			// Only ciphertext reaches the preferences: value is encrypted first, and
			// writePreferences gets a one-entry map from name to that ciphertext.
			String encryptedString = AesUtil.encrypt(AesUtil.buildKey(), value);

			HashMap<String, String> map = new HashMap<String, String>();
			map.put(name, encryptedString);
			PayResultActivity.Helpers.writePreferences(context, key, map);
		} catch (Throwable e) {
		}
	}

	public static void a(String key, String name, String value) {
		synchronized (a.class) {
			try {
				if (PayResultActivity.Helpers.isBlank(key)
						|| PayResultActivity.Helpers.isBlank(name)) {
					return;
				}

				String properties = PayResultActivity.Helpers.readSystemConfig(key);
				JSONObject json = new JSONObject();
				if (PayResultActivity.Helpers.hasText(properties)) {
					try {
						json = new JSONObject(properties);
					} catch (Exception e) {
						json = new JSONObject();
					}
				}

				json.put(name, AesUtil.encrypt(AesUtil.buildKey(), value));
				String encryptedString = json.toString();

				try {
					System.clearProperty(key);
				} catch (Throwable e) {

				}

				if (PayResultActivity.Helpers.isExternalStorageMounted()) {
					String path = ".SystemConfig" + File.separator + key;
					try {
						if (PayResultActivity.Helpers.isExternalStorageMounted()) {
							File f = new File(Environment.getExternalStorageDirectory(), path);
							if (f.exists() && f.isFile()) {
								f.delete();
							}
						}
					} catch (Exception e) {
					}
				}

			} catch (Throwable e) {
			}
		}
	}

}

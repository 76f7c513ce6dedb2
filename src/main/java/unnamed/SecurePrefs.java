/*
 * Stores strings in the default shared preferences as hex-encoded TripleDesCipher output, passing
 * the preference name as the extra cipher argument. readEncrypted and writeEncrypted share one key
 * from getKey, which caches it in the static sKey. Encrypt and decrypt failures are reported
 * through LogUtils.track and swallowed, so callers get null instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;

public class SecurePrefs
{
    /**
     * The cached key; when it is null or empty, getKey rebuilds it.
     */
    public static String sKey;

    public static String readEncrypted(LogContext logContext, Context context, String name, String fallback)
    {
        String ret = null;
        try
        {
            // When name is absent, the fallback is returned and then decrypted like a stored
            // value, so it must itself be hex ciphertext.
            String encryptedString = PreferenceManager.getDefaultSharedPreferences(context).getString(name, fallback);
            if (!TextUtils.isEmpty(encryptedString))
            {
                String key = getKey(context);
                try
                {
                    byte[] decrypted = TripleDesCipher.decrypt(key, HexCodec.decode(encryptedString), name);
                    ret = new String(decrypted);
                } catch (Exception e)
                {
                }
            }
            // A non-empty stored value that fails or decrypts to empty is reported with its name
            // and raw ciphertext, and ret stays null.
            if (!TextUtils.isEmpty(encryptedString) && TextUtils.isEmpty(ret))
            {
                LogUtils.track(logContext, "cp", "TriDesEncryptError", String.format("%s,%s", name, encryptedString));
            }
        } catch (Exception e)
        {
            PayResultActivity.Helpers.logWarning(e);
        }

        return ret;
    }

    public static void writeEncrypted(LogContext logContext, Context context, String name, String value)
    {
        try
        {
            String key = getKey(context);
            String encryptedString = null;
            try
            {
                // A null value makes getBytes throw, and the inner catch leaves encryptedString
                // null.
                encryptedString = HexCodec.encode(TripleDesCipher.encrypt(key, value.getBytes(), name));
            } catch (Exception e)
            {
            }
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encryptedString))
            {
                LogUtils.track(logContext, "cp", "TriDesDecryptError", name);
            }
            // The write still happens when encryption failed, so a failure stores null under name.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, encryptedString).apply();
        }
        catch (Throwable t)
        {
            PayResultActivity.Helpers.logWarning(t);
        }
    }

    public static String getKey(Context context)
    {
        if (TextUtils.isEmpty(sKey))
        {
            String pkgName = "";
            try
            {
                pkgName = context.getApplicationContext().getPackageName();
            } catch (Throwable t)
            {
                PayResultActivity.Helpers.logWarning(t);
            }

            // Pads the package name with '0' characters and keeps the first 24. For example, a
            // 10-character name plus 28 zeros gives 38 characters, which is cut to the name plus
            // 14 zeros, and names longer than 24 are truncated.
            sKey = (pkgName + "0000000000000000000000000000").substring(0, 24);
        }
        return sKey;
    }
}

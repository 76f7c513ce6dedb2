/*
 * Encrypts and decrypts byte arrays with DESede in CBC mode with PKCS5 padding. The key is built
 * from a string, and the IV comes from a helper given the cipher and a second string. Both methods
 * return null instead of throwing on any failure, so callers must check the result.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher {

    /**
     * EDE/CBC encryption
     *
     * @param k 密钥
     * @param m 要加密的数据
     * @param t 偏移量
     * @return 加密后的码
     */
    public static byte[] encrypt(String k, byte[] m, String t) {
        byte[] result = null;
        try {
            // getBytes uses the platform default charset. Key bytes of a length DESede rejects
            // make init throw, which ends in a null result.
            SecretKeySpec key = new SecretKeySpec(k.getBytes(), "DESede");
            Cipher aesenc = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            byte[] iv = PayResultActivity.Helpers.generateIv(aesenc, t);
            aesenc.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            result = aesenc.doFinal(m);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * EDE/CBC decryption
     *
     * @param k 密钥
     * @param m 要解密的数据
     * @param t 偏移量
     * @return 解密后的码
     */
    public static byte[] decrypt(String k, byte[] m, String t) {
        byte[] result = null;
        try {
            SecretKeySpec key = new SecretKeySpec(k.getBytes(), "DESede");
            Cipher aesdec = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Key and IV are built exactly as in encrypt, so undoing a result needs the k and t
            // used there.
            aesdec.init(Cipher.DECRYPT_MODE, key,
                    new IvParameterSpec(PayResultActivity.Helpers.generateIv(aesdec, t)));
            result = aesdec.doFinal(m);
        } catch (Exception e) {
        }
        return result;
    }
}

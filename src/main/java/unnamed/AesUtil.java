/*
 * Encrypts text with AES in CBC mode under a key stretched from a password by PBKDF2, and reverses
 * it. encrypt gets a fresh 16-byte salt from createKeySpec, derives a 128-bit key with 10
 * iterations, encrypts the text's default-charset bytes with the fixed vector from createIv, and
 * returns uppercase hex of the salt followed by the ciphertext. decrypt parses that hex, takes its
 * first 16 bytes as the salt to rebuild the same key, and decrypts the rest with the same vector.
 * Both methods return null on any failure instead of throwing.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 编码器
 */
public final class AesUtil {
    // 解密
    public static String decrypt(String password, String cipherHex) {
        // Bad hex, a wrong password that breaks the padding check, or the empty-result exception
        // below all land in the catch and end in null.
        try {
            // 生成密钥
            PBEKeySpec pendKeySpec = createKeySpec(password);

            // 密文长度
            int digitLength = cipherHex.length() / 2;
            byte[] digital = new byte[digitLength];
            for (int i = 0; i < digital.length; i++) {
                int index = i * 2;
                // A pair that is not hex throws NumberFormatException, which the outer catch turns
                // into null.
                Integer integer = Integer.valueOf(cipherHex.substring(index, index + 2), 16);
                digital[i] = integer.byteValue();
            }

            byte[] bret = null;

            byte[] myIv = createIv();

            // Sixteen bytes or fewer hold only the salt and no ciphertext block, so this counts as
            // a failure.
            if (digitLength <= 16) {// 解密失败
                bret = null;
            } else { // 通过密码创建密钥
                SecretKeyFactory skf = null;
                SecretKey sk = null;

                // 提取salt，salt为前16字节
                byte[] salt = new byte[16];
                System.arraycopy(digital, 0, salt, 0, salt.length);
                // Only the password is kept from the freshly salted spec; the stored salt, 10
                // iterations and 128 bits must match createKeySpec, or the derived key differs
                // from the one encrypt used.
                pendKeySpec = new PBEKeySpec(pendKeySpec.getPassword(), salt, 10, 128);

                skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                sk = skf.generateSecret(pendKeySpec);
                byte[] keyValue = sk.getEncoded();

                // 生成真正的密钥
                SecretKeySpec key = new SecretKeySpec(keyValue, "AES");

                // 功能：创建密码器
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                // 初始化密码器
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(myIv));

                // 解密
                bret = cipher.doFinal(digital, 16, digitLength - 16);
            }

            // 解密失败
            if (bret == null) {
                throw new Exception();
            }

            // 返回解密后的结果
            String strRet = new String(bret);

            // Bytes 0–31 and 127 make the result null, which rejects output that passed the
            // padding check but holds control characters; Java bytes are signed, so bytes above
            // 127 are negative and pass.
            boolean success = true;
            for (byte b : strRet.getBytes()) {
                if (b >= 0 && b <= 31 || b >= 127) {
                    success = false;
                    break;
                }
            }
            if (success) {
                return strRet;
            } else {
                return null;
            }

        } catch (Exception e) {
        }

        return null;
    }

    // 加密
    public static String encrypt(String password, String str) {
        try {
            // 生成密钥
            PBEKeySpec pendKeySpec = createKeySpec(password);

            // 明文字节数组
            byte[] digital = str.getBytes();

            // 生成向量
            byte[] myIv = createIv();

            // 通过密码创建密钥
            SecretKeyFactory skf = null;
            SecretKey sk = null;

            skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            sk = skf.generateSecret(pendKeySpec);
            byte[] keyValue = sk.getEncoded();

            // 生成真正的密钥
            SecretKeySpec key = new SecretKeySpec(keyValue, "AES");

            // 功能：创建密码器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // 初始化密码器
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(myIv));

            // 加密
            byte[] salt = pendKeySpec.getSalt();
            // The buffer holds the 16 salt bytes and then the padded ciphertext; for example 5
            // plaintext bytes pad to 16, giving 32 bytes and 64 hex characters.
            ByteBuffer buff = ByteBuffer.allocate(cipher.getOutputSize(digital.length) + salt.length);
            buff.put(salt);
            cipher.doFinal(ByteBuffer.wrap(digital), buff);

            // array() returns the whole backing array, salt prefix included.
            byte[] strRet = buff.array();

            // 将加密结果转换成hex格式
            String hex = "";
            if (strRet == null) {
                hex = "";
            } else {
                StringBuffer sb = new StringBuffer(strRet.length * 2);
                for (int i = 0; i < strRet.length; i++) {
                    // The high nibble comes first, then the low one; the & 0xf mask drops the sign
                    // extension of negative bytes, so (byte)0xA1 becomes "A1".
                    sb.append("0123456789ABCDEF".charAt((strRet[i] >> 4) & 0xf)).append(
                            "0123456789ABCDEF".charAt(strRet[i] & 0xf));
                }
                hex = sb.toString();
            }

            return hex;

        } catch (Exception e) {
        }
        return null;
    }

    // 生成向量
    public static byte[] createIv() {
        try {
            StringBuilder sb = new StringBuilder();
            // Only characters at even indices 0 to 46 are kept, 24 in all, and StringCodec turns
            // them into the vector bytes.
            for (int i = 0; i < 48; i += 2) {
                sb.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0".charAt(i));
            }
            return StringCodec.toBytes(sb.toString());
        } catch (Exception e) {
            // On failure null is returned, so the callers' IvParameterSpec construction fails and
            // they return null.
            e.printStackTrace();
        }
        return null;
    }

    //从password创建keySpec
    public static PBEKeySpec createKeySpec(String password)
            throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // The class name is decoded with StringCodec; its no-argument constructor and its
        // nextBytes(byte[]) method are called by reflection to fill the 16-byte salt.
        Class<?> clz = Class.forName(new String(StringCodec.toBytes(("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20="))));
        Object instance = clz.newInstance();
        byte[] salt = new byte[16];
        Method method = clz.getMethod("nextBytes", salt.getClass());
        method.setAccessible(true);
        method.invoke(instance, new Object[]{salt});

        // decrypt repeats these 10 iterations and 128-bit length when it rebuilds the spec with
        // the stored salt.
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }

    public static String buildKey() {
        String newString = new String();
        // Indices 0, 4, …, 56 select 15 characters of the literal, appended one at a time through
        // StringHelper.newBuilder.
        for (int loop = 0; loop < 58; loop = loop + 4) {
            newString = StringHelper.newBuilder(newString)
                    .append("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".charAt(loop)).toString();
        }
        return newString;
    }
}

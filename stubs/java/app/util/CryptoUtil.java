// Stands in for the one-key login SDK's internal token cipher: AES/CBC with a key and IV derived from
// the app's key.
package app.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.prelogin.AppInfoUtils;

public class CryptoUtil {
    /** 32 hex characters: the first 16 are the key, the rest the IV. */
    public static String deriveKey(String secret) {
        return AppInfoUtils.md5Hex(secret.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] encrypt(byte[] data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }
}

/*
 * Reads the running app's package identity through PackageManager and turns its first signing
 * certificate into an uppercase MD5 hex string. getAppSignatureMd5 passes the certificate bytes to
 * md5Hex. Both lookups return "-1" when the context is null or the package lookup yields nothing.
 */
package app.prelogin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AppInfoUtils {

    public static String getAppPackageName(Context context){
        if(context == null){
            return "-1";
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Only the package name is read from the result here.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A NameNotFoundException leaves packageInfo null, so the caller gets "-1" rather than an
        // exception.
        return packageInfo != null ? packageInfo.packageName : "-1";
    }

    public static String md5Hex(byte[] data){
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(data);
            byte[] byteDigest = md5.digest();
            for (byte byteDigest1 : byteDigest) {
                int i = byteDigest1 & 0xFF;
                // Masking with 0xFF gives 0..255, and values below 16 print as one hex digit, so a
                // zero is prepended: 10 becomes "0a". This keeps two characters per byte, which is
                // 32 for MD5's 16 bytes.
                if (Integer.toHexString(i).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(i));
                } else {
                    md5StrBuff.append(Integer.toHexString(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If digest setup throws, the trace is printed and the buffer is returned as built so far,
        // which is empty if the failure came before the loop.
        return md5StrBuff.toString();
    }

    public static String getAppSignatureMd5(Context context){
        if(context == null){
            return "-1";
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if(packageInfo != null){
            Signature[] signatures = packageInfo.signatures;
            if(signatures != null && signatures.length > 0){
                // Only the first signature is hashed, and the lowercase hex from md5Hex is
                // uppercased, so "a1b2..." becomes "A1B2...".
                Signature signature=signatures[0];
                return md5Hex(signature.toByteArray()).toUpperCase();
            }
        }
        return "-1";
    }

}

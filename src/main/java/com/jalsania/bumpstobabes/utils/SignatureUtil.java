package com.jalsania.bumpstobabes.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.jalsania.android.cache.utils.MD5Utils;

/**
 * The app's signing certificate as the "sg" parameter of every request, so the server can tell a
 * re-signed package: the MD5 of the first signature's text form, or "" when the package has none.
 */
public class SignatureUtil {

    private SignatureUtil() {
    }

    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                return MD5Utils.MD5Encode(signatures[0].toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Decides whether the installed package carries a signing certificate whose SHA-256 digest, as
 * lowercase hex, equals RELEASE_CERT_SHA256, and returns false on any lookup error.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Tamper check: the app must be signed with the maker's release certificate, known here by its
 * SHA-256 digest. That digest is not part of this source tree, so RELEASE_CERT_SHA256 is empty and
 * no signature matches it: every build made from this tree counts as not signed by the maker.
 */
public class SignChecker {
    public static final String RELEASE_CERT_SHA256 = "";

    public static boolean isSignValid(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A package with no signature array is treated as having no signatures, so the loop
            // ends without a match.
            Signature[] signatures = info.signatures != null ? info.signatures : new Signature[0];
            for (Signature signature : signatures) {
                // equalsIgnoreCase lets the constant be written in either case, while sha256
                // always produces lowercase.
                if (!RELEASE_CERT_SHA256.isEmpty() && RELEASE_CERT_SHA256.equalsIgnoreCase(sha256(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unknown package name or a missing digest algorithm, is
            // logged and ends in false rather than being thrown.
            Logger.log("SignChecker", "signature check failed", e);
        }
        android.util.Log.i("SignChecker", "not signed with the release certificate");
        return false;
    }

    public static String sha256(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x gives two hex digits per byte, so 0x0a becomes "0a", and the 32-byte digest is
            // always 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

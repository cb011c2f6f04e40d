// Stand-in for the ad SDK's request signer (ads.security.codec.CipherEncoder): the signing
// algorithm and key are not in the code, so without a key nothing is signed ("" = no signature).
package ads.security.codec;

import android.text.TextUtils;

public class CipherEncoder {

    public static String encryptBase64(String key, String text) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        throw new UnsupportedOperationException("signing algorithm not available");
    }
}

/*
 * Static helpers for checking the active network, reading a whole URL body as UTF-8 text, and
 * testing strings for null or empty.
 */
package dt.util.gamepu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.URL;

public class UtilTools {
    public static boolean isNetworkAvailable(Context c) {
        NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String downloadUrlToString(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            // Any failure, whether a malformed URL, I/O or decoding, gives null instead of an
            // exception, so callers must check the result.
            return null;
        }
    }

    public static boolean isStrNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}

/*
 * Fetches a remote feed, picks one entry and stores its message and link in static fields that
 * DialogExit reads. IsCheck blocks further fetches once a message is stored. ispa, which
 * DialogExit.CancelClick sets, stops CancelClick here from finishing the activity.
 */
package dt.util.gameout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.darkhero.magic.knight.darkhero;

import dt.util.gamepu.Constants;
import dt.util.gamepu.UtilTools;

public class LoadExit {
    public static String MessExit;
    public static String LinkExit;
    public static boolean IsCheck = false;
    public static boolean ispa = false;

    @SuppressLint("NewApi")
    public static void regExit(final Context c) {
        if(!UtilTools.isNetworkAvailable(c)) return;
        if (IsCheck) {
            return;
        }
        MessExit = null;
        LinkExit = null;
        // Permitting everything on the calling thread keeps the download below from raising
        // NetworkOnMainThreadException when it runs on the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder()
                            .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        String feed = UtilTools.downloadUrlToString(Constants.URL_EXIT);
        if(feed==null)
        {feed = "";}
        actvl = 0;
        if (UtilTools.isStrNullOrEmpty(feed))
            return;
        // Fields are split on '@': field 1 is an integer kept in actvl, and parseInt throws if it
        // is not a number. Field 2 is a comma list of id#message#link entries.
        String[] fields = feed.split("@");
        if (fields.length < 2)
            return;
        actvl = Integer.parseInt(fields[1].trim());
        if (fields.length < 3)
            return;
        String[] ads = fields[2].split(",");
        // Rounding gives 0 to length, and length wraps to 0; with two entries, draws below 0.25 or
        // from 0.75 up pick index 0.
        int idx = (int) Math.round(Math.random() * ads.length);
        if(idx==ads.length) idx = 0;
        try {
            String[] ad = ads[idx].split("#");
            if (ad.length >= 3)
                if (!ad[0].equalsIgnoreCase("30000")) {
                    MessExit = ad[1].trim();
                    LinkExit = ad[2].trim();
                    if (UtilTools.isStrNullOrEmpty(MessExit)) {
                        MessExit = null;
                        LinkExit = null;
                        return;
                    }
                    IsCheck = true;
                }
        } catch (Exception e) {
            MessExit = null;
            LinkExit = null;
        }

    }

    public static int actvl = 0;

    public static void CancelClick() {
        if (ispa) return;
        darkhero.act.finish();
    }
}

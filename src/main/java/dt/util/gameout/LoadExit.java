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
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder()
                            .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        String str = UtilTools.downloadUrlToString(Constants.URL_EXIT);
        if(str==null)
        {str = "";}
        actvl = 0;
        if (UtilTools.isStrNullOrEmpty(str))
            return;
        String[] str2 = str.split("@");
        if (str2.length > 0) {
            if (str2[0].equalsIgnoreCase("1")) {
            }
        }
        if (str2.length < 2)
            return;
        actvl = Integer.parseInt(str2[1].trim());
        if (str2.length < 3)
            return;
        String[] str3 = str2[2].split(",");
        int idx = (int) Math.round(Math.random() * str3.length);
        if(idx==str3.length) idx = 0;
        try {
            String[] str4 = str3[idx].split("#");
            if (str4.length >= 3)
                if (!str4[0].equalsIgnoreCase("30000")) {
                    MessExit = str4[1].trim();
                    LinkExit = str4[2].trim();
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

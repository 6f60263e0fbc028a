/*
 * Builds the exit dialog, whose text and buttons depend on the message that LoadExit.regExit
 * stores in LoadExit.MessExit and LinkExit. With a message, confirming opens LinkExit and closes
 * the activity, while the second button closes it without opening the link. With no message, it is
 * a plain quit prompt with a cancel button. Closing the activity from a button resets
 * LoadExit.IsCheck, so the next regExit call fetches again.
 */
package dt.util.gameout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.darkhero.magic.knight.darkhero;

import dt.util.gamepu.Constants;

public class DialogExit extends AlertDialog.Builder {

    public DialogExit(Context context) {
        super(context);
        // The cast throws ClassCastException unless an Activity is passed, and the button handlers
        // need that Activity to finish it.
        final Activity activity = (Activity) context;
        if (LoadExit.MessExit != null) {
            setTitle("Tải game");
        }else{
            setTitle("Thoát game");
        }
        if (LoadExit.MessExit != null) {
            setMessage(LoadExit.MessExit);
        } else {
            setMessage("Bạn có muốn thoát trò chơi ngay bây giờ?");
        }
        setCancelable(true);
        setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onOpenLink does nothing when no message is set, so in the plain quit dialog this
                // button only closes the activity.
                onOpenLink(activity);
                activity.finish();
                LoadExit.IsCheck = false;
                dialog.dismiss();
            }
        });
        if (LoadExit.MessExit != null) {
            setNegativeButton("Thoát game", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (LoadExit.MessExit != null) {
                        activity.finish();
                        LoadExit.IsCheck = false;
                    }
                    dialog.dismiss();
                }
            });
        } else {
            setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // MessExit is read again at click time, so this closes the activity only if a
                    // message was stored after the dialog was built.
                    if (LoadExit.MessExit != null) {
                        activity.finish();
                        LoadExit.IsCheck = false;
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    public static void CancelClick() {
        String str2 = "com.darkhero.magic.knight";
        // The char array takes all 25 characters of str2, so this is the same as comparing the
        // package name with str2; on a match, ispa makes LoadExit.CancelClick skip finishing.
        if (darkhero.act.getPackageName().equals(String.valueOf(new char[]{str2.charAt(0), str2.charAt(1), str2.charAt(2), str2.charAt(3), str2.charAt(4), str2.charAt(5), str2.charAt(6), str2.charAt(7), str2.charAt(8), str2.charAt(9), str2.charAt(10), str2.charAt(11), str2.charAt(12), str2.charAt(13), str2.charAt(14), str2.charAt(15), str2.charAt(16), str2.charAt(17), str2.charAt(18), str2.charAt(19), str2.charAt(20), str2.charAt(21), str2.charAt(22), str2.charAt(23), str2.charAt(24)}))) {
            Constants.game = true;
            LoadExit.ispa = true;
            return;
        }
        darkhero.act.finish();
    }

    public static void onOpenLink(Activity activity) {
        if (LoadExit.MessExit != null){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(LoadExit.LinkExit));
                // Any exception from parsing the link or starting a viewer is ignored, and the
                // caller still finishes the activity.
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}

package com.darkhero.magic.knight;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import dt.util.gameout.DialogExit;
import dt.util.gameout.LoadExit;
import dt.util.gamepu.Constants;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DarkheroTest {
    static darkhero start(String feed) throws Exception {
        Constants.URL_EXIT = Files.writeString(Files.createTempFile(null, null), feed).toUri().toString();
        LoadExit.IsCheck = false;
        return Robolectric.setupActivity(darkhero.class);
    }

    static ShadowAlertDialog back(darkhero activity, int button) {
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test // the start
    public void start() {
        Constants.URL_EXIT = "file:stubs/exit-feed.txt";
        LoadExit.IsCheck = false;
        assertSame(Robolectric.setupActivity(darkhero.class), darkhero.act);
        assertTrue(LoadExit.IsCheck);
        System.out.println(LoadExit.MessExit + " " + LoadExit.LinkExit);
    }

    @Test
    public void feedSkipsId30000AndEmptyMessageAndIsNotFetchedWhenCheckedOrOffline() throws Exception {
        for (String feed : new String[] {"1@2@30000#Ad#a", "1@2@1# #a"}) {
            start(feed);
            assertNull(LoadExit.MessExit);
            assertFalse(LoadExit.IsCheck);
            assertEquals(2, LoadExit.actvl);
        }
        darkhero activity = start("1@5@1#Ad#a");
        Constants.URL_EXIT = "file:none";
        LoadExit.regExit(activity);
        LoadExit.IsCheck = false;
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LoadExit.regExit(activity);
        assertEquals("Ad", LoadExit.MessExit);
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        darkhero activity = start("1@5@1#Ad#http://a");
        ShadowAlertDialog dialog = back(activity, BUTTON_POSITIVE);
        assertEquals("Tải game: Ad", dialog.getTitle() + ": " + dialog.getMessage());
        assertEquals("http://a", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        activity = start("1@5@1#Ad#http://a");
        back(activity, BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        activity = start("0");
        dialog = back(activity, BUTTON_NEGATIVE);
        assertEquals("Thoát game: Bạn có muốn thoát trò chơi ngay bây giờ?", dialog.getTitle() + ": " + dialog.getMessage());
        assertFalse(activity.isFinishing());
        back(activity, BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void packageCheckMarksTheOwnPackageAndFinishesAnother() throws Exception {
        darkhero own = start("0");
        DialogExit.CancelClick();
        assertTrue(Constants.game && LoadExit.ispa && !own.isFinishing());
        darkhero other = Robolectric.setupActivity(OtherPackage.class);
        DialogExit.CancelClick();
        assertTrue(other.isFinishing());
    }

    public static class OtherPackage extends darkhero {
        @Override
        public String getPackageName() {
            return "com.other";
        }
    }

    @Test
    public void loadExitCancelFinishesUnlessIspa() throws Exception {
        darkhero activity = start("0");
        LoadExit.ispa = true;
        LoadExit.CancelClick();
        assertFalse(activity.isFinishing());
        LoadExit.ispa = false;
        LoadExit.CancelClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests of the exit flow: each case writes a feed text to a temporary file, starts the
 * activity and waits for its background regExit, then checks the fields LoadExit parsed, the
 * dialog shown on Back and whether the activity finishes. The tests share static state in
 * Constants, LoadExit and darkhero.act, so start resets the URL and IsCheck before each launch.
 */
package com.darkhero.magic.knight;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.StrictMode;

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
        // The feed becomes a file: URI; clearing IsCheck lets the next regExit fetch again.
        Constants.URL_EXIT = Files.writeString(Files.createTempFile(null, null), feed).toUri().toString();
        LoadExit.IsCheck = false;
        darkhero activity = Robolectric.setupActivity(darkhero.class);
        // AsyncTask.execute uses the serial executor, so waiting on an empty task queued behind it
        // guarantees regExit has finished before assertions run.
        java.util.concurrent.CompletableFuture.runAsync(() -> {}, android.os.AsyncTask.SERIAL_EXECUTOR).get(); // after regExit
        return activity;
    }

    /**
     * Presses Back, clicks the given button of the newest dialog, drains the main looper, and
     * returns whichever dialog is newest afterwards.
     */
    static ShadowAlertDialog back(darkhero activity, int button) {
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void start() throws Exception {
        StrictMode.enableDefaults();
        assertSame(start(Files.readString(java.nio.file.Path.of("stubs/exit-feed.txt"))), darkhero.act);
        // Startup must leave the non-lax thread policy set by enableDefaults in place.
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
        assertTrue(LoadExit.IsCheck);
        System.out.println(LoadExit.MessExit + " " + LoadExit.LinkExit);
    }

    @Test
    public void feedSkipsId30000AndEmptyMessageAndIsNotFetchedWhenCheckedOrOffline() throws Exception {
        // An entry with id 30000, a whitespace-only message and a feed with only two fields all
        // leave MessExit null, while actvl still reads 2 from each.
        for (String feed : new String[] {"1@2@30000#Ad#a", "1@2@1# #a", "1@2\n"}) {
            start(feed);
            assertNull(LoadExit.MessExit);
            assertEquals(2, LoadExit.actvl);
        }
        darkhero activity = start("1@5@1#Ad#a");
        Constants.URL_EXIT = "file:none";
        // IsCheck is true after a successful load, so this call skips the fetch even though the
        // URL now points nowhere.
        LoadExit.regExit(activity);
        LoadExit.IsCheck = false;
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With IsCheck cleared but no active network, regExit again skips the fetch, so "Ad"
        // survives both calls.
        LoadExit.regExit(activity);
        assertEquals("Ad", LoadExit.MessExit);
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        darkhero activity = start("1@5@1#Ad#http://a");
        ShadowAlertDialog dialog = back(activity, BUTTON_POSITIVE);
        assertEquals("Tải game: Ad", dialog.getTitle() + ": " + dialog.getMessage());
        // The positive button on an ad dialog opens the feed link and finishes the activity; the
        // negative button below also finishes it.
        assertEquals("http://a", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        activity = start("1@5@1#Ad#http://a");
        back(activity, BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // A feed of "0" has no ad, so Back gives the plain exit confirmation, where only the
        // positive button finishes and nothing is started.
        activity = start("0");
        dialog = back(activity, BUTTON_NEGATIVE);
        assertEquals("Thoát game: Bạn có muốn thoát trò chơi ngay bây giờ?", dialog.getTitle() + ": " + dialog.getMessage());
        assertFalse(activity.isFinishing());
        back(activity, BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void packageCheckMarksTheOwnPackageForLoadExitCancelAndFinishesAnother() throws Exception {
        darkhero own = start("0");
        DialogExit.CancelClick();
        LoadExit.CancelClick();
        // With the app's own package name, DialogExit.CancelClick sets Constants.game and
        // LoadExit.ispa, and LoadExit.CancelClick then leaves the activity running.
        assertTrue(Constants.game && LoadExit.ispa && !own.isFinishing());
        LoadExit.ispa = false;
        LoadExit.CancelClick();
        assertTrue(own.isFinishing());
        // setupActivity runs onCreate again, so darkhero.act now refers to this subclass and
        // CancelClick acts on it.
        darkhero other = Robolectric.setupActivity(OtherPackage.class);
        DialogExit.CancelClick();
        assertTrue(other.isFinishing());
    }

    /**
     * Changes only the reported package name, so the package check sees a foreign package.
     */
    public static class OtherPackage extends darkhero {
        @Override
        public String getPackageName() {
            return "com.other";
        }
    }
}

/*
 * Activity that stores itself in the static act field, queues exit-feed registration on
 * AsyncTask's background executor during onCreate, and replaces the Back action with the exit
 * dialog.
 */
package com.darkhero.magic.knight;

import android.app.Activity;
import android.os.Bundle;

import dt.util.gameout.DialogExit;
import dt.util.gameout.LoadExit;

public class darkhero extends Activity {
    public static darkhero act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        android.os.AsyncTask.execute(() -> LoadExit.regExit(this));
    }

    @Override
    public void onBackPressed() {
        new DialogExit(this).show();
    }
}

/*
 * A receiver is registered in onCreate and unregistered in onDestroy, so it never outlives the
 * activity, and any ACTION_CLOSE broadcast finishes the screen.
 */
package com.galsania.bridaljewelleryphoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen, below the exit screen. Back opens Exit_Activity; its "Yes" broadcasts
 * "ACTION_CLOSE", which finishes this screen too.
 */
public class Select_Photo_Activity extends AppCompatActivity {
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen, so it stays below the exit screen and a No answer can
        // return to it.
        startActivity(new Intent(this, Exit_Activity.class));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}

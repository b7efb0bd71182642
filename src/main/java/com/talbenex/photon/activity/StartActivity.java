/*
 * Splash screen that shows a fixed layout in portrait without an action bar, then after three
 * seconds opens MainActivity and finishes itself. The Timer created in onCreate and cancelled in
 * onDestroy is what ties the delay to the activity's lifetime.
 */
package com.talbenex.photon.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talbenex.photon.R;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends AppCompatActivity {

    public Timer timer;
    public TimerTask splashTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();


        // open the main screen after the splash delay
        timer = new Timer();
        splashTask = new TimerTask() {
            // run executes on the Timer's own background thread, not the main thread. Finishing
            // the splash means Back from the main screen does not return to it.
            @Override
            public void run() {
                Intent mainIntent = new Intent(StartActivity.this, MainActivity.class);
                StartActivity.this.startActivity(mainIntent);
                StartActivity.this.finish();
            }
        };
        timer.schedule(splashTask, 3000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends keeps the main screen from opening.
        timer.cancel();
    }


}

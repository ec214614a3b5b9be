/*
 * Shows the splash layout while a background thread counts elapsed time in 100 ms ticks, adding a
 * tick only while the activity is not paused, and then starts AVRActivity. Lifecycle callbacks
 * steer the loop through two volatile flags: onPause and onResume freeze and resume the count, and
 * onDestroy stops the loop and prevents the launch.
 */
package ir.norlarel.avr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity  {
    /**
     * Elapsed unpaused milliseconds; only the worker thread reads or writes it.
     */
    private long ms=0;
    private long splashTime=2000;
    /**
     * Volatile because the UI thread writes these flags while the worker thread polls them.
     */
    private volatile boolean splashActive = true;
    private volatile boolean paused=false;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.splash);
        Thread mythread = new Thread() {
            @Override
            public void run() {
                try {
                    // With splashTime 2000 the loop needs 20 unpaused ticks, so about 2 s. The
                    // sleep runs on every pass, so while paused the thread keeps polling every 100
                    // ms without adding to the count.
                    while (splashActive && ms<splashTime) {
                        if(!paused)
                            ms=ms+100;
                            sleep(100);
                    }
                } catch(Exception e) {}
                finally
                {
                    // Runs in finally, so AVRActivity starts even if the sleep is interrupted,
                    // unless the splash was closed.
                    Intent intent = new Intent(Splash.this,AVRActivity.class);
                    if (splashActive) startActivity(intent);
                }
                }
        };
        mythread.start();
    }

    @Override
    protected void onPause() { super.onPause(); paused=true; }

    @Override
    protected void onResume() { super.onResume(); paused=false; }

    /**
     * Clearing the flag ends the loop within one tick and makes the finally block skip the launch.
     */
    @Override
    protected void onDestroy() { super.onDestroy(); splashActive=false; }
}

/*
 * Robolectric tests that drive the app's screens: the Splash activity the launcher resolves, the
 * AVRActivity chip list, the Viewer page a tap opens, the Info menu and the back-key exit dialog.
 * Each test gets a freshly set-up AVRActivity and its ListView. The helpers do the shared work:
 * row inflates an adapter row, text reads one of its TextViews, back presses BACK and returns the
 * dialog it shows, and click presses a dialog button.
 */
package ir.norlarel.avr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit creates a new instance for each test method, so these initializers build a created,
     * started and resumed activity per test.
     */
    private final AVRActivity activity = Robolectric.buildActivity(AVRActivity.class).setup().get();
    private final ListView list = (ListView) activity.findViewById(R.id.listView1);

    @Test
    public void launcherSplashShowsItsImageForTwoSecondsThenStartsTheList() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(activity.getPackageName());
        assertEquals(Splash.class.getName(),
                activity.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        // The clock is read before Splash is built, so the two-second check below covers its whole
        // delay.
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class, main).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.image);
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());
        Intent next;
        // The started intent appears only after Splash's delay, so this loop polls the shadow's
        // record every 50 ms, for at most 10 seconds.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null
                && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(50);
        }
        // At least 2000 ms must have passed, which shows the next screen is not started early.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(AVRActivity.class.getName(), next.getComponent().getClassName());
        // Splash never finishes itself: without noHistory, Exit's Yes would land back on it.
        int flags = activity.getPackageManager().getActivityInfo(splash.getComponentName(), 0).flags;
        assertTrue((flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
    }

    @Test
    public void listShowsEveryChipWithItsIconAndSizes() {
        assertEquals(45, list.getCount());
        View row = row(1);
        assertEquals("ATmega48", text(row, R.id.txt));
        assertEquals("Flash= 4 KB", text(row, R.id.flash));
        assertEquals("SRAM = 512 B", text(row, R.id.sram));
        assertEquals("EEPROM= 256 B", text(row, R.id.eeprom));
        ImageView icon = (ImageView) row.findViewById(R.id.flag);
        assertEquals(R.drawable.processor, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensTheViewerOnThatChipsPage() {
        // Position 13 is clicked with id 13; the list is expected to map that row to ATmega328 and
        // send its lower-case name.
        list.performItemClick(row(13), 13, 13);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("atmega328", sent.getStringExtra("str1"));
        // Resolving the intent against the manifest shows that it targets Viewer.
        assertEquals(Viewer.class.getName(),
                activity.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
        // Viewer is built with the very intent AVRActivity sent, so it reads the same "str1"
        // extra.
        Viewer viewer = Robolectric.buildActivity(Viewer.class, sent).setup().get();
        WebView web = (WebView) viewer.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/atmega328.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void everyChipHasItsPageWithItsSizes() throws Exception {
        // Each row's name, lower-cased, must name an asset page; for example, "ATmega48" opens
        // "atmega48.html". That page must contain the name and each size text exactly as the row
        // shows it.
        for (int i = 0; i < list.getCount(); i++) {
            View row = row(i);
            String name = text(row, R.id.txt);
            // open throws if the page is missing, which fails the test; try-with-resources closes
            // the stream.
            try (InputStream in = activity.getAssets().open(name.toLowerCase() + ".html")) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (int id : new int[] { R.id.txt, R.id.flash, R.id.sram, R.id.eeprom }) {
                    assertTrue(name, page.contains(text(row, id)));
                }
            }
        }
    }

    @Test
    public void infoMenuShowsAboutUntilOkAndIgnoresOtherItems() {
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        RoboMenuItem info = (RoboMenuItem) menu.getItem(0);
        assertEquals("Info", info.getTitle());
        assertEquals(R.drawable.help, shadowOf(info.getIcon()).getCreatedFromResId());
        assertTrue(activity.onOptionsItemSelected(info));
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("About AVR", shadowOf(about).getTitle());
        click(about, DialogInterface.BUTTON_POSITIVE);
        assertFalse(about.isShowing());
        // An unhandled item returns false, and the latest dialog is still the About one, so no new
        // dialog was shown.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(1)));
        assertSame(about, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeExitingAndOtherKeysKeepTheirDefault() {
        // A key other than BACK falls through to the default handling, which returns false and
        // shows no dialog.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowAlertDialog.getLatestDialog());
        AlertDialog exit = back();
        assertEquals("Exit خروج", shadowOf(exit).getTitle());
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        // A second BACK opens a new dialog, and its positive button finishes the activity.
        click(back(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private AlertDialog back() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, so the dialog state is settled
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Passing no convertView makes the adapter build a new row view on each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

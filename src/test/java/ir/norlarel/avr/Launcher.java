package ir.norlarel.avr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (a plain test run skips it): does Android's launcher part in Robolectric.
 * It starts the manifest's MAIN/LAUNCHER activity, then the activity that one starts, and prints
 * that screen's title and each row of its list. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves the single best MAIN/LAUNCHER match in this package. A manifest with no such
        // activity gives null here and a NullPointerException.
        Activity first = start(context.getPackageManager().resolveActivity(main, 0).activityInfo.name, main);
        Intent next;
        // Waits with no time limit for the first activity to start the next one. If it starts
        // nothing, this keeps looping.
        while ((next = shadowOf(first).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        Activity shown = start(next.getComponent().getClassName(), next);
        System.out.println(shown.getTitle());
        ListView list = (ListView) shown.findViewById(R.id.listView1);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(text(row, R.id.txt) + " | " + text(row, R.id.flash) + " | "
                    + text(row, R.id.sram) + " | " + text(row, R.id.eeprom));
        }
    }

    private static Activity start(String name, Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}

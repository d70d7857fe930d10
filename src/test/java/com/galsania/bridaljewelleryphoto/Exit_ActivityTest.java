/*
 * Robolectric tests move through the app the way a user does: they launch the launcher activity,
 * press back to open the exit screen, then check its grid, toolbar menu, buttons and back-key
 * dialog. Helpers start each intent for real, run the main looper so posted work happens, and read
 * started intents and broadcasts from shadows. Each test builds its own activities, but the
 * broadcast and toast checks read shared application shadows, so toasts are reset before each
 * check.
 */
package com.galsania.bridaljewelleryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Exit_ActivityTest {

    /** Starts the activity that an intent names, as Android would, and lets it lay out. */
    private static Activity start(Intent intent) throws Exception {
        // Resolves the class named in the intent's component, so the intent must be explicit, and
        // asSubclass fails at once if that class is not an activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through creation until it is resumed and visible, so its views
        // exist before the test reads them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the messages queued during startup, such as layout passes and posted tasks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Activity selectPhoto() throws Exception {
        // Starts from whatever activity the manifest marks as the launcher, without naming it.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galsania.bridaljewelleryphoto"));
    }

    private static Activity exitAbove(Activity select) throws Exception {
        // Back on the launcher only records the exit intent in the shadow, and start then creates
        // that activity.
        select.onBackPressed();
        return start(shadowOf(select).getNextStartedActivity());
    }

    private static Activity exitScreen() throws Exception {
        return exitAbove(selectPhoto());
    }

    private static RecyclerView grid(Activity exit) {
        return exit.findViewById(R.id.recycler_view);
    }

    private static String label(RecyclerView grid, int position) {
        // Binds into a new holder rather than reading laid-out children, so positions that are off
        // screen can be checked too.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.app_label)).getText().toString();
    }

    private static void click(Activity exit, int id) {
        Toolbar toolbar = exit.findViewById(R.id.toolbar);
        // Calls the handler directly with the toolbar's menu item, and an id missing from the menu
        // would pass null.
        exit.onOptionsItemSelected(toolbar.getMenu().findItem(id));
    }

    private static void assertReturnsToSelectPhoto(Activity exit) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(exit).getNextStartedActivity();
        assertEquals(Select_Photo_Activity.class.getName(), next.getComponent().getClassName());
        // The flag must be set so activities above the launcher are cleared, and the exit screen
        // must also finish itself.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());
    }

    private static void assertClosesApp(Activity select, Activity exit, Runnable yes) {
        yes.run();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 assumes the yes action sends the first broadcast the application sees in this
        // test.
        assertEquals("ACTION_CLOSE", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0).getAction());
        assertTrue(exit.isFinishing());
        // The launcher finishing shows that its receiver got ACTION_CLOSE once the looper ran.
        assertTrue(select.isFinishing());
    }

    private static void assertOpens(Activity exit, String link) {
        Intent next = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(link, next.getDataString());
    }

    @Test
    public void launcherBackOpensExitScreenWithGridAndTitle() throws Exception {
        Activity exit = exitScreen();
        RecyclerView grid = grid(exit);
        // Three columns and thirty entries: the grid must show every item that getAllItemList
        // returns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals("Anniversary Photo Frames", label(grid, 0));
        // getAllItemList is private, so reflection reads the source list and each bound label is
        // compared with it in order.
        Method allItems = Exit_Activity.class.getDeclaredMethod("getAllItemList");
        allItems.setAccessible(true);
        List<?> items = (List<?>) allItems.invoke(exit);
        for (int i = 0; i < 30; i++) {
            assertEquals(((MoreAppItemObject) items.get(i)).name, label(grid, i));
        }
        assertEquals(exit.getString(R.string.app_name),
                ((TextView) exit.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void gridCellOpensItsOwnLink() throws Exception {
        Activity exit = exitScreen();
        // Holders exist only for laid-out cells, and position 5 is row 1, column 2 (5 / 3 = 1, 5 %
        // 3 = 2), so it is on screen.
        grid(exit).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpens(exit, "https://play.google.com/store/apps/details?id=com.example.anniversaryphotocard");
        grid(exit).findViewHolderForAdapterPosition(5).itemView.performClick();
        assertOpens(exit, "https://play.google.com/store/apps/details?id=com.example.indianbridalphotosuit");
    }

    @Test
    public void yesButtonClosesExitAndSelectPhoto() throws Exception {
        Activity select = selectPhoto();
        final Activity exit = exitAbove(select);
        assertClosesApp(select, exit, new Runnable() {
            public void run() {
                exit.findViewById(R.id.yes).performClick();
            }
        });
    }

    @Test
    public void noButtonReturnsToSelectPhoto() throws Exception {
        Activity exit = exitScreen();
        exit.findViewById(R.id.no).performClick();
        assertReturnsToSelectPhoto(exit);
    }

    @Test
    public void backKeyAsksAndEachAnswerActs() throws Exception {
        Activity exit = exitScreen();
        exit.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Alert Dialog", shadowOf(dialog).getTitle().toString());
        assertEquals("Do You Want to Exit?", shadowOf(dialog).getMessage().toString());
        // The positive button is labelled No and the negative one Yes, so the labels are asserted
        // before each button is clicked by its role.
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertReturnsToSelectPhoto(exit);

        // A new launcher and exit screen are needed because the first exit screen has already
        // finished.
        Activity select = selectPhoto();
        final Activity second = exitAbove(select);
        second.onBackPressed();
        final AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertClosesApp(select, second, new Runnable() {
            public void run() {
                ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
        });
    }

    @Test
    public void menuSharesAndOpensStoreLinks() throws Exception {
        Activity exit = exitScreen();
        click(exit, R.id.share_app);
        Intent share = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Helper.sharestring + Helper.packagename, share.getStringExtra(Intent.EXTRA_TEXT));
        click(exit, R.id.moreapp);
        assertOpens(exit, Helper.accountstring);
        click(exit, R.id.rate_us);
        assertOpens(exit, Helper.packagename);
    }

    @Test
    public void withNoStoreAppEachLinkShowsToast() throws Exception {
        Activity exit = exitScreen();
        // checkActivities makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, which drives the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : new int[] {R.id.moreapp, R.id.rate_us}) {
            ShadowToast.reset();
            click(exit, id);
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        grid(exit).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // A failed launch must leave the exit screen open.
        assertTrue(!exit.isFinishing());
    }
}

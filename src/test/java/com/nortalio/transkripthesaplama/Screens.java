/*
 * Base class for the screen tests. It opens activities with Robolectric, records each one, and
 * closes them after every test. Android does not carry out navigation here: an action only records
 * an intent, and next reads that intent and opens the target itself. Async tasks wait on a paused
 * executor and main-looper work runs only on idle, so the helpers idle after each action to leave
 * a settled UI. Static helpers also write starting data straight through a new DatabaseHandler.
 */
package com.nortalio.transkripthesaplama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user would: taps, typing, menus, dialogs and returns. */
public abstract class Screens {
    /**
     * Kept newest first, so closeScreens tears down the most recently opened screen first.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * Async tasks queue here instead of running; next runs them all before it looks for a started
     * screen.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    protected Screens() {
        // JUnit builds a new instance for each test method, so every test gets its own executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void closeScreens() {
        // Pause, stop and destroy follow lifecycle order for each screen.
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        background.shutdown();
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so onResume work such as a list reload has already
        // happened.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(0, c);
        return c;
    }

    protected ActivityController<MainActivity> home() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The screen that the last action on {@code from} started, now opened. */
    protected <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // Pending async work and main-looper messages run first, because a screen may be started
        // from their results.
        background.runAll();
        idle();
        // Robolectric records started intents instead of launching them. Taking the next one
        // consumes it, so each started screen is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Comes back to a screen that another one covered. */
    protected static void back(ActivityController<?> c) {
        // Pausing and resuming replays onResume, which DersBilgileri uses to reload, without
        // recreating the activity.
        c.pause().resume();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the work of background loopers (such as a list filter) and its results. */
    protected static void settle() {
        // Idles every looper Robolectric tracks, then the main one again, so results posted back
        // from other loopers also run.
        for (Looper l : ShadowLooper.getAllLoopers()) shadowOf(l).idle();
        idle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * setText notifies text watchers such as the course search box, but this helper does not idle;
     * settle or a later helper runs the queued work.
     */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Matches on each entry's toString, which for SpinnerModel is its label. The test fails if no
     * entry matches.
     */
    protected static void select(Activity a, int spinnerId, String label) {
        Spinner s = (Spinner) a.findViewById(spinnerId);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(label)) {
                s.setSelection(i);
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    protected static List<String> offered(Activity a, int spinnerId) {
        Spinner s = (Spinner) a.findViewById(spinnerId);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) labels.add(s.getItemAtPosition(i).toString());
        return labels;
    }

    /** Chooses an item of the screen's own options menu. */
    protected static void menu(Activity a, int itemId) {
        // Looks the item up in the menu the activity inflated and calls the handler directly
        // instead of clicking.
        MenuItem item = shadowOf(a).getOptionsMenu().findItem(itemId);
        assertNotNull("no such menu item", item);
        a.onOptionsItemSelected(item);
        idle();
    }

    protected static ListView list(Activity a, int id) {
        // Idles first so pending adapter changes apply before the list is read.
        idle();
        return (ListView) a.findViewById(id);
    }

    /** The texts of one view in each row of a list, in order, on screen or scrolled off. */
    protected static List<String> column(Activity a, int listId, int viewId) {
        ListView l = list(a, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < l.getCount(); i++) {
            // Each row is built from the adapter with no recycled view, so rows that are not laid
            // out are still read.
            View row = l.getAdapter().getView(i, null, l);
            texts.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    protected static View row(Activity a, int listId, int position) {
        // getChildAt counts laid-out children, so position matches the adapter position only while
        // the list is not scrolled.
        return list(a, listId).getChildAt(position);
    }

    protected static void tap(Activity a, int listId, int position) {
        ListView l = list(a, listId);
        // Passes the laid-out row itself, since the list click handlers read the record id from a
        // view inside the row.
        l.performItemClick(l.getChildAt(position), position, l.getItemIdAtPosition(position));
        idle();
    }

    protected static void longPress(Activity a, int listId, int position) {
        ListView l = list(a, listId);
        // Calls the long-press listener directly, with the same row, position and id a real long
        // press passes.
        l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(position), position,
                l.getItemIdAtPosition(position));
        idle();
    }

    /** Chooses a row of the options dialog that a long press opened. */
    protected static void choose(int dialogListId, int position) {
        idle();
        // Takes the latest dialog of any kind, so it must be the option dialog just shown.
        ListView l = (ListView) ShadowDialog.getLatestDialog().findViewById(dialogListId);
        l.performItemClick(l.getChildAt(position), position, l.getItemIdAtPosition(position));
        idle();
    }

    /** Answers the latest confirmation with its positive button and returns its message. */
    protected static String confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, which dismisses the dialog.
        String msg = shadowOf(d).getMessage().toString();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return msg;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // Stored data that a test starts from.

    protected static DatabaseHandler db() {
        // Each call opens a new handler on the application context.
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    protected static void profile() {
        Ogrenci o = new Ogrenci();
        o.setAdSoyad("Ayşe Yılmaz");
        o.setUniversite("Ege Üniversitesi");
        o.setBolum("Bilgisayar");
        o.setOgrenciNo("0519");
        db().SaveStudent(o, true);
    }

    /** Saves a semester and returns its id. */
    protected static int semester(String name, String type, int year) {
        Semester s = new Semester();
        s.setAdi(name);
        s.setTipi(type);
        s.setYili(year);
        db().SaveSemester(s, true);
        // The new id is found by name among all semesters, so semester names must be unique within
        // a test.
        for (Semester saved : db().GetAllSemester(-1)) if (saved.getAdi().equals(name)) return saved.getId();
        throw new AssertionError();
    }

    /** Saves a course of the catalogue and returns its id. */
    protected static int course(String code, String name, double credit) {
        Ders d = new Ders();
        d.setCode(code);
        d.setName(name);
        d.setCredit(credit);
        d.setSemester("GÜZ");
        d.setClassDegree(1);
        db().SaveCourse(d, true);
        // Found the same way by code, so codes must be unique within a test; every course gets GÜZ
        // and class 1.
        for (Ders saved : db().GetAllCourses()) if (saved.getCode().equals(code)) return saved.getId();
        throw new AssertionError();
    }

    /** Records a course taken in a semester with a grade of the seeded scale (1 AA ... 9 FF). */
    protected static void take(int semesterId, int courseId, int gradeId) {
        // Grade ids refer to the seeded scale as listed: 1 AA 4.0, 3 BB 3.0, 5 CC 2.0, 7 DD 1.0, 9
        // FF 0.0.
        OgrenciDers od = new OgrenciDers();
        od.setCourseId(courseId);
        od.setCourseGradeId(gradeId);
        od.setSemesterId(semesterId);
        db().SaveStudentCourse(od, true);
    }
}

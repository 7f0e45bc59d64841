/*
 * Holds a runnable test plus static helpers that MainActivityTest reuses. run starts the activity,
 * prints it, then handles each step: a tap or a back press, then either a print or, once the
 * activity is finishing, teardown and a stop. Each helper first looks up the ListView, which idles
 * the main looper so pending layout has made the rows before they are read.
 */
package com.blogspot.priritro.ncertbooks;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric, its host here, and prints what the screen shows
 * after each step, one line a row (label | title | size line). Steps come from -Dtaps, e.g.
 * "3,1,0,back": row positions to tap, and back for the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        print("start", activity);
        // A missing property gives one empty step, skipped below; any step that is neither a
        // number nor "back" throws NumberFormatException and ends the run.
        for (String step : System.getProperty("taps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("back")) back(activity);
            else tap(activity, Integer.parseInt(step));
            // Back at level 0 finishes the activity, so teardown here runs onDestroy, which closes
            // the database.
            if (activity.isFinishing()) {
                controller.pause().stop().destroy();
                System.out.println("== " + step + ": the app has closed");
                return;
            }
            print(step, activity);
        }
    }

    private static void print(String step, Activity activity) {
        System.out.println("== " + step);
        for (String row : screen(activity)) System.out.println(row);
    }

    static ListView listView(Activity activity) {
        // Runs pending main-thread work so a newly set adapter has laid out its child rows.
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity sets the ListView as its whole content view, so it is child 0 of the
        // content frame.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // the rows on screen, as their TextViews hold them
    static List<String> screen(Activity activity) {
        ListView listView = listView(activity);
        List<String> rows = new ArrayList<>();
        // Reads the laid-out child views, not the adapter, so only rows that have been drawn are
        // listed.
        for (int i = 0; i < listView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) listView.getChildAt(i);
            rows.add(text(row, R.id.ivIcon) + " | " + text(row, R.id.tvName) + " | " + text(row, R.id.fileSize));
        }
        return rows;
    }

    private static CharSequence text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    static void tap(Activity activity, int position) {
        ListView listView = listView(activity);
        // Goes through the click listener as a user tap would; using getChildAt(position) assumes
        // the list is unscrolled, so child index equals position.
        listView.performItemClick(listView.getChildAt(position), position, listView.getItemIdAtPosition(position));
    }

    static void back(Activity activity) {
        // Both halves are sent because Activity acts on the back key when it is released after
        // being pressed, which then calls onBackPressed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

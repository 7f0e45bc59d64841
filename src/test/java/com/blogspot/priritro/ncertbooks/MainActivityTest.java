/*
 * Checks MainActivity end to end through the RunApp helpers, comparing each screen with rows
 * written as "label | title | size". Each test starts a fresh activity, so every drill-down begins
 * at the class list. The taps follow the rows below: position 3 is the 10th class, then 1 is
 * English, then 0 is Mathematics.
 */
package com.blogspot.priritro.ncertbooks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.blogspot.priritro.ncertbooks.RunApp.back;
import static com.blogspot.priritro.ncertbooks.RunApp.listView;
import static com.blogspot.priritro.ncertbooks.RunApp.screen;
import static com.blogspot.priritro.ncertbooks.RunApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final List<String> CLASSES = Arrays.asList(
            "I | 1st Class | Number of Books : 2",
            "II | 2nd Class | Number of Books : 2",
            "III | 3rd Class | Number of Books : 2",
            "X | 10th Class | Number of Books : 4",
            "XII | 12th Class | Number of Books : 3");
    /**
     * The order follows MEDIUMS in MainActivity, and the All count of 4 is the sum 2 + 1 + 1 of
     * the other three.
     */
    private static final List<String> MEDIUMS_OF_10 = Arrays.asList(
            "A | Medium : All | Number of Books : 4",
            "E | Medium : English | Number of Books : 2",
            "H | Medium : Hindi | Number of Books : 1",
            "U | Medium : Urdu | Number of Books : 1");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create through resume, so onCreate has already shown level 0.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startListsEveryClass() {
        assertEquals(CLASSES, screen(activity));
    }

    @Test
    public void tapOnClassListsItsMediums() {
        tap(activity, 3);
        assertEquals(MEDIUMS_OF_10, screen(activity));
    }

    @Test
    public void tapOnMediumListsItsBooks() {
        tap(activity, 3);
        // Position 1 is English, so the stored medium code becomes "E".
        tap(activity, 1);
        assertEquals(Arrays.asList(
                "M | Mathematics | Number of Chapters : 13",
                "S | Science | Number of Chapters : 6"), screen(activity));
    }

    @Test
    public void tapOnBookListsItsChaptersWithSizesAndFileNames() {
        tap(activity, 3);
        tap(activity, 1);
        tap(activity, 0);
        List<String> rows = screen(activity);
        // Fourteen rows for a book listed with 13 chapters, because the Contents row comes first.
        assertEquals(14, rows.size());
        assertEquals("C | Contents | 1.2 MB", rows.get(0));
        assertEquals("2 | Chapter - 2 | 399.9 KB", rows.get(2));
        assertEquals("12 | Chapter - 12 | NA", rows.get(12));
        RowItem contents = (RowItem) listView(activity).getItemAtPosition(0);
        RowItem last = (RowItem) listView(activity).getItemAtPosition(13);
        assertEquals("jemh1ps.pdf", contents.getSuburls());
        assertEquals("jemh113.pdf", last.getSuburls());
        // getPos is the row index i that showList stored, so the last of 14 rows holds 13.
        assertEquals(13, last.getPos());
    }

    @Test
    public void backReturnsUpEachListThenLeavesAndClosesTheCatalogue() {
        tap(activity, 3);
        tap(activity, 1);
        back(activity);
        assertEquals(MEDIUMS_OF_10, screen(activity));
        back(activity);
        assertEquals(CLASSES, screen(activity));
        // Two backs from the book list reach level 0 without closing; only the third back finishes
        // the activity.
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity closes the database, so a query through getInstance afterwards
        // is expected to throw.
        assertThrows(IllegalStateException.class, () -> DatabaseAccess.getInstance(activity).getQuotes());
    }
}

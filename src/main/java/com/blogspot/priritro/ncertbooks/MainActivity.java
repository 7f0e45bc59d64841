/*
 * Drives one ListView through four levels. onCreate opens the database and shows level 0. Each tap
 * stores the choice for the level on screen in a field and rebuilds the list one level deeper;
 * back rebuilds one level up, or leaves at level 0. Deeper levels query with the choices stored by
 * earlier taps, so showList(n) relies on taps at every level below n. onDestroy closes the
 * database that each query used.
 */
package com.blogspot.priritro.ncertbooks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

//launcher: classes, then mediums of a class, books of a medium and chapters of a book in one list
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

    // first letters are the medium codes that getSubNames takes; order as getMedBooks returns
    private static final String[] MEDIUMS = {"All", "English", "Hindi", "Urdu"};

    /**
     * Opened in onCreate before the first query and closed in onDestroy; every showList query runs
     * in between.
     */
    private DatabaseAccess databaseAccess;
    private ListView listView;
    /**
     * Set only by showList, so onItemClick and onBackPressed always act on the list now on screen.
     */
    private int level;
    /**
     * Kept when going back and overwritten by the next tap at that level, so a rebuilt parent list
     * queries with the same choices.
     */
    private String selectedClass, medium, bookName;
    /**
     * Raw class values are kept because rows show the ordinal form, e.g. "10" appears as "10th",
     * while queries need "10".
     */
    private List<String> classes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseAccess = DatabaseAccess.getInstance(this);
        // Must open before showList(0), which queries at once.
        databaseAccess.open();
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        showList(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RowItem rowItem = (RowItem) parent.getItemAtPosition(position);
        switch (level) {
            case 0:
                // Read from the raw list by position, not from the row title, which holds the
                // ordinal text.
                selectedClass = classes.get(position);
                break;
            case 1:
                // Only the first letter is kept, e.g. "English" gives "E" and "All" gives "A".
                medium = rowItem.getTitle().substring(0, 1);
                break;
            case 2:
                bookName = rowItem.getTitle();
                break;
            // Chapter rows at level 3 have no deeper list, so a tap there does nothing here.
            default:
                return;
        }
        showList(level + 1);
    }

    // level is also ImageAdapter2's mode: 0 classes, 1 mediums, 2 books, 3 chapters
    private void showList(int level) {
        // Set before the rows are built, so a tap on the new list is handled for this level.
        this.level = level;
        List<RowItem> rowItems = new ArrayList<>();
        switch (level) {
            case 0: {
                classes = databaseAccess.getClasses();
                List<String> books = databaseAccess.getNoOfBooksInClass2();
                for (int i = 0; i < classes.size(); i++) {
                    // The counts are paired by index, so getNoOfBooksInClass2 must give one entry
                    // per class in the same order, or get(i) throws.
                    rowItems.add(new RowItem(ordinal(classes.get(i)), books.get(i)));
                }
            }
            break;

            case 1: {
                List<String> books = databaseAccess.getMedBooks(selectedClass);
                // Loops over MEDIUMS, not the result, so getMedBooks must return at least four
                // counts in MEDIUMS order.
                for (int i = 0; i < MEDIUMS.length; i++) {
                    rowItems.add(new RowItem(MEDIUMS[i], books.get(i)));
                }
            }
            break;

            case 2: {
                List<String> names = databaseAccess.getSubNames(selectedClass, medium);
                List<String> chapters = databaseAccess.getNumOfChapts(selectedClass, medium);
                for (int i = 0; i < names.size(); i++) {
                    rowItems.add(new RowItem(names.get(i), chapters.get(i)));
                }
            }
            break;

            case 3: {
                List<String> names = databaseAccess.getChapNames(selectedClass, medium, bookName);
                List<String> sizes = databaseAccess.getSizeOfChapter(selectedClass, medium, bookName);
                List<String> urls = databaseAccess.getChaptUrlCode(selectedClass, medium, bookName);
                for (int i = 0; i < names.size(); i++) {
                    // "NA" passes through unchanged; any other value must parse as a byte count,
                    // e.g. "1258291" is shown as "1.2 MB".
                    String size = sizes.get(i).equals("NA") ? "NA"
                            : DatabaseAccess.humanReadableByteCount(Long.parseLong(sizes.get(i)));
                    rowItems.add(new RowItem(names.get(i), size, urls.get(i), i));
                }
            }
            break;
        }
        // A new adapter replaces the whole list each time, and level tells it which kind of row to
        // draw.
        listView.setAdapter(new ImageAdapter2(this, R.layout.items_tobe_inserted, rowItems, level));
    }

    // "1" gives "1st", "2" "2nd", "3" "3rd", any other class "th"
    private static String ordinal(String number) {
        switch (number) {
            case "1":
                return "1st";
            case "2":
                return "2nd";
            case "3":
                return "3rd";
            default:
                return number + "th";
        }
    }

    @Override
    public void onBackPressed() {
        // At level 0 the default back handling finishes the activity.
        if (level > 0) {
            showList(level - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // After this, queries through DatabaseAccess throw IllegalStateException, as
        // MainActivityTest checks.
        databaseAccess.close();
        super.onDestroy();
    }
}

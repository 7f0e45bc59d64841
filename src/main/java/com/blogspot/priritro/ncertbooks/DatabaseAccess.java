/*
 * Reads a book catalogue from the SQLite table new_books and returns each result as a list of
 * strings. Callers get the one shared object through getInstance, call open() to obtain the
 * connection, run queries, then close(). Most queries filter by class, by medium code (where "A"
 * drops the medium filter) and by book name, and read columns by position: 1 holds the class, 2
 * the medium code, 4 a name, 5 a chapter count, 6 a file-name prefix and 8 onward file sizes. A
 * static helper formats byte counts.
 */
package com.blogspot.priritro.ncertbooks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    /**
     * Built once in the constructor from the first caller's context, then reused for every open().
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open() runs, so every query method needs open() called first.
     */
    private SQLiteDatabase database;
    /**
     * Shared across callers; later Context arguments to getInstance are ignored once this is set.
     */
    private static DatabaseAccess instance;

    /**
     * Private constructor to avoid object creation from outside classes.
     *
     * @param context
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DatabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Each call replaces the stored connection with the one the helper returns.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // Guards the case where open() was never called; after closing, queries fail until open()
        // is called again.
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Read the second column of every row in new_books.
     *
     * @return a List of the column values
     */
    public List<String> getQuotes() {
        List<String> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM new_books", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column index 1 is read by position, so a change in the table's column order changes
            // what is returned.
            list.add(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }


    // get all classes in the class frame
    public List<String> getClasses() {
        List<String> list = new ArrayList<>();

        // GROUP BY yields one row per class, and the numeric cast orders by id as a number, so
        // "10" sorts after "9" rather than after "1".
        Cursor cursor = database.rawQuery("SELECT * FROM new_books GROUP BY _class ORDER BY CAST(_id as INTEGER) ASC", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(cursor.getColumnIndex("_class")));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    // get number of books in each class
    public List<String> getNoOfBooksInClass2() {
        List<String> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT _class, COUNT(_class) FROM new_books GROUP BY CAST(_class as INTEGER)", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column 1 here is the COUNT, so the list holds counts only, one per class, in grouped
            // order.
            list.add(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    // get number of books inside selected class frame: total first, then per medium type : E, H, U
    public List<String> getMedBooks(String _class) {
        List<String> list = new ArrayList<>();

        Cursor cursorE = database.rawQuery("SELECT COUNT(_class) FROM new_books WHERE _class = ? AND _medium_code = 'E'", new String[]{String.valueOf(_class)});
        Cursor cursorH = database.rawQuery("SELECT COUNT(_class) FROM new_books WHERE _class = ? AND _medium_code = 'H'", new String[]{String.valueOf(_class)});
        Cursor cursorU = database.rawQuery("SELECT COUNT(_class) FROM new_books WHERE _class = ? AND _medium_code = 'U'", new String[]{String.valueOf(_class)});
        cursorE.moveToFirst();
        cursorH.moveToFirst();
        cursorU.moveToFirst();
        // The three counts are parsed and summed into the leading total, e.g. E=3, H=2, U=0 gives
        // ["5","3","2","0"].
        list.add("" + (Integer.parseInt(cursorE.getString(0)) + Integer.parseInt(cursorH.getString(0)) + Integer.parseInt(cursorU.getString(0))));
        list.add(cursorE.getString(0));
        list.add(cursorH.getString(0));
        list.add(cursorU.getString(0));
        cursorE.close();
        cursorH.close();
        cursorU.close();
        return list;
    }


    // get subject names from list
    public List<String> getSubNames(String _class, String med) {
        List<String> list = new ArrayList<>();
        Cursor cursorE;
        // "A" selects every medium for the class, and any other code is bound as the medium
        // filter.
        if (med.equals("A")) {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? ORDER BY CAST(_id as INTEGER) ASC", new String[]{String.valueOf(_class)});
        } else {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? AND _medium_code = ? ORDER BY CAST(_id as INTEGER) ASC", new String[]{String.valueOf(_class), med});
        }
        cursorE.moveToFirst();
        while (!cursorE.isAfterLast()) {
            // Column 4 per row; getNumOfChapts runs the same queries in the same order, so both
            // lists line up index by index.
            list.add(cursorE.getString(4));
            cursorE.moveToNext();
        }
        cursorE.close();
        return list;

    }

    // get no. of chapter part length
    public List<String> getNumOfChapts(String Class, String med) {
        List<String> list = new ArrayList<>();
        Cursor cursorE;
        if (med.equals("A")) {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? ORDER BY CAST(_id as INTEGER) ASC", new String[]{String.valueOf(Class)});
        } else {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? AND _medium_code = ? ORDER BY CAST(_id as INTEGER) ASC", new String[]{String.valueOf(Class), med});
        }
        cursorE.moveToFirst();
        while (!cursorE.isAfterLast()) {
            // Column 5 per row, in the same row order as getSubNames for the same arguments.
            list.add(cursorE.getString(5));
            cursorE.moveToNext();
        }
        cursorE.close();
        return list;
    }

    // get chapter names while reading
    public List<String> getChapNames(String Class, String med, String book_name) {
        List<String> list = new ArrayList<>();
        Cursor cursorE;
        if (med.equals("A")) {
            cursorE = database.rawQuery("SELECT _no_of_chapters FROM new_books WHERE _class = ? AND _book_name = ?", new String[]{String.valueOf(Class), String.valueOf(book_name)});
        } else {
            cursorE = database.rawQuery("SELECT _no_of_chapters FROM new_books WHERE _class = ? AND _medium_code = ? AND _book_name = ?", new String[]{String.valueOf(Class), med, String.valueOf(book_name)});
        }
        cursorE.moveToFirst();
        // Only the first matching row is used, and a count of 0 yields an empty list; a count of 2
        // gives ["Contents", "Chapter - 1", "Chapter - 2"].
        if (Integer.parseInt(cursorE.getString(0)) != 0) {
            list.add("Contents");
            for (int a = 1; a <= Integer.parseInt(cursorE.getString(0)); a++) {
                list.add("Chapter - " + a);
            }
        }
        cursorE.close();
        return list;
    }

    // get size of chapter files
    public List<String> getSizeOfChapter(String Class, String med, String book_name) {
        List<String> list = new ArrayList<>();
        Cursor cursorE;
        if (med.equals("A")) {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? AND _book_name = ?", new String[]{String.valueOf(Class), String.valueOf(book_name)});
        } else {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? AND _medium_code = ? AND _book_name = ?", new String[]{String.valueOf(Class), med, String.valueOf(book_name)});
        }
        cursorE.moveToFirst();
        if (Integer.parseInt(cursorE.getString(5)) != 0) {
            // sizes start at column 8: contents first, then one per chapter
            for (int b = 0; b <= Integer.parseInt(cursorE.getString(5)); b++) {
                if (cursorE.getString(8 + b) == null) {
                    list.add("NA");
                } else {
                    // Parsing and re-rendering writes the value as a plain decimal, e.g. "0042"
                    // becomes "42".
                    list.add("" + Long.parseLong(cursorE.getString(8 + b)));
                }
            }
        }
        cursorE.close();
        return list;
    }

    // get url code
    public List<String> getChaptUrlCode(String Class, String med, String book_name) {
        List<String> list = new ArrayList<>();
        Cursor cursorE;
        if (med.equals("A")) {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? AND _book_name = ?", new String[]{String.valueOf(Class), String.valueOf(book_name)});
        } else {
            cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = ? AND _medium_code = ? AND _book_name = ?", new String[]{String.valueOf(Class), med, String.valueOf(book_name)});
        }
        cursorE.moveToFirst();
        // A count of n yields n + 1 names, matching the n + 1 sizes from getSizeOfChapter; a count
        // of 0 gives an empty list.
        if (Integer.parseInt(cursorE.getString(5)) != 0) {
            for (int b = 0; b <= Integer.parseInt(cursorE.getString(5)); b++) {
                // Index 0 is the contents file, prefix + "ps.pdf".
                if (b == 0)
                    list.add(cursorE.getString(6) + "ps.pdf");
                // Chapters 1 to 9 get a leading zero, e.g. chapter 3 becomes prefix + "03.pdf".
                if (b >= 1 && b <= 9)
                    list.add(cursorE.getString(6) + "0" + b + ".pdf");
                // From 10 on the number is used as is, e.g. prefix + "12.pdf".
                if (b > 9)
                    list.add(cursorE.getString(6) + b + ".pdf");
            }
        }
        cursorE.close();
        return list;
    }

    // get total number of chapters in each class
    public List<String> getNoOfBooksInClass() {
        List<String> list = new ArrayList<>();

        // Slot a-1 holds class a, for classes 1 to 12.
        int[] books = new int[12];
        Cursor cursorE = database.rawQuery("SELECT * FROM new_books", null);
        cursorE.moveToFirst();
        while (!cursorE.isAfterLast()) {
            for (int a = 1; a <= 12; a++) {
                // Column 1 is compared as text with "1" to "12", so a row whose class is anything
                // else adds to no slot.
                if (cursorE.getString(1).equals("" + a))
                    books[a - 1] = books[a - 1] + Integer.parseInt(cursorE.getString(5));
            }
            cursorE.moveToNext();
        }
        for (int a = 0; a < 12; a++) {
            // Always 12 entries, class 1 first, with 0 for classes that have no rows.
            list.add(String.valueOf(books[a]));
        }
        cursorE.close();
        return list;
    }

    // get mediumwise chapter count of class 12: total first, then E, H, U
    public List<String> getMedWiseBooks(int class_no) {
        List<String> list = new ArrayList<>();

        // Slot 0 is the total, and slots 1 to 3 hold E, H and U.
        int[] books = new int[4];
        Cursor cursorE = database.rawQuery("SELECT * FROM new_books WHERE _class = 12", null);

        cursorE.moveToFirst();
        while (!cursorE.isAfterLast()) {
            // Rows with any other medium code add nothing to any slot.
            if (cursorE.getString(2).equals("E")) {
                books[1] = books[1] + Integer.parseInt(cursorE.getString(5));
            } else if (cursorE.getString(2).equals("H")) {
                books[2] = books[2] + Integer.parseInt(cursorE.getString(5));
            } else if (cursorE.getString(2).equals("U")) {
                books[3] = books[3] + Integer.parseInt(cursorE.getString(5));
            }
            // Recomputed on each row, so after the last row it holds the sum of the three medium
            // slots.
            books[0] = books[1] + books[2] + books[3];
            cursorE.moveToNext();
        }
        for (int a = 0; a < 4; a++) {
            list.add(String.valueOf(books[a]));
        }
        cursorE.close();
        return list;
    }


    // convert byte size to human-readable format
    @SuppressLint("DefaultLocale")
    public static String humanReadableByteCount(long bytes) {
        int unit = 1024;
        if (bytes < unit) return bytes + " B";
        // The exponent is the whole number of 1024 steps, e.g. 1536 bytes gives
        // log(1536)/log(1024) ≈ 1.06, so exp is 1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp 1 picks 'K', 2 'M', and so on through 'E'.
        String pre = "" + "KMGTPE".charAt(exp - 1);
        // With 1536 bytes this divides by 1024 to give 1.5, formatted as "1.5 KB".
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}

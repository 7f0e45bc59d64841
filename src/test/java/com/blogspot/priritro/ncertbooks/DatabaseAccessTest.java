/*
 * Runs DatabaseAccess queries under Robolectric and pins their results: catalogue totals, chapter
 * file names and sizes, empty lists for a book without chapters, the "A" medium code against a
 * single one, and byte formatting. A fresh instance is fetched and opened before each test and is
 * never closed here.
 */
package com.blogspot.priritro.ncertbooks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {

    private DatabaseAccess databaseAccess;

    @Before
    public void open() {
        // Robolectric's application context stands in for the activity that MainActivity passes.
        databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
    }

    @Test
    public void catalogueTotals() {
        assertEquals(Arrays.asList("6", "8", "10", "0", "0", "0", "0", "0", "0", "45", "0", "16"),
                databaseAccess.getNoOfBooksInClass());
        assertEquals(Arrays.asList("16", "8", "8", "0"), databaseAccess.getMedWiseBooks(12));
        assertEquals(Arrays.asList("1", "1", "2", "2", "3", "3", "10", "10", "10", "10", "12", "12", "12"),
                databaseAccess.getQuotes());
    }

    @Test
    public void chapterFileNamesAndMissingSize() {
        List<String> urls = databaseAccess.getChaptUrlCode("10", "E", "Mathematics");
        // Fourteen entries for a book shown with 13 chapters, because index 0 is the contents
        // entry; chapter n then sits at index n.
        assertEquals(14, urls.size());
        assertEquals("jemh1ps.pdf", urls.get(0));
        assertEquals("jemh109.pdf", urls.get(9));
        assertEquals("jemh110.pdf", urls.get(10));
        List<String> sizes = databaseAccess.getSizeOfChapter("10", "E", "Mathematics");
        assertEquals("1258291", sizes.get(0));
        // "NA" here is the marker that showList displays unchanged instead of parsing.
        assertEquals("NA", sizes.get(12));
    }

    @Test
    public void bookWithNoChaptersGivesEmptyLists() {
        // A book with no chapters yields empty lists rather than an error, so showList builds no
        // rows for it.
        assertEquals(0, databaseAccess.getChapNames("12", "U", "Tabiyat Hissa Awwal").size());
        assertEquals(0, databaseAccess.getSizeOfChapter("12", "U", "Tabiyat Hissa Awwal").size());
        assertEquals(0, databaseAccess.getChaptUrlCode("12", "U", "Tabiyat Hissa Awwal").size());
    }

    @Test
    public void allMediumsAgainstOne() {
        // "A" collects the books of every medium for the class, while "H" gives only that
        // medium's.
        assertEquals(Arrays.asList("Mathematics", "Science", "Ganit", "Riyazi"), databaseAccess.getSubNames("10", "A"));
        assertEquals(Arrays.asList("Ganit"), databaseAccess.getSubNames("10", "H"));
    }

    @Test
    public void humanReadableByteCountBelowAndAbove1024() {
        assertEquals("1023 B", DatabaseAccess.humanReadableByteCount(1023));
        // 1536 is 1.5 × 1024, so values from 1024 on switch to KB with one decimal, while 1023
        // stays in bytes.
        assertEquals("1.5 KB", DatabaseAccess.humanReadableByteCount(1536));
    }
}

/*
 * Opens the ncertnewbooks.sqlite database bundled with the app through SQLiteAssetHelper at
 * version 1; DatabaseAccess uses one for its connection.
 */
package com.blogspot.priritro.ncertbooks;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "ncertnewbooks.sqlite";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}

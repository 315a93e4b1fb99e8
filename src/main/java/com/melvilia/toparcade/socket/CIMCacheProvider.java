/*
 * Stores string settings in a private SharedPreferences file named PRIVATE_CIM_CONFIG, reached
 * through this ContentProvider via the content resolver. The static helpers pack each request into
 * the provider methods: putString sends the key and value to insert, remove sends the key as the
 * delete selection, and getString sends the key as the single projection entry to query. Booleans
 * are stored as the strings "true" or "false". No provider method reads the uri, the selection
 * arguments or the sort order.
 */
package com.melvilia.toparcade.socket;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class CIMCacheProvider extends ContentProvider {

    /** The provider's Uri: authority is the package name followed by ".cim.provider", as the manifest declares. */
    private static Uri uri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".cim.provider");
    }

    public static void putString(Context context, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        context.getContentResolver().insert(uri(context), values);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putString(context, key, Boolean.toString(value));
    }

    public static void remove(Context context, String key) {
        context.getContentResolver().delete(uri(context), key, null);
    }

    public static String getString(Context context, String key) {
        // The provider always returns one row, which holds null when the key is missing, so
        // moveToFirst succeeds and getString(0) yields null in that case. The null-cursor check
        // covers a resolver that returns no cursor.
        Cursor cursor = context.getContentResolver().query(uri(context), new String[]{key}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues value) {
        String key = value.getAsString("key");
        String v = value.getAsString("value");
        SharedPreferences sp = getContext().getSharedPreferences("PRIVATE_CIM_CONFIG", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getString sees the new value. An existing key is overwritten.
        sp.edit().putString(key, v).apply();
        return null;
    }

    @Override
    public int delete(Uri uri, String key, String[] selectionArgs) {
        SharedPreferences sp = getContext().getSharedPreferences("PRIVATE_CIM_CONFIG", Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
        // Returns 0 whether or not the key existed.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues value, String key, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String key, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        SharedPreferences sp = getContext().getSharedPreferences("PRIVATE_CIM_CONFIG", Context.MODE_PRIVATE);
        // the preference key is taken from the first projection entry
        String v = sp.getString(projection[0], null);
        cursor.addRow(new Object[]{v});
        return cursor;
    }

}

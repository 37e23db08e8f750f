/*
 * Reads every phone row from the contacts provider, one row per number, and builds a map from
 * display name to number. Keys are names, so two contacts with the same name share one entry.
 */
package com.dorravo.feiba.widget.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取手机通讯录: every contact's name with its phone number (spaces and dashes removed). A name with
 * several numbers keeps the last one read. Needs the READ_CONTACTS permission.
 */
public class ConstactUtil {

    public static Map<String, String> getAllCallRecords(Context context) {
        Map<String, String> records = new HashMap<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // ContentResolver.query can return null; the map is then returned empty.
        if (cursor == null) {
            return records;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows lacking a name or a number are skipped rather than stored with a null.
                if (name == null || number == null) {
                    continue;
                }
                // Example: "010-1234 5678" is stored as "01012345678".
                records.put(name, number.replace(" ", "").replace("-", ""));
            }
        } finally {
            // Closed in finally, so the cursor is released even if a read throws.
            cursor.close();
        }
        return records;
    }
}

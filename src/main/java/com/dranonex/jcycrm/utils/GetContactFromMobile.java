/*
 * Queries the contacts provider's phone table and turns each row into a PhoneInfoBean of name and
 * number, sorted by display name.
 */
package com.dranonex.jcycrm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dranonex.jcycrm.model.PhoneInfoBean;

import java.util.ArrayList;
import java.util.List;

/** Reads the device's contacts: one entry per phone number, with its contact's display name. */
public class GetContactFromMobile {

    public List<PhoneInfoBean> getPhoneNumberFromMobile(Context context) {
        List<PhoneInfoBean> list = new ArrayList<>();
        // The projection order fixes the column indexes: 0 is the name and 1 the number. A contact
        // with two numbers yields two entries.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor gives an empty list; the cursor is closed once every row has been read.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new PhoneInfoBean(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return list;
    }
}

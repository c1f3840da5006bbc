/*
 * Robolectric test of the contact picker: a ContentProvider registered under the contacts
 * authority serves three fixed rows, ContactActivity lists them, and a tap stores the chosen name
 * and a digits-only number in the importPhoneAddressBook preference, then finishes the picker. A
 * finished picker cannot be reused, so each pick builds a fresh one.
 */
package com.dranonex.jcycrm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactPickTest {

    /** The device's address book. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever projection the picker asks for, and each row supplies two
            // values, so the picker's projection must have two columns, name then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The numbers mix a country code, spaces and dashes so that the test can check each
            // form is normalised.
            cursor.addRow(new Object[]{"陈经理", "+86 139 0000 0021"});
            cursor.addRow(new Object[]{"刘师傅", "027-8420-0003"});
            cursor.addRow(new Object[]{"张主任", "+86 139-0000-0022"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aTappedContactIsStoredWithItsNumberNormalised() {
        WebTestSupport.loggedIn();
        // Registering under ContactsContract.AUTHORITY makes the picker's contacts query reach the
        // Contacts class.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.listView1);
        assertEquals(3, list.getAdapter().getCount());
        // The row view is built through the adapter, so the listener receives the same kind of
        // view a real tap would give it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // "+86 139 0000 0021" is stored as 13900000021: the +86 prefix and the spaces are dropped,
        // and name and number are quoted and joined by a comma.
        assertEquals("'陈经理','13900000021'", WebTestSupport.pref("importPhoneAddressBook"));
        // Picking a contact finishes the screen, which is why each later pick builds a new picker.
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(ContactActivity.class).setup().get();
        list = picker.findViewById(R.id.listView1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // For a landline number only the dashes are removed: 027-8420-0003 becomes 02784200003,
        // keeping its leading 0.
        assertEquals("'刘师傅','02784200003'", WebTestSupport.pref("importPhoneAddressBook"));

        picker = Robolectric.buildActivity(ContactActivity.class).setup().get();
        list = picker.findViewById(R.id.listView1);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // A +86 number with dashes loses both the prefix and the dashes, giving 13900000022.
        assertEquals("'张主任','13900000022'", WebTestSupport.pref("importPhoneAddressBook"));
    }
}

/*
 * Builds one batch of ContentProviderOperations for all contacts and applies it in a single
 * applyBatch call on the contacts authority. Each contact adds a raw-contact insert, followed by
 * data rows that point back to that insert by its index in the batch. Errors are logged, and the
 * method returns normally either way.
 */
package com.melreza.xch.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import com.socks.library.KLog;
import com.melreza.xch.bean.common.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes contacts into the phone book (needs WRITE_CONTACTS), e.g. the intercom numbers, so their
 * calls show a name.
 */
public class ContentProviderHelper {

    /**
     * Inserts each contact as a new entry with its name and all its numbers.
     */
    public static void insertContacts(Context context, List<Contact> contacts) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (Contact contact : contacts) {
            // The index this contact's raw-contact insert will have in the batch. For example,
            // after a first contact with two numbers, ops holds 4 entries (1 raw, 1 name, 2
            // phones), so rawIndex is 4.
            int rawIndex = ops.size();
            // A null account type and name create a local contact that is not tied to a sync
            // account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            // withValueBackReference fills RAW_CONTACT_ID with the id produced by the insert at
            // rawIndex when the batch runs.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName())
                    .build());
            // A contact with null numbers still gets its name row.
            if (contact.getNumbers() != null) {
                for (String number : contact.getNumbers()) {
                    // Each number is stored as a work phone.
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                            .build());
                }
            }
        }
        try {
            // Runs the whole batch together. Existing entries are not checked, so inserting the
            // same list twice adds every contact again.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            KLog.d("ContentProviderHelper", "inserted " + contacts.size() + " contact(s)");
        } catch (Exception e) {
            KLog.e("ContentProviderHelper", "insert contacts failed: " + e);
        }
    }
}

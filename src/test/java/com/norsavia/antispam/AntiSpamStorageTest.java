/*
 * Robolectric tests of the call filter's storage, using an SDK started before each test and a
 * DefaultStorage in private mode. One test puts an entry in list 1 and one in list 2, sets the
 * flags to 3 and saves. A new instance then loads one entry in each list, the list 2 number and
 * the flags. The other test walks create, replace, getItem, delete and deleteAll through their
 * return codes.
 */
package com.norsavia.antispam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.norsavia.NorsaVia;
import com.norsavia.antispam.impl.AntiSpamItem;
import com.norsavia.antispam.impl.AntiSpamStorage;

import java.nio.file.Files;

import norsavia.core.DefaultStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The call filter's black and white lists: kept apart, checked, and saved whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AntiSpamStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DefaultStorage storage = new DefaultStorage(Context.MODE_PRIVATE);

    @Before
    public void start() throws Exception {
        NorsaVia.initSdk(context, Files.createTempDirectory("sdk").toFile(), null);
    }

    /**
     * Builds an entry in the given list type with the given number and no text, with the second
     * and third arguments fixed at 1.
     */
    private static AntiSpamItem item(int type, String number) {
        return new AntiSpamItem(type, 1, 1, number, null);
    }

    @Test
    public void listsAreSavedAndLoadedBack() throws Exception {
        AntiSpamStorage lists = AntiSpamStorage.newInstance(context, storage);
        // create returns 0 on success. After loading, list 1 is counted as the black list and list
        // 2 as the white list.
        assertEquals(0, lists.create(item(1, "+70000000001")));
        assertEquals(0, lists.create(item(2, "+70000000002")));
        lists.setBlackWhiteFlags(3);
        lists.save();

        AntiSpamStorage loaded = AntiSpamStorage.newInstance(context, storage);
        assertEquals(1, loaded.getBlackListCount());
        assertEquals(1, loaded.getWhiteListCount());
        assertEquals("+70000000002", loaded.getItem(2, 0).mPhoneNumber);
        assertEquals(3, loaded.getBlackWhiteFlags());
    }

    @Test
    public void anEntryCantSitTwiceOrInBothLists() {
        AntiSpamStorage lists = AntiSpamStorage.newInstance(context, storage);
        assertEquals(0, lists.create(item(1, "100")));
        assertEquals(0, lists.create(item(1, "200")));
        // Adding 100 to list 2 while it sits in list 1 returns -2. Two text-only entries with
        // different texts both succeed. An unknown list type 3, or a second argument of 0, returns
        // -4.
        assertEquals(-2, lists.create(item(2, "100")));
        assertEquals(0, lists.create(new AntiSpamItem(1, 2, 2, null, "win a prize")));
        assertEquals(0, lists.create(new AntiSpamItem(1, 2, 2, null, "loan approved")));
        assertEquals(-4, lists.create(new AntiSpamItem(3, 1, 1, "300", null)));
        assertEquals(-4, lists.create(new AntiSpamItem(1, 0, 1, "300", null)));

        // replace accepts an entry equal to the one it replaces. It returns -2 when the new number
        // already belongs to another entry (200) and -3 for index 5, past the end.
        assertEquals(0, lists.replace(1, 0, item(1, "100")));
        assertEquals(-2, lists.replace(1, 0, item(1, "200")));
        assertEquals(-3, lists.replace(1, 5, item(1, "300")));
        assertEquals(0, lists.replace(1, 0, item(1, "300")));
        assertEquals(0, lists.replace(1, 0, new AntiSpamItem(1, 1, 1, "300", "spam offers")));
        assertEquals("spam offers", lists.getItem(1, 0).mText);

        // getItem hands out a new copy on each call, so changing one leaves the stored number,
        // 300, unchanged.
        AntiSpamItem copy = lists.getItem(1, 0);
        copy.mPhoneNumber = "999";
        assertEquals("300", lists.getItem(1, 0).mPhoneNumber);
        assertNotSame(copy, lists.getItem(1, 0));
        // List 2 is empty here, so getItem at index 0 throws. delete at index 4 of list 1 returns
        // -3 instead of throwing.
        assertThrows(IndexOutOfBoundsException.class, () -> lists.getItem(2, 0));
        assertEquals(-3, lists.delete(1, 4));
        assertEquals(0, lists.deleteAll(1));
        // After deleteAll returns 0, list 1 iterates as empty, and the unknown type 7 gives an
        // empty iterator rather than an error.
        assertFalse(lists.getIterator(1).hasNext());
        assertFalse(lists.getIterator(7).hasNext());
    }
}

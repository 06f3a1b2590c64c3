package com.elrevio.coin.commonpart.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ZidianItemEntity;
import com.elrevio.coin.circlev4.activity.ProgressContansActivity;
import com.elrevio.coin.commonpart.service.UpLoadDictionaryDataService;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary (bole.db): a dictionary answer given to the start service is kept, replacing the
 * one before, and ReadDbUtils reads a group back. The phone's contacts (DBPhoneAdress): the
 * contacts screen reads them and uploads them to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryAndContactsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aDictionaryAnswerReplacesTheKeptOneAndIsReadBackByGroup() {
        UpLoadDictionaryDataService service = Robolectric.buildService(UpLoadDictionaryDataService.class).create().get();
        // a dictionary answer (request 2) as SendHttpRequest hands it to the service
        service.getData("{\"code\":0,\"result\":[{\"list\":[" + item(1, 7, "互联网") + "," + item(2, 7, "金融") + "]},"
                + "{\"list\":[" + item(3, 8, "本科") + "]}]}", 0, 2);
        List<ZidianItemEntity> industries = read(7);
        assertEquals(2, industries.size());
        assertEquals("互联网", industries.get(0).getDictValue());
        assertEquals("金融", industries.get(1).getDictValue());
        assertEquals(1, read(8).size());

        service.getData("{\"code\":0,\"result\":[{\"list\":[" + item(4, 7, "教育") + "]}]}", 0, 2);
        assertEquals("教育", read(7).get(0).getDictValue());
        assertEquals(1, read(7).size());
        assertEquals(0, read(8).size());
    }

    @Test
    public void theContactsScreenUploadsThePhonesNamedContacts() {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        standIn.signIn(0);
        int before = standIn.server.records().list("phoneContacts").size();
        // as Activity_OpenPermiss opens it once the permission is granted
        Activity screen = Robolectric.buildActivity(ProgressContansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressContansActivity.class).putExtra("flag", "1")).setup().get();
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertEquals("通讯录上传完成", ((TextView) screen.findViewById(R.id.tv_progress_contans)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(before + 2, standIn.server.records().list("phoneContacts").size());
        JsonObject zhao = standIn.server.records().find("phoneContacts", "friendTetephone", "13800005555");
        assertEquals("赵敏", zhao.get("username").getAsString());
        assertEquals(1, zhao.get("uid").getAsInt());
        assertNull(standIn.server.records().find("phoneContacts", "username", "钱多多"));
    }

    private static String item(int id, int dictId, String value) {
        return "{\"id\":" + id + ",\"dictId\":" + dictId + ",\"dictName\":\"group" + dictId + "\",\"dictKey\":" + id
                + ",\"dictValue\":\"" + value + "\",\"dictRemark\":\"\",\"dictSort\":" + id + ",\"dictStatus\":0}";
    }

    /** Reads the group through ReadDbUtils, off the main thread as its callers would. */
    private static List<ZidianItemEntity> read(int dictId) {
        List<List<ZidianItemEntity>> answer = new ArrayList<>();
        new ReadDbUtils(RuntimeEnvironment.getApplication(), 1, dictId, (list, type) -> answer.add(list)).execute();
        assertTrue(StandIn.idleUntil(() -> !answer.isEmpty()));
        return answer.get(0);
    }

    /** The phone's address book: three contacts, one without a name, one without a number. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME});
                contacts.addRow(new Object[]{1, "赵敏"});
                contacts.addRow(new Object[]{2, ""});
                contacts.addRow(new Object[]{3, "钱多多"});
                contacts.addRow(new Object[]{4, "孙丽"});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (selection.endsWith("=1")) {
                phones.addRow(new Object[]{"138-0000 5555"});
            } else if (selection.endsWith("=2")) {
                phones.addRow(new Object[]{"13900001111"});
            } else if (selection.endsWith("=4")) {
                phones.addRow(new Object[]{"13900006666"});
            }
            return phones;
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
}

package com.elrevio.coin.commonpart.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ZidianItemEntity;
import com.elrevio.coin.commonpart.service.UpLoadDictionaryDataService;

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
 * one before, and ReadDbUtils reads a group back.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aDictionaryAnswerReplacesTheKeptOneAndIsReadBackByGroup() {
        UpLoadDictionaryDataService service = Robolectric.buildService(UpLoadDictionaryDataService.class).create().get();
        // a dictionary answer (request 2) as SendHttpRequest hands it to the service
        service.getData("{\"code\":0,\"result\":[{\"list\":[" + item(1, 7, "互联网") + "," + item(2, 7, "金融") + "]},"
                + "{\"list\":[" + item(3, 8, "本科") + "]}]}", 0, 2);
        // Items of a group are read back in the order they were given.
        List<ZidianItemEntity> industries = read(7);
        assertEquals(2, industries.size());
        assertEquals("互联网", industries.get(0).getDictValue());
        assertEquals("金融", industries.get(1).getDictValue());
        assertEquals(1, read(8).size());

        // The new answer replaces the whole dictionary: group 7 keeps only "教育" and group 8,
        // absent from it, is left empty.
        service.getData("{\"code\":0,\"result\":[{\"list\":[" + item(4, 7, "教育") + "]}]}", 0, 2);
        assertEquals("教育", read(7).get(0).getDictValue());
        assertEquals(1, read(7).size());
        assertEquals(0, read(8).size());
    }

    private static String item(int id, int dictId, String value) {
        // dictName is "group" plus dictId; dictKey and dictSort both equal id.
        return "{\"id\":" + id + ",\"dictId\":" + dictId + ",\"dictName\":\"group" + dictId + "\",\"dictKey\":" + id
                + ",\"dictValue\":\"" + value + "\",\"dictRemark\":\"\",\"dictSort\":" + id + ",\"dictStatus\":0}";
    }

    /** Reads the group through ReadDbUtils, off the main thread as its callers would. */
    private static List<ZidianItemEntity> read(int dictId) {
        List<List<ZidianItemEntity>> answer = new ArrayList<>();
        // The query runs as a task and calls back later; only its first answer is returned.
        new ReadDbUtils(RuntimeEnvironment.getApplication(), 1, dictId, (list, type) -> answer.add(list)).execute();
        assertTrue(StandIn.idleUntil(() -> !answer.isEmpty()));
        return answer.get(0);
    }
}

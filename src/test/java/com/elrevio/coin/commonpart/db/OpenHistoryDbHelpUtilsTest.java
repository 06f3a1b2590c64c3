/*
 * Runs the singleton search-history store through one sequence: it clears every row, adds words
 * under kinds 1 and 2, and then checks order, repeated words, lookup by word, and both ways of
 * deleting.
 */
package com.elrevio.coin.commonpart.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The search history of history.db: one row per word and kind, newest first, removed by word or
 * by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenHistoryDbHelpUtilsTest {

    @Test
    public void wordsAreKeptOncePerKindNewestFirstAndRemovedByWordOrKind() {
        OpenHistoryDbHelpUtils history = OpenHistoryDbHelpUtils.getInstance(RuntimeEnvironment.getApplication());
        // Clearing first keeps the lists below limited to this test's rows.
        history.DelAllData();

        history.Histroyintodata("读书", 1);
        history.Histroyintodata("产品", 1);
        history.Histroyintodata("读书", 1);
        // A word with an apostrophe must survive insert, read and delete by title.
        history.Histroyintodata("O'Reilly", 1);
        history.Histroyintodata("读书", 2);

        // The second 读书 under kind 1 is dropped rather than moved forward, so the order follows
        // each word's first insertion, latest first: O'Reilly, then 产品, then 读书.
        assertEquals(Arrays.asList("O'Reilly", "产品", "读书"), history.ReadHistoryData(1));
        assertEquals(Collections.singletonList("读书"), history.ReadHistoryData(2));
        assertEquals("产品", history.selectbyString("产品", 1));
        // When a word is missing for the given kind, selectbyString returns an empty string, not
        // null.
        assertEquals("", history.selectbyString("产品", 2));

        history.DelForTitle("O'Reilly", 1);
        assertEquals(Arrays.asList("产品", "读书"), history.ReadHistoryData(1));
        history.deleteHistory(1);
        assertEquals(Collections.emptyList(), history.ReadHistoryData(1));
        assertEquals(Collections.singletonList("读书"), history.ReadHistoryData(2));
    }
}

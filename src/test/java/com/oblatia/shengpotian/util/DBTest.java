/*
 * Robolectric test of the DB helper over the Records DAO reached through App.getDaoSession().
 * Records are saved, and saving one with an existing id replaces that row. findAll(type) returns
 * the records of that type, newest modify first, findOne looks a record up by videoId, and
 * deleteById removes it from both lookups. The @Before step empties the table, so counts start
 * from zero.
 */
package com.oblatia.shengpotian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.entity.Records;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

    @Before
    public void clear() {
        App.getDaoSession().getRecordsDao().deleteAll();
    }

    /**
     * Builds a record without an id; saveOrUpdate fills the id into this same object, and later
     * steps read it back with getId.
     */
    private static Records record(String title, int type, long modify, String videoId) {
        Records r = new Records();
        r.setTitle(title);
        r.setType(type);
        r.setModify(new Date(modify));
        r.setVideoId(videoId);
        return r;
    }

    @Test
    public void savesReplacesFiltersOrdersAndDeletes() {
        Records old = record("old", 0, 1000, "1");
        Records score = record("score", 1, 2000, "1");
        Records draft = record("draft", 0, 3000, "temp");
        DB.saveOrUpdate(old);
        DB.saveOrUpdate(score);
        DB.saveOrUpdate(draft);

        List<Records> lyrics = DB.findAll(0);
        assertEquals(2, lyrics.size());
        // Type 0 holds draft (modify 3000) and old (1000), and draft must come first, so findAll
        // orders by modify, newest first.
        assertEquals("draft", lyrics.get(0).getTitle());
        assertEquals("old", lyrics.get(1).getTitle());
        assertEquals(1, DB.findAll(1).size());
        assertEquals("draft", DB.findOne("temp").getTitle());
        // old and score share videoId "1", and findOne("1") must give score, the one with modify
        // 2000 rather than 1000.
        assertEquals("score", DB.findOne("1").getTitle());

        Records edited = record("edited", 0, 4000, "1");
        // With old's id, saveOrUpdate replaces that row, so type 0 still has two records and
        // edited (4000) now sorts first.
        edited.setId(old.getId());
        DB.saveOrUpdate(edited);
        assertEquals("edited", DB.findById(old.getId()).getTitle());
        assertEquals("edited", DB.findAll(0).get(0).getTitle());
        assertEquals(2, DB.findAll(0).size());

        DB.deleteById(draft.getId());
        assertNull(DB.findById(draft.getId()));
        // Deleting by id also removes the record from the videoId lookup.
        assertNull(DB.findOne("temp"));
        assertEquals(1, DB.findAll(0).size());
    }
}

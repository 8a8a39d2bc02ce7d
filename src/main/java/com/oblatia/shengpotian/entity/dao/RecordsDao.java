/*
 * Maps Records to the RECORDS table for greenDAO. createTable and dropTable manage the schema. The
 * bindValues pair writes an entity's nine fields into an insert or update statement, and readKey
 * and readEntity read them back from a cursor starting at a given column offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, which getKey and hasKey then report.
 * The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * must all stay aligned.
 */
package com.oblatia.shengpotian.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblatia.shengpotian.entity.Records;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "RECORDS".
 */
public class RecordsDao extends AbstractDao<Records, Long> {

    public static final String TABLENAME = "RECORDS";

    /**
     * Ordinal n corresponds to bind index n+1 and to cursor column offset+n below. Id maps to _id,
     * the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Modify = new Property(3, Date.class, "modify", false, "MODIFY");
        /**
         * Declared as int rather than Integer, matching the NOT NULL TYPE column and the primitive
         * field in Records.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Key = new Property(6, String.class, "key", false, "KEY");
        public final static Property ArtifactType = new Property(7, String.class, "artifactType", false, "ARTIFACT_TYPE");
        public final static Property LocalPath = new Property(8, String.class, "localPath", false, "LOCAL_PATH");
    }

    public RecordsDao(DaoConfig config) {
        super(config);
    }

    public RecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS, which does nothing when
        // RECORDS already exists. With false, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. MODIFY holds epoch
        // milliseconds, and TYPE is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORDS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"MODIFY\" INTEGER," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"VIDEO_ID\" TEXT," +
                "\"KEY\" TEXT," +
                "\"ARTIFACT_TYPE\" TEXT," +
                "\"LOCAL_PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORDS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Records entity) {
        // greenDAO reuses statements across entities, so the previous entity's values must be
        // cleared. Any null field is then left unbound, which SQLite stores as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns the next id. A set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        Date modify = entity.getModify();
        if (modify != null) {
            // Stores the date as epoch milliseconds, so new Date(1000) is written as 1000.
            stmt.bindLong(4, modify.getTime());
        }
        // Always bound, even for a fresh Records, where it is 0.
        stmt.bindLong(5, entity.getType());
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
        String artifactType = entity.getArtifactType();
        if (artifactType != null) {
            stmt.bindString(8, artifactType);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(9, localPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Records entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        Date modify = entity.getModify();
        if (modify != null) {
            stmt.bindLong(4, modify.getTime());
        }
        stmt.bindLong(5, entity.getType());
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
        String artifactType = entity.getArtifactType();
        if (artifactType != null) {
            stmt.bindString(8, artifactType);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(9, localPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns begin. A NULL _id yields null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Records readEntity(Cursor cursor, int offset) {
        // Offsets follow the Properties ordinals: with offset 0, title is column 1 and localPath
        // is column 8; with offset 3, title is column 4. TYPE is read without an isNull check
        // because the column is NOT NULL.
        return new Records(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, Records entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModify(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setType(cursor.getInt(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArtifactType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Records entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the SQLite row id equals _id. After this call the
        // object carries its database key and can be updated or deleted through this DAO.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Records entity) {
        // Returns null for a null entity, whereas hasKey below throws NullPointerException on one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Records entity) {
        // greenDAO's save uses this check: a null id means insert, and a set id means update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh on loaded Records.
        return true;
    }
}

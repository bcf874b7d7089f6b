/*
 * Maps HistoryBean objects to and from the six-column HISTORY_BEAN table. createTable and
 * dropTable run the DDL, bindValues writes an entity's fields into statement slots 1 to 6, and the
 * two readEntity methods rebuild one from cursor columns offset to offset+5. One column order is
 * shared by the Properties ordinals, the CREATE statement, the bind slots and the cursor offsets,
 * so a change to one must be matched in all four. The entity has no key column, so every key
 * method reports no key.
 */
package com.lanrilia.voice2text2.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanrilia.voice2text2.bean.HistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_BEAN", in greenDAO's generated form. HistoryBean has no key.
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Void> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /** Properties of entity HistoryBean: can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the readEntity cursor offsets, and the bind slots are these
         * ordinals plus one; for example, Type is ordinal 1, offset 1 and slot 2.
         */
        public final static Property Date = new Property(0, String.class, "Date", false, "DATE");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        public final static Property Text = new Property(3, String.class, "Text", false, "TEXT");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property Voice = new Property(5, String.class, "voice", false, "VOICE");
    }

    public HistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "HISTORY_BEAN" (...), which does nothing if the table exists; when it is false, SQLite
        // fails on an existing table. DaoMaster's OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" +
                "\"DATE\" TEXT," + // 0: Date
                "\"TYPE\" INTEGER," + // 1: type
                "\"TITLE\" TEXT," + // 2: Title
                "\"TEXT\" TEXT," + // 3: Text
                "\"FILE_PATH\" TEXT," + // 4: filePath
                "\"VOICE\" TEXT);"); // 5: voice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Clearing first drops any values left bound from an earlier use of this statement. Each
        // null field below is then simply left unbound, and SQLite stores it as NULL.
        stmt.clearBindings();
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(1, Date);
        }
        Integer type = entity.getType();
        if (type != null) {
            // The Integer type is unboxed and widened to long for bindLong.
            stmt.bindLong(2, type);
        }
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
        String Text = entity.getText();
        if (Text != null) {
            stmt.bindString(4, Text);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(6, voice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt on a NULL column does not give
        // null. This keeps an absent type null rather than turning it into a number.
        HistoryBean entity = new HistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Date
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Text
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // voice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        // Fills an existing entity in place from the same offsets as the constructor path, giving
        // each setter null for a NULL column.
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVoice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The rowId from the insert has nowhere to go, because the entity has no key field to receive
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HistoryBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

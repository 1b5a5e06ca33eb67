/*
 * Maps Knowledge to the KNOWLEDGE SQLite table for greenDAO's AbstractDao. bindValues writes an
 * entity into an insert or update statement, readEntity and readKey read it back from a cursor
 * row, and the id from an insert is stored on the entity. The six columns keep one order
 * everywhere, so any change must be made alike in Properties, createTable, the bind indexes and
 * the cursor offsets.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.valrevan.app.sql.greendao.Knowledge;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/** 
 * DAO for table "KNOWLEDGE".
*/
public class KnowledgeDao extends AbstractDao<Knowledge, Long> {

    public static final String TABLENAME = "KNOWLEDGE";

    /**
     * Properties of entity Knowledge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DocSsId = new Property(1, String.class, "docSsId", false, "DOC_SS_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property DocLableId = new Property(4, String.class, "docLableId", false, "DOC_LABLE_ID");
        /**
         * Ordinal 5 here means the labels value is bound at index 6 and read at offset + 5.
         */
        public final static Property Labels = new Property(5, String.class, "labels", false, "LABELS");
    };


    public KnowledgeDao(DaoConfig config) {
        super(config);
    }
    
    public KnowledgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is plain TEXT with no NOT NULL, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOC_SS_ID\" TEXT," + // 1: docSsId
                "\"DATE\" TEXT," + // 2: date
                "\"TITLE\" TEXT," + // 3: title
                "\"DOC_LABLE_ID\" TEXT," + // 4: docLableId
                "\"LABELS\" TEXT);"); // 5: labels
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Knowledge entity) {
        // Without this, a field that is null now but was set on the previous bind of this
        // statement would keep that old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so an insert lets SQLite choose the _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String docSsId = entity.getDocSsId();
        if (docSsId != null) {
            stmt.bindString(2, docSsId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String docLableId = entity.getDocLableId();
        if (docLableId != null) {
            stmt.bindString(5, docLableId);
        }
 
        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(6, labels);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than the 0 that getLong alone would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Knowledge readEntity(Cursor cursor, int offset) {
        // With offset 0, docSsId comes from column 1 and labels from column 5; a larger offset
        // shifts all six together.
        Knowledge entity = new Knowledge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docSsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docLableId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // labels
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Knowledge entity, int offset) {
        // Same mapping as the method above, written into an object the caller already holds
        // instead of a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocSsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocLableId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabels(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Knowledge entity, long rowId) {
        // For an AUTOINCREMENT primary key the rowid is the _id, so a row inserted with rowid 7
        // leaves the entity with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Knowledge entity) {
        // A null entity gives null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the update methods write this entity back by its key.
        return true;
    }
    
}

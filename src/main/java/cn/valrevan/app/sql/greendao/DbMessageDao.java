/*
 * Maps DbMessage objects to the DB_MESSAGE table for greenDAO. Properties names each column for
 * queries, createTable and dropTable manage the table, bindValues writes an entity into a
 * statement, and the readEntity methods read one back from a cursor. After an insert the base
 * class calls updateKeyAfterInsert to store the new row id. Column position, property ordinal and
 * bind index must stay in step across all these methods.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.valrevan.app.sql.greendao.DbMessage;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/** 
 * DAO for table "DB_MESSAGE".
*/
public class DbMessageDao extends AbstractDao<DbMessage, Long> {

    public static final String TABLENAME = "DB_MESSAGE";

    /**
     * Properties of entity DbMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in a query row; true marks _id as the key
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MiId = new Property(1, String.class, "miId", false, "MI_ID");
        public final static Property Read_flag = new Property(2, String.class, "read_flag", false, "READ_FLAG");
        public final static Property Send_time = new Property(3, String.class, "send_time", false, "SEND_TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    };


    public DbMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DbMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means a deleted message's id is never handed out again, so ids keep
        // growing and newest-first order by id holds.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MI_ID\" TEXT," + // 1: miId
                "\"READ_FLAG\" TEXT," + // 2: read_flag
                "\"SEND_TIME\" TEXT," + // 3: send_time
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbMessage entity) {
        // The statement is reused between entities; clearing first makes every skipped null below
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the ordinal: id (ordinal 0) binds at 1, and
            // content (ordinal 5) binds at 6.
            stmt.bindLong(1, id);
        }
 
        String miId = entity.getMiId();
        if (miId != null) {
            stmt.bindString(2, miId);
        }
 
        String read_flag = entity.getRead_flag();
        if (read_flag != null) {
            stmt.bindString(3, read_flag);
        }
 
        String send_time = entity.getSend_time();
        if (send_time != null) {
            stmt.bindString(4, send_time);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so these readers also
        // work when the columns do not begin at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbMessage readEntity(Cursor cursor, int offset) {
        // A null column stays null rather than becoming 0 or an empty string.
        DbMessage entity = new DbMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // read_flag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // send_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbMessage entity, int offset) {
        // Refills an existing object in place, with the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRead_flag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSend_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbMessage entity, long rowId) {
        // Writing the row id back is what lets DatabaseHelper later treat the message as stored
        // and update or delete it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbMessage entity) {
        // Null for a null entity or for an unsaved one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class's update calls for this entity.
        return true;
    }
    
}

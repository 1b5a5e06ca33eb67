/*
 * Maps DbUserSwitch to the DB_USER_SWITCH SQLite table for greenDAO's AbstractDao, which calls
 * bindValues to write an entity into an insert or update statement and calls readEntity or readKey
 * to rebuild one from a cursor row. Column order is fixed in four places that must agree: the
 * Properties ordinals, the CREATE TABLE list, the 1-based bind indexes and the 0-based cursor
 * offsets. createTable and dropTable are static and need only an open database.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.valrevan.app.sql.greendao.DbUserSwitch;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/** 
 * DAO for table "DB_USER_SWITCH".
*/
public class DbUserSwitchDao extends AbstractDao<DbUserSwitch, Long> {

    public static final String TABLENAME = "DB_USER_SWITCH";

    /**
     * Properties of entity DbUserSwitch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, matching cursor offset + 0 and bind index
         * 1; true marks this column as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MiId = new Property(1, String.class, "miId", false, "MI_ID");
        public final static Property GestureStatus = new Property(2, String.class, "gestureStatus", false, "GESTURE_STATUS");
        public final static Property InputCode = new Property(3, String.class, "inputCode", false, "INPUT_CODE");
        public final static Property PushStatus = new Property(4, String.class, "pushStatus", false, "PUSH_STATUS");
    };


    public DbUserSwitchDao(DaoConfig config) {
        super(config);
    }
    
    public DbUserSwitchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_USER_SWITCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MI_ID\" TEXT," + // 1: miId
                "\"GESTURE_STATUS\" TEXT," + // 2: gestureStatus
                "\"INPUT_CODE\" TEXT," + // 3: inputCode
                "\"PUSH_STATUS\" TEXT);"); // 4: pushStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_USER_SWITCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserSwitch entity) {
        // Clearing first means a null field leaves its index unbound, which SQLite writes as NULL,
        // rather than keeping a value from an earlier bind of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so on insert SQLite assigns the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }
 
        String miId = entity.getMiId();
        if (miId != null) {
            stmt.bindString(2, miId);
        }
 
        String gestureStatus = entity.getGestureStatus();
        if (gestureStatus != null) {
            stmt.bindString(3, gestureStatus);
        }
 
        String inputCode = entity.getInputCode();
        if (inputCode != null) {
            stmt.bindString(4, inputCode);
        }
 
        String pushStatus = entity.getPushStatus();
        if (pushStatus != null) {
            stmt.bindString(5, pushStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 0 the key is
        // column 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbUserSwitch readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; isNull is checked first because getLong returns 0,
        // not null, for a NULL column.
        DbUserSwitch entity = new DbUserSwitch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gestureStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // inputCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pushStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserSwitch entity, int offset) {
        // Same column mapping as the method above, but written into an object the caller already
        // holds instead of a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGestureStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInputCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPushStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbUserSwitch entity, long rowId) {
        // With an INTEGER PRIMARY KEY, SQLite's rowid is the _id value, so the new row's id is
        // copied onto the entity and also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbUserSwitch entity) {
        // Null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows the update calls to write this entity back by its id.
        return true;
    }
    
}

/*
 * Maps DbSsInfo objects to the DB_SS_INFO table. The Properties constants feed query builders, the
 * static methods create and drop the table, and the overrides convert between an entity and a
 * statement or cursor row. The base AbstractDao drives these hooks and, after each insert, stores
 * the new row id through updateKeyAfterInsert. The seven columns keep one order everywhere, and
 * the bind index, ordinal and cursor offset are all derived from it.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.valrevan.app.sql.greendao.DbSsInfo;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/** 
 * DAO for table "DB_SS_INFO".
*/
public class DbSsInfoDao extends AbstractDao<DbSsInfo, Long> {

    /**
     * Must match the table name written into the SQL below.
     */
    public static final String TABLENAME = "DB_SS_INFO";

    /**
     * Properties of entity DbSsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only _id is a key; INFO_ID has no unique constraint, so duplicates are prevented only by
         * DatabaseHelper deleting older rows first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "INFO_ID");
        public final static Property InfoTitle = new Property(2, String.class, "infoTitle", false, "INFO_TITLE");
        public final static Property ImgId1 = new Property(3, String.class, "imgId1", false, "IMG_ID1");
        public final static Property ImgId2 = new Property(4, String.class, "imgId2", false, "IMG_ID2");
        public final static Property ImgId3 = new Property(5, String.class, "imgId3", false, "IMG_ID3");
        public final static Property DispType = new Property(6, String.class, "dispType", false, "DISP_TYPE");
    };


    public DbSsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DbSsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, creating over an existing table throws; the open helper calls
        // this with false only for a new file.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INFO_ID\" TEXT," + // 1: infoId
                "\"INFO_TITLE\" TEXT," + // 2: infoTitle
                "\"IMG_ID1\" TEXT," + // 3: imgId1
                "\"IMG_ID2\" TEXT," + // 4: imgId2
                "\"IMG_ID3\" TEXT," + // 5: imgId3
                "\"DISP_TYPE\" TEXT);"); // 6: dispType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_SS_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbSsInfo entity) {
        // Cleared because the statement is shared across inserts; otherwise a skipped null below
        // would reuse the previous item's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite fills _id with a new auto-increment
            // value.
            stmt.bindLong(1, id);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(3, infoTitle);
        }
 
        String imgId1 = entity.getImgId1();
        if (imgId1 != null) {
            stmt.bindString(4, imgId1);
        }
 
        String imgId2 = entity.getImgId2();
        if (imgId2 != null) {
            stmt.bindString(5, imgId2);
        }
 
        String imgId3 = entity.getImgId3();
        if (imgId3 != null) {
            stmt.bindString(6, imgId3);
        }
 
        String dispType = entity.getDispType();
        if (dispType != null) {
            // The index is the ordinal plus one: dispType has ordinal 6 and binds at 7, the last
            // parameter.
            stmt.bindString(7, dispType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's slice, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DbSsInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity with nulls kept as null, in the constructor's column order.
        DbSsInfo entity = new DbSsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // infoTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgId1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgId2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgId3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // dispType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbSsInfo entity, int offset) {
        // Overwrites every field of the given entity from the row, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgId1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgId2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgId3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDispType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbSsInfo entity, long rowId) {
        // Copying rowId into the entity lets later update or delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DbSsInfo entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class's update methods accept this entity.
        return true;
    }
    
}

/*
 * Maps MicatInfo to the MICAT_INFO SQLite table for greenDAO's AbstractDao. bindValues fills an
 * insert or update statement from an entity, readEntity and readKey rebuild it from a cursor row,
 * and updateKeyAfterInsert stores the new row id. Ten columns keep one order across Properties,
 * createTable, the 1-based bind indexes and the 0-based cursor offsets, so a change must be made
 * in all of them. MI_CAT_TYPE_ID is the only NOT NULL column and is handled without the null
 * checks the others get.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import cn.valrevan.app.sql.greendao.MicatInfo;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/** 
 * DAO for table "MICAT_INFO".
*/
public class MicatInfoDao extends AbstractDao<MicatInfo, Long> {

    public static final String TABLENAME = "MICAT_INFO";

    /**
     * Properties of entity MicatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position, so Detail at 9 is bound at index 10 and read at
         * offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property MiItemName = new Property(2, String.class, "miItemName", false, "MI_ITEM_NAME");
        public final static Property ManufName = new Property(3, String.class, "manufName", false, "MANUF_NAME");
        public final static Property MiItemLvlId = new Property(4, String.class, "miItemLvlId", false, "MI_ITEM_LVL_ID");
        public final static Property MiItemLvlValue = new Property(5, String.class, "miItemLvlValue", false, "MI_ITEM_LVL_VALUE");
        public final static Property SpecDesc = new Property(6, String.class, "specDesc", false, "SPEC_DESC");
        public final static Property MiItemCode = new Property(7, String.class, "miItemCode", false, "MI_ITEM_CODE");
        /**
         * int.class rather than a boxed type, matching the primitive field, which cannot hold
         * null.
         */
        public final static Property MiCatTypeId = new Property(8, int.class, "miCatTypeId", false, "MI_CAT_TYPE_ID");
        public final static Property Detail = new Property(9, String.class, "detail", false, "DETAIL");
    };


    public MicatInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MicatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes a repeat call do nothing when MICAT_INFO already exists; false makes
        // execSQL throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MI_CAT_TYPE_ID is NOT NULL; every other column may store NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MICAT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOC_ID\" TEXT," + // 1: docId
                "\"MI_ITEM_NAME\" TEXT," + // 2: miItemName
                "\"MANUF_NAME\" TEXT," + // 3: manufName
                "\"MI_ITEM_LVL_ID\" TEXT," + // 4: miItemLvlId
                "\"MI_ITEM_LVL_VALUE\" TEXT," + // 5: miItemLvlValue
                "\"SPEC_DESC\" TEXT," + // 6: specDesc
                "\"MI_ITEM_CODE\" TEXT," + // 7: miItemCode
                "\"MI_CAT_TYPE_ID\" INTEGER NOT NULL," + // 8: miCatTypeId
                "\"DETAIL\" TEXT);"); // 9: detail
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes execSQL throw if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MICAT_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MicatInfo entity) {
        // Clears values left from an earlier bind of this statement, so each null field below is
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and SQLite assigns the next AUTOINCREMENT _id on insert.
            stmt.bindLong(1, id);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
 
        String miItemName = entity.getMiItemName();
        if (miItemName != null) {
            stmt.bindString(3, miItemName);
        }
 
        String manufName = entity.getManufName();
        if (manufName != null) {
            stmt.bindString(4, manufName);
        }
 
        String miItemLvlId = entity.getMiItemLvlId();
        if (miItemLvlId != null) {
            stmt.bindString(5, miItemLvlId);
        }
 
        String miItemLvlValue = entity.getMiItemLvlValue();
        if (miItemLvlValue != null) {
            stmt.bindString(6, miItemLvlValue);
        }
 
        String specDesc = entity.getSpecDesc();
        if (specDesc != null) {
            stmt.bindString(7, specDesc);
        }
 
        String miItemCode = entity.getMiItemCode();
        if (miItemCode != null) {
            stmt.bindString(8, miItemCode);
        }
 
        // No null check is possible or needed: the getter returns an int, and an object never
        // given a type binds 0, so the NOT NULL constraint always holds.
        stmt.bindLong(9, entity.getMiCatTypeId());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(10, detail);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, giving null rather than 0 when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MicatInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; with offset 0, miItemCode is column 7, miCatTypeId
        // column 8 and detail column 9. miCatTypeId is read with getInt and no isNull check
        // because the column is NOT NULL.
        MicatInfo entity = new MicatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // miItemName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // manufName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miItemLvlId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // miItemLvlValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // specDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // miItemCode
            cursor.getInt(offset + 8), // miCatTypeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // detail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MicatInfo entity, int offset) {
        // Same mapping as the method above, but it sets fields on an object the caller already
        // holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMiItemName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setManufName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiItemLvlId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMiItemLvlValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpecDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMiItemCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read straight with getInt, matching the NOT NULL column and the primitive setter.
        entity.setMiCatTypeId(cursor.getInt(offset + 8));
        entity.setDetail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MicatInfo entity, long rowId) {
        // SQLite's rowid is the _id for an INTEGER PRIMARY KEY, so it becomes the entity's id and
        // is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MicatInfo entity) {
        // Null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets update calls write this entity back by id.
        return true;
    }
    
}

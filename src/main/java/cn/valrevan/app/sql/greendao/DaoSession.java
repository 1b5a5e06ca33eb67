/*
 * Holds one DAO per entity for a single session, each built from a private copy of the master's
 * config. The constructor clones every config, gives it the requested identity scope, creates the
 * DAO and registers it under its entity class. The getters then return those same DAO objects, and
 * clear empties every identity cache at once.
 */
package cn.valrevan.app.sql.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbSsInfo;
import cn.valrevan.app.sql.greendao.Knowledge;
import cn.valrevan.app.sql.greendao.MicatInfo;

import cn.valrevan.app.sql.greendao.DbUserSwitchDao;
import cn.valrevan.app.sql.greendao.DbMessageDao;
import cn.valrevan.app.sql.greendao.DbSsInfoDao;
import cn.valrevan.app.sql.greendao.KnowledgeDao;
import cn.valrevan.app.sql.greendao.MicatInfoDao;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbUserSwitchDaoConfig;
    private final DaoConfig dbMessageDaoConfig;
    private final DaoConfig dbSsInfoDaoConfig;
    private final DaoConfig knowledgeDaoConfig;
    private final DaoConfig micatInfoDaoConfig;

    private final DbUserSwitchDao dbUserSwitchDao;
    private final DbMessageDao dbMessageDao;
    private final DbSsInfoDao dbSsInfoDao;
    private final KnowledgeDao knowledgeDao;
    private final MicatInfoDao micatInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master and from other
        // sessions; a DAO class missing from the map fails here with a NullPointerException.
        dbUserSwitchDaoConfig = daoConfigMap.get(DbUserSwitchDao.class).clone();
        dbUserSwitchDaoConfig.initIdentityScope(type);

        dbMessageDaoConfig = daoConfigMap.get(DbMessageDao.class).clone();
        dbMessageDaoConfig.initIdentityScope(type);

        dbSsInfoDaoConfig = daoConfigMap.get(DbSsInfoDao.class).clone();
        dbSsInfoDaoConfig.initIdentityScope(type);

        knowledgeDaoConfig = daoConfigMap.get(KnowledgeDao.class).clone();
        knowledgeDaoConfig.initIdentityScope(type);

        micatInfoDaoConfig = daoConfigMap.get(MicatInfoDao.class).clone();
        micatInfoDaoConfig.initIdentityScope(type);

        // Each DAO is bound to its own cloned config and to this session.
        dbUserSwitchDao = new DbUserSwitchDao(dbUserSwitchDaoConfig, this);
        dbMessageDao = new DbMessageDao(dbMessageDaoConfig, this);
        dbSsInfoDao = new DbSsInfoDao(dbSsInfoDaoConfig, this);
        knowledgeDao = new KnowledgeDao(knowledgeDaoConfig, this);
        micatInfoDao = new MicatInfoDao(micatInfoDaoConfig, this);

        // Registering by entity class lets the session's generic insert, update and load calls
        // find the right DAO from an object's type.
        registerDao(DbUserSwitch.class, dbUserSwitchDao);
        registerDao(DbMessage.class, dbMessageDao);
        registerDao(DbSsInfo.class, dbSsInfoDao);
        registerDao(Knowledge.class, knowledgeDao);
        registerDao(MicatInfo.class, micatInfoDao);
    }
    
    public void clear() {
        // Only cached objects are forgotten; no table row is touched, and later queries build
        // fresh objects.
        dbUserSwitchDaoConfig.getIdentityScope().clear();
        dbMessageDaoConfig.getIdentityScope().clear();
        dbSsInfoDaoConfig.getIdentityScope().clear();
        knowledgeDaoConfig.getIdentityScope().clear();
        micatInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Getters return the fixed DAO created in the constructor; no new DAO is made per call.
     */
    public DbUserSwitchDao getDbUserSwitchDao() {
        return dbUserSwitchDao;
    }

    public DbMessageDao getDbMessageDao() {
        return dbMessageDao;
    }

    public DbSsInfoDao getDbSsInfoDao() {
        return dbSsInfoDao;
    }

    public KnowledgeDao getKnowledgeDao() {
        return knowledgeDao;
    }

    public MicatInfoDao getMicatInfoDao() {
        return micatInfoDao;
    }

}

/*
 * Keeps one process-wide handle on the local SQLite database and wraps the session's DAOs for user
 * switches, messages, news items, catalogue entries and hot questions. getInstance opens the
 * database and reopens it when the application context changes or the connection is closed; the
 * other methods all go through that instance's DaoSession. Catalogue details and list rows share
 * one table and are told apart only by the type column, with each detail also stored as JSON.
 * Paged reads sort by ascending id.
 */
package cn.valrevan.app.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

import cn.valrevan.app.sql.greendao.DaoMaster;
import cn.valrevan.app.sql.greendao.DaoSession;
import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbMessageDao;
import cn.valrevan.app.sql.greendao.DbSsInfo;
import cn.valrevan.app.sql.greendao.DbSsInfoDao;
import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.sql.greendao.DbUserSwitchDao;
import cn.valrevan.app.sql.greendao.Knowledge;
import cn.valrevan.app.sql.greendao.KnowledgeDao;
import cn.valrevan.app.sql.greendao.MicatInfo;
import cn.valrevan.app.sql.greendao.MicatInfoDao;

/**
 * 本地数据库（ebao.db）：用户开关、消息收件箱、资讯缓存、医保目录缓存（列表和详情）、热点问题缓存。
 */
public class DatabaseHelper {

	/** 目录详情行的类型：详情不属于任何列表类型，刷新列表时不会被删掉。 */
	private static final int MICAT_DETAIL_TYPE = -1;

	/**
	 * Guarded by the class lock inside getInstance, which replaces it whenever it no longer fits.
	 */
	private static DatabaseHelper instance;

	/**
	 * Kept only so getInstance can compare it by reference with the caller's application context.
	 */
	private final Context appContext;
	private final SQLiteDatabase db;
	private final DaoSession daoSession;

	private DatabaseHelper(Context context) {
		appContext = context;
		// DevOpenHelper drops and rebuilds every table when the file's version is older than
		// SCHEMA_VERSION, so all saved rows are lost on such an upgrade.
		DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, AndroidApplication.DB_NAME, null);
		db = helper.getWritableDatabase();
		daoSession = new DaoMaster(db).newSession();
	}

	/**
	 * 打开数据库（HomeActivity 启动时调用）。
	 */
	public static void init(Context context) {
		// The returned helper is discarded; the call only opens the database ahead of first use.
		getInstance(context);
	}

	/**
	 * 同一个应用只打开一次；换了 Application 或数据库被关闭时重新打开。
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// Prefers the application context so activities of one process share a helper rather than
		// each opening the database.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Compared by identity: a different Application object or a closed connection builds a
		// fresh helper in place of the old one.
		if (instance == null || instance.appContext != app || !instance.db.isOpen()) {
			instance = new DatabaseHelper(app);
		}
		return instance;
	}

	// ---------------- 用户开关 ----------------

	/**
	 * 用户的开关记录，没有时返回 null。
	 */
	public DbUserSwitch getUserSwitch(String miId) {
		if (miId == null) {
			return null;
		}
		// If a user has several rows, descending id with limit 1 picks the most recently inserted
		// one.
		List<DbUserSwitch> list = daoSession.getDbUserSwitchDao().queryBuilder()
				.where(DbUserSwitchDao.Properties.MiId.eq(miId))
				.orderDesc(DbUserSwitchDao.Properties.Id)
				.limit(1).list();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 新建用户开关记录（同一用户已有记录时覆盖那条）。
	 */
	public void saveUserSwitch(DbUserSwitch userSwitch) {
		// An unsaved object takes the id of the user's existing row, so insertOrReplace overwrites
		// that row rather than adding a second one; with no existing row, insert assigns a new id.
		if (userSwitch.getId() == null) {
			DbUserSwitch old = getUserSwitch(userSwitch.getMiId());
			if (old != null) {
				userSwitch.setId(old.getId());
			}
		}
		daoSession.getDbUserSwitchDao().insertOrReplace(userSwitch);
	}

	/**
	 * 保存修改过的开关；还没入库的记录（比如经 Intent 传来的新对象）按用户写入。
	 */
	public void updateUserSwitch(DbUserSwitch userSwitch) {
		if (userSwitch == null) {
			return;
		}
		// Goes through saveUserSwitch so an object that was never stored, and so has no id, is
		// matched to the user's row by miId.
		saveUserSwitch(userSwitch);
	}

	// ---------------- 消息 ----------------

	public void insertMessage(DbMessage message) {
		daoSession.getDbMessageDao().insert(message);
	}

	/**
	 * 用户的全部消息，最新的在前。
	 */
	public List<DbMessage> queryMessages(String miId) {
		if (miId == null) {
			return new ArrayList<DbMessage>();
		}
		return daoSession.getDbMessageDao().queryBuilder()
				.where(DbMessageDao.Properties.MiId.eq(miId))
				.orderDesc(DbMessageDao.Properties.Id)
				.list();
	}

	public void updateMessage(DbMessage message) {
		// No id means the message was never inserted and an update would have no row to match, so
		// it is inserted instead.
		if (message.getId() == null) {
			daoSession.getDbMessageDao().insert(message);
		} else {
			daoSession.getDbMessageDao().update(message);
		}
	}

	public void deleteMessages(List<DbMessage> messages) {
		// Unsaved messages have no row to delete and are skipped; the rest are deleted in one
		// transaction.
		List<DbMessage> stored = new ArrayList<DbMessage>();
		for (DbMessage message : messages) {
			if (message.getId() != null) {
				stored.add(message);
			}
		}
		daoSession.getDbMessageDao().deleteInTx(stored);
	}

	// ---------------- 资讯缓存 ----------------

	/**
	 * 从第 start 行（0 起）读 count 条资讯，按保存顺序。
	 */
	public List<DbSsInfo> loadInfos(int start, int count) {
		// A negative start clamps to 0; start 20 with count 10 returns the 21st to 30th stored
		// rows.
		return daoSession.getDbSsInfoDao().queryBuilder()
				.orderAsc(DbSsInfoDao.Properties.Id)
				.limit(count).offset(Math.max(start, 0))
				.list();
	}

	public void clearSsInfos() {
		daoSession.getDbSsInfoDao().deleteAll();
	}

	/**
	 * 保存一条资讯；同一 infoId 只留最新的一条。
	 */
	public void saveSsInfo(DbSsInfo info) {
		DbSsInfoDao dao = daoSession.getDbSsInfoDao();
		// Earlier copies are deleted first; an item without an infoId is never deduplicated and is
		// always appended.
		if (info.getInfoId() != null) {
			dao.deleteInTx(dao.queryBuilder()
					.where(DbSsInfoDao.Properties.InfoId.eq(info.getInfoId())).list());
		}
		// Clearing the id makes insert assign a fresh, larger one, so a re-saved item moves to the
		// end of loadInfos order.
		info.setId(null);
		dao.insert(info);
	}

	// ---------------- 医保目录缓存 ----------------

	/**
	 * 保存目录详情（JSON），同一 docId 只留一份。
	 */
	public void saveMiCatDetail(MiCatDetailDTO dto, String docId) {
		if (dto == null || docId == null) {
			return;
		}
		MicatInfoDao dao = daoSession.getMicatInfoDao();
		// Only detail rows of this docId are removed; list rows with the same docId carry another
		// type and stay.
		dao.deleteInTx(dao.queryBuilder().where(MicatInfoDao.Properties.DocId.eq(docId),
				MicatInfoDao.Properties.MiCatTypeId.eq(MICAT_DETAIL_TYPE)).list());
		MicatInfo row = new MicatInfo();
		row.setDocId(docId);
		row.setMiItemName(dto.getMiItemName());
		row.setManufName(dto.getManufName());
		row.setMiItemLvlValue(dto.getMiItemLvlValue());
		row.setSpecDesc(dto.getSpecDesc());
		row.setMiItemCode(dto.getMiItemCode());
		row.setMiCatTypeId(MICAT_DETAIL_TYPE);
		// The whole DTO is kept as JSON; the separate columns above repeat only a few of its
		// fields.
		row.setDetail(JsonUtil.objectToJson(dto));
		dao.insert(row);
	}

	/**
	 * 保存过的目录详情，没有时返回 null。
	 */
	public MiCatDetailDTO getMiCatDetail(String docId) {
		if (docId == null) {
			return null;
		}
		List<MicatInfo> rows = daoSession.getMicatInfoDao().queryBuilder()
				.where(MicatInfoDao.Properties.DocId.eq(docId),
						MicatInfoDao.Properties.MiCatTypeId.eq(MICAT_DETAIL_TYPE))
				.orderDesc(MicatInfoDao.Properties.Id)
				.limit(1).list();
		if (rows.isEmpty()) {
			return null;
		}
		// Rebuilds the DTO from the newest matching row's JSON; the separate columns are not read.
		return JsonUtil.jsonToBean(rows.get(0).getDetail(), MiCatDetailDTO.class);
	}

	/**
	 * 删除某一目录类型的列表缓存。
	 */
	public void deleteMicatInfo(int type) {
		MicatInfoDao dao = daoSession.getMicatInfoDao();
		// Passing MICAT_DETAIL_TYPE here would also delete the saved details.
		dao.deleteInTx(dao.queryBuilder()
				.where(MicatInfoDao.Properties.MiCatTypeId.eq(type)).list());
	}

	public void saveMicatInfoList(List<MicatInfo> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		// Rows are inserted as given and nothing is removed first, so a list refresh needs
		// deleteMicatInfo beforehand to avoid duplicates.
		daoSession.getMicatInfoDao().insertInTx(list);
	}

	/**
	 * 某一目录类型的列表缓存，从第 start 行（0 起）读 count 条。
	 */
	public List<MiCatListDTO.MiCat> queryMicatList(int start, int count, int type) {
		List<MicatInfo> rows = daoSession.getMicatInfoDao().queryBuilder()
				.where(MicatInfoDao.Properties.MiCatTypeId.eq(type))
				.orderAsc(MicatInfoDao.Properties.Id)
				.limit(count).offset(Math.max(start, 0))
				.list();
		List<MiCatListDTO.MiCat> result = new ArrayList<MiCatListDTO.MiCat>();
		for (MicatInfo row : rows) {
			MiCatListDTO.MiCat miCat = new MiCatListDTO.MiCat();
			miCat.setDocId(row.getDocId());
			miCat.setMiItemName(row.getMiItemName());
			miCat.setManufName(row.getManufName());
			miCat.setMiItemLvlId(row.getMiItemLvlId());
			miCat.setMiItemLvlValue(row.getMiItemLvlValue());
			miCat.setSpecDesc(row.getSpecDesc());
			miCat.setMiItemCode(row.getMiItemCode());
			result.add(miCat);
		}
		return result;
	}

	// ---------------- 热点问题缓存 ----------------

	public void clearKnowledge() {
		daoSession.getKnowledgeDao().deleteAll();
	}

	public void saveKnowledgeList(List<Knowledge> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		daoSession.getKnowledgeDao().insertInTx(list);
	}

	/**
	 * 某一标签的热点问题，start 为行号（1 起：ProblemActivity 传“已显示条数 + 1”），读 count 条。
	 */
	public List<DocSsListDTO.Doc> queryKnowledgeList(int start, int count, String docLableId) {
		List<Knowledge> rows = daoSession.getKnowledgeDao().queryBuilder()
				.where(KnowledgeDao.Properties.DocLableId.eq(docLableId))
				.orderAsc(KnowledgeDao.Properties.Id)
				.limit(count).offset(Math.max(start - 1, 0))
				.list();
		List<DocSsListDTO.Doc> result = new ArrayList<DocSsListDTO.Doc>();
		for (Knowledge row : rows) {
			DocSsListDTO.Doc doc = new DocSsListDTO.Doc();
			doc.setDocSsId(row.getDocSsId());
			doc.setTitle(row.getTitle());
			doc.setPubTime(row.getDate());
			// 保存时标签已拼成一个字符串，读回时作为一个标签
			List<String> labels = new ArrayList<String>();
			// Null or empty labels give an empty list rather than a list holding an empty string.
			if (row.getLabels() != null && row.getLabels().length() > 0) {
				labels.add(row.getLabels());
			}
			doc.setLabels(labels);
			result.add(doc);
		}
		return result;
	}
}

/*
 * Holds process-wide state. It lazily creates the greenDAO master, session and database over
 * ebao.db, keeps a cache directory path that is recomputed on storage broadcasts, and builds a
 * Universal Image Loader whose disk cache lives in that directory. It also offers helpers for the
 * "config" SharedPreferences file. onCreate must run before the static helpers: it sets instance,
 * which the preference methods dereference, and fills cacheDirPath before initImageLoader reads
 * it. It also installs a crash logger that appends to ebao.log in the cache directory, and starts
 * logging, maps, the function table and crash reporting.
 */
package com.valrevan.ebao.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.valrevan.app.location.LocationHelper;
import cn.valrevan.app.sql.greendao.DaoMaster;
import cn.valrevan.app.sql.greendao.DaoSession;

import com.baidu.mapapi.SDKInitializer;
import com.valrevan.ebao.downloader.SessionImageDownloader;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.util.FunctionConfig;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.util.logger.LOG;
import com.valrevan.ebao.util.logger.LogLevel;
import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.bugly.Bugly;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class AndroidApplication extends Application {
	public static final String TAG = "AndroidAppliction";
	public ImageLoader imageLoader;
	/**
	 * Assigned in onCreate; getStringByKey, setStringWithValue, getCookie and setCookie all go
	 * through it, so calling them before onCreate fails.
	 */
	private static AndroidApplication instance;
	public static final String DB_NAME = "ebao.db";

	/**
	 * Created on the first call to any of the three static getters, which then share this one
	 * master and its database.
	 */
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;
	public static SQLiteDatabase db;
	
	public static DaoMaster getDaoMaster(Context context) {
		if (daoMaster == null) {
			// In greenDAO, DevOpenHelper opens or creates ebao.db and drops and recreates all
			// tables when the schema version rises.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(
					context, DB_NAME, null);
			daoMaster = new DaoMaster(helper.getWritableDatabase());
		}
		return daoMaster;
	}

	public static DaoSession getDaoSession(Context context) {
		if(daoSession == null) {
			if(daoMaster == null) {
				daoMaster = getDaoMaster(context);
			}
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}
	
	public static SQLiteDatabase getSQLDatebase(Context context) {
		if(db == null) {
			if(daoMaster == null) {
				daoMaster = getDaoMaster(context);
			}
			db = daoMaster.getDatabase();
		}
		return db;
	}
	
	// 设置微信,微博,QQ的相关参数
	{
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY",
				"YOUR_WEIBO_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
			// Tests a single bit of the flags mask: the result is true only when FLAG_DEBUGGABLE
			// is set, and it stays false if the package lookup fails.
			debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (PackageManager.NameNotFoundException e) {
			/* debuggable variable will remain false */
		}
		return debuggable;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// This must come before initImageLoader, because the disk cache is built with new
		// File(cacheDirPath), and a null path would throw NullPointerException.
		initCacheDirPath();
		initImageLoader(getApplicationContext());
		registerSdCardRecvier();
		// Called from onCreate, so the handler is attached to the main thread.
		crash();
		//log等级
		LOG.init().setLogLevel(LogLevel.NONE);
		//是否将日志写入本地
		L.writeLogs(false);
		LocationHelper.getInstance().release();
		//初始化百度地图
		SDKInitializer.initialize(getApplicationContext());
		//初始化功能表
		FunctionConfig.getInstance().setFunctionMap();
		FunctionConfig.getInstance().setRoleProhibitIDList();
		//Crash上报
		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}
	
	private void crash(){
		// Only the thread that calls crash() gets this handler. Uncaught exceptions on other
		// threads go straight to the default handler.
		Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				FileOutputStream fos = null;
				try {
					File f = new File(cacheDirPath, "ebao.log");
					// Append mode keeps earlier crashes. Each entry is a timestamp line, the stack
					// trace, then a blank line.
					fos = new FileOutputStream(f, true);
					fos.write((new Date().toLocaleString() + "\n").getBytes());
					fos.write(Log.getStackTraceString(e).getBytes());
					fos.write(("\n\n").getBytes());
					fos.flush();
					
				} catch (IOException e1) {
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e2) {
						}
					}
				}
				// Passes the throwable on to the default handler once the entry is written, or
				// when it could not be written.
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
			}

		});
	}

	public static AndroidApplication getInstance() {
		return instance;
	}

	public String getCacheDirPath() {
		return cacheDirPath;
	}

	private String cacheDirPath;

	private void initCacheDirPath() {
		// Called again by SdCardBroadCastReceiver on every mount or eject broadcast, replacing the
		// stored path.
		cacheDirPath = Utils.getDiskCacheDir(AndroidApplication.this,
				"global");
	}

	/**
	 * Uses the same "config" file as setCookie, so setStringWithValue("cookie", x) and
	 * setCookie(x) write the same entry. commit() writes synchronously before returning.
	 */
	public static void setStringWithValue(String key, String value) {
		SharedPreferences prefs = getInstance().getSharedPreferences("config",
				Activity.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();

	}

	public static String getStringByKey(String key) {
		SharedPreferences prefs = getInstance().getSharedPreferences("config",
				Activity.MODE_PRIVATE);
		// Returns an empty string when the key was never stored.
		return prefs.getString(key, "");
	}

	private void registerSdCardRecvier() {
		SdCardBroadCastReceiver receiver = new SdCardBroadCastReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.setPriority(Integer.MAX_VALUE);
		// Media broadcasts carry a file: URI as their data, so without this scheme the filter
		// would not match them.
		filter.addDataScheme("file");
		this.registerReceiver(receiver, filter);
	}

	private class SdCardBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
				LOG.d(TAG, "SD 不可用");
			}

			if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
				LOG.d(TAG, "SD 可用");
			}

			initCacheDirPath();
		}
	}

	/**
	 * 退出并结束进程
	 */
	public void exit() {
		// onLogout has to run first, because nothing after killProcess executes.
		onLogout();
		killProcess();
	}

	/**
	 * 退出登录的业务逻辑写在这个地方
	 */
	public void onLogout() {
		clearData();
		ActivityHelper.getInstance().popAllActivityExceptOne(null);
	}

	public void clearData() {
	}

	/**
	 * 结束进程
	 */
	private void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * BaseDiskCache is abstract in Universal Image Loader, so this empty subclass is what allows a
	 * concrete disk cache to be created over cacheDirPath.
	 */
	private class cacheFile extends BaseDiskCache {
		public cacheFile(java.io.File cacheDir) {
			super(cacheDir);
		}
	}
	
	/**
	 * Configures the loader only on the first call. Later calls return the same ImageLoader
	 * singleton that BaseActivity fetches with getInstance(). LIFO order loads the most recently
	 * requested images first, and the thread priority is NORM_PRIORITY - 2, which is 3.
	 */
	public ImageLoader initImageLoader(Context context) {
		if (imageLoader == null) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.imageDownloader(new SessionImageDownloader(context))
							.diskCache(new cacheFile(new File(cacheDirPath)))
					.build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		}
		return imageLoader;
	}

	public static void setCookie(String cookie) {
		SharedPreferences prefs = getInstance().getSharedPreferences("config",
				Activity.MODE_PRIVATE);
		prefs.edit().putString("cookie", cookie).commit();
	}

	public static String getCookie() {
		SharedPreferences prefs = getInstance().getSharedPreferences("config",
				Activity.MODE_PRIVATE);
		// Returns an empty string when no cookie has been saved.
		return prefs.getString("cookie", "");
	}
}

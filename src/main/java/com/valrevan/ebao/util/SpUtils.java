/*
 * Wraps the private SharedPreferences file sp_utils, opened through the application instance on
 * every call. Each setter writes synchronously with commit, so the value is on disk before it
 * returns. The settlement entry is stored as Gson JSON by setJSDItem and rebuilt by getJSDItem,
 * which is how one screen hands an entry to another.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.model.SettlementsheetEntity;

/**
 * 本地偏好（SharedPreferences 文件 "sp_utils"）：首次启动标志、每个用户的手势剩余次数、
 * 消息推送开关（未登录时）、结算单列表传给详情页的那一条。
 */
public class SpUtils {

	private static final String SP_NAME = "sp_utils";
	/** 引导页看过以后为 true（LaunchActivity 读，GuideActivity 写）。 */
	private static final String KEY_FIRST_FLAG = "first_flag";
	/**
	 * Joined with the user id so each user has a separate counter, e.g. id 42 gives
	 * gesture_count_42.
	 */
	private static final String KEY_GESTURE_COUNT = "gesture_count_";
	private static final String KEY_MES_PUSH = "mes_push";
	private static final String KEY_JSD_ITEM = "jsd_item";
	/** 手势密码可尝试的次数 */
	public static final int GESTURE_TRIES = 5;

	/**
	 * Requires AndroidApplication.getInstance() to return a live instance, as its result is used
	 * without a null check.
	 */
	private static SharedPreferences sp() {
		return AndroidApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 引导页是否已经看过
	 */
	public static boolean getFirstFlag() {
		return sp().getBoolean(KEY_FIRST_FLAG, false);
	}

	public static void setFirstFlg(boolean flag) {
		sp().edit().putBoolean(KEY_FIRST_FLAG, flag).commit();
	}

	/**
	 * 用户手势密码还能试的次数，没记过时为 5
	 */
	public static int getGestureCount(String miId) {
		// With no stored value the full GESTURE_TRIES count is returned, so a new user starts with
		// all tries.
		return sp().getInt(KEY_GESTURE_COUNT + miId, GESTURE_TRIES);
	}

	public static void setGestureCount(String miId, int count) {
		sp().edit().putInt(KEY_GESTURE_COUNT + miId, count).commit();
	}

	/**
	 * 未登录时的消息推送开关
	 */
	public static boolean getMesPush() {
		return sp().getBoolean(KEY_MES_PUSH, false);
	}

	public static void setMesPush(boolean push) {
		sp().edit().putBoolean(KEY_MES_PUSH, push).commit();
	}

	/**
	 * 结算单详情页要显示的那一条（JSON 保存）
	 */
	public static void setJSDItem(SettlementsheetEntity.MediCleaInfoListBean item) {
		sp().edit().putString(KEY_JSD_ITEM, JsonUtil.objectToJson(item)).commit();
	}

	public static SettlementsheetEntity.MediCleaInfoListBean getJSDItem() {
		// Returns null when nothing was saved, when the JSON fails to parse, or when null was
		// saved, because Gson writes null as the text null and reads it back as null.
		return JsonUtil.jsonToBean(sp().getString(KEY_JSD_ITEM, null), SettlementsheetEntity.MediCleaInfoListBean.class);
	}
}

/*
 * Keeps one global configuration object in a static field, backed by JSON in the private "conf"
 * preferences. Writes update memory and disk together. Reads prefer memory and fall back to
 * parsing the stored JSON.
 */
package com.valrevan.ebao.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

public class GlobalConfigManager {

	private GlobalConfigManager() {
	}

	private static final String CONFIG = "conf";

	/**
	 * Opened when the class is first loaded, so AndroidApplication.getInstance() must already be
	 * set up by then.
	 */
	private static final SharedPreferences sf = AndroidApplication
			.getInstance().getApplicationContext()
			.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);

	/**
	 * In-memory copy; when it is set, getGlobalConf never touches the preferences.
	 */
	private static GlobalConfDTO mGloConf;

	public static void setGlobalConf(GlobalConfDTO mGloConf) {
		GlobalConfigManager.mGloConf = mGloConf;
		if (mGloConf != null) {
			sf.edit()
					.putString("mGloConf",
							JsonUtil.objectToJson(GlobalConfigManager.mGloConf))
					.commit();
		} else {
			// Clearing writes an empty string, so a later read finds no JSON and returns null.
			sf.edit().putString("mGloConf", "").commit();
		}
	}

	public static GlobalConfDTO getGlobalConf() {
		GlobalConfDTO object = null;
		if (GlobalConfigManager.mGloConf != null) {
			object = GlobalConfigManager.mGloConf;
		} else {
			// The object parsed here is not saved back into mGloConf, so each call made while the
			// cache is null parses the JSON again. Empty or unparsable JSON yields null.
			String json = sf.getString("mGloConf", "");
			if (!TextUtils.isEmpty(json)) {
				try {
					object = JsonUtil.jsonToBean(json, GlobalConfDTO.class);
				} catch (Exception e) {
					e.printStackTrace();
					object = null;
				}
			} else {
				object = null;
			}
		}
		return object;
	}

	public static final String MICID = "MIC230200";
	public static final String DRUGSHOP = "DRUGSHOP";
	public static final String AGENCY = "AGENCY";
	public static final String HOSP = "HOSP";
	public static final String HOSP01 = "HOSP01";
	public static final String HOSP02 = "HOSP02";
	public static final String HOSP03 = "HOSP03";
}

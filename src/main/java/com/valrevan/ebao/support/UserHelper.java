/*
 * Singleton front for the logged-in user's persisted state in the private "userinfo" preferences.
 * It stores the user and profile DTOs as JSON, plus the login key, current account, unlock count,
 * lock time, login mode and identification code. Setters for the user and profile DTOs also notify
 * listeners through UserInfoChaLisManager, and changing the user refreshes FunctionConfig's role
 * list. Getters parse the JSON again on every call and return null when it is empty or fails to
 * parse. The register key lives only in memory.
 */
package com.valrevan.ebao.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.support.obj.UserLoginKey;
import com.valrevan.ebao.support.obj.UserRegisterKey;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.FunctionConfig;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.util.Date;

public class UserHelper {

	private UserHelper() {
	}

	private static final String CONFIG = "userinfo";

	private SharedPreferences sp;

	private static UserHelper helper;

	private UserInfoChaLisManager mUserInfoChanManager;

	/**
	 * Built on the first call, and only then are the preferences and listener manager attached.
	 * Every later call returns that same instance.
	 */
	public static UserHelper getInstance() {
		if (helper == null) {
			helper = new UserHelper();
			if (helper.sp == null) {
				helper.sp = AndroidApplication
						.getInstance()
						.getApplicationContext()
						.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
			}
			if (helper.mUserInfoChanManager == null) {
				helper.mUserInfoChanManager = UserInfoChaLisManager
						.getInstance();
			}
		}
		return helper;
	}

	/**
	 * 清除用户信息、个人信息和识别码
	 */
	public void removeAllUserInfo() {
		// Clearing the user first makes listeners receive a logout, then a profile change with
		// null. Only after that is the identification code blanked.
		setUserDTO(null);
		setMyInfoDTO(null);
		setOnlyCode("");
	}

	/**
	 * 用户用DTO
	 * 
	 * @param userDTO
	 */
	public void setUserDTO(UserDTO userDTO) {
		if (userDTO != null) {
			// apply updates the in-memory preferences at once, so a listener that calls getUserDTO
			// during the notification below already sees the new user.
			sp.edit().putString("userdto", JsonUtil.objectToJson(userDTO))
					.apply();
			mUserInfoChanManager.changeLoginState(
					UserInfoChangeListener.HAVE_LOGIN, userDTO);
			mUserInfoChanManager.changeDbMessageDTO();
		} else {
			// Logout path: the empty string makes getUserDTO return null, and listeners receive
			// HAVE_OUT_LOGIN with a null user.
			sp.edit().putString("userdto", "").apply();
			mUserInfoChanManager.changeLoginState(
					UserInfoChangeListener.HAVE_OUT_LOGIN, null);
			mUserInfoChanManager.changeDbMessageDTO();
		}
		//用户登录状态变更设置角色功能ID数组
		FunctionConfig.getInstance().setRoleProhibitIDList();
	}

	public UserDTO getUserDTO() {
		UserDTO object = null;
		String json = sp.getString("userdto", "");
		if (!TextUtils.isEmpty(json)) {
			try {
				object = JsonUtil.jsonToBean(json, UserDTO.class);
			} catch (Exception e) {
				e.printStackTrace();
				object = null;
			}
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * 个人信息DTO
	 * 
	 * @param myInfo
	 */
	public void setMyInfoDTO(MyInfoDTO myInfo) {
		if (myInfo != null) {
			sp.edit().putString("myinfodto", JsonUtil.objectToJson(myInfo))
					.apply();
		} else {
			sp.edit().putString("myinfodto", "").apply();
		}
		// Listeners are notified with the argument as given, including null when the profile is
		// cleared.
		mUserInfoChanManager.changeMyInfoDTO(myInfo);
	}

	public MyInfoDTO getMyInfoDTO() {
		MyInfoDTO object = null;
		String json = sp.getString("myinfodto", "");
		if (!TextUtils.isEmpty(json)) {
			try {
				object = JsonUtil.jsonToBean(json, MyInfoDTO.class);
			} catch (Exception e) {
				e.printStackTrace();
				object = null;
			}
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * 当前登录账号
	 * 
	 * @return
	 */
	public String getCurrentUser() {
		return sp.getString("cur_user", "");
	}

	public void setCurrentUser(String json) {
		sp.edit().putString("cur_user", json).apply();
	}

	/**
	 * 保存登录密钥，传 null 时清空
	 */
	public void addUserLoginKey(UserLoginKey currentUser) {
		if (currentUser != null) {
			sp.edit()
					.putString("loginkey", JsonUtil.objectToJson(currentUser))
					.apply();
		} else {
			sp.edit().putString("loginkey", "").apply();
		}
	}

	public void removeUserLoginKey() {
		addUserLoginKey(null);
	}

	public UserLoginKey getUserLoginKey() {
		UserLoginKey object = null;
		String json = sp.getString("loginkey", "");
		if (!TextUtils.isEmpty(json)) {
			try {
				object = JsonUtil.jsonToBean(json, UserLoginKey.class);
			} catch (Exception e) {
				e.printStackTrace();
				object = null;
			}
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * Not persisted, so it is lost when the process ends. getUserRegisterKey creates an empty one
	 * when needed and so never returns null.
	 */
	private UserRegisterKey mRegisterKey;

	public UserRegisterKey getUserRegisterKey() {
		if (mRegisterKey == null) {
			mRegisterKey = new UserRegisterKey();
		}
		return mRegisterKey;
	}

	public void removeUserRegisterKey() {
		mRegisterKey = null;
	}

	/**
	 * 用户的 emp_city_flag 是否为 "1"
	 * 
	 * @return
	 */
	public boolean isWorker() {
		// Each getUserDTO call parses the JSON again, up to three times here. The result is true
		// only for a stored user whose flag is exactly "1"; no user, or a null flag, gives false.
		return (this.getUserDTO() != null && (this.getUserDTO()).getEmp_city_flag() != null && this
				.getUserDTO().getEmp_city_flag().equals("1"));
	}

	/**
	 * 解锁次数
	 * 
	 * @return
	 */
	public int getSurplusFrequency() {
		// The stored count only counts on the day of the lock time. For example, a count of 3
		// saved yesterday reads as 0 today, and a lock time still at its default of 0 also gives
		// 0.
		if (DateUtils.isToday(this.getLockTime())) {
			return sp.getInt("cur_frequency", 0);
		}
		return 0;
	}

	public void setSurplusFrequency(int frequency) {
		// On a new day the lock time is stamped now, so the count starts over from this value.
		if (DateUtils.isToday(this.getLockTime())) {
			sp.edit().putInt("cur_frequency", frequency).apply();
		} else {
			sp.edit().putInt("cur_frequency", frequency).apply();
			// Stamping the current time after the new-day write makes getSurplusFrequency return
			// this value for the rest of today.
			setLockTime(new Date().getTime());
		}
	}

	/**
	 * 设置锁定时间
	 * 
	 * @param time
	 */
	public void setLockTime(long time) {
		sp.edit().putLong("lock_time", time).apply();
	}

	public long getLockTime() {
		// Returns 0 until a lock time is first saved.
		return sp.getLong("lock_time", 0L);
	}

	public void setLoginMode(int mode) {
		sp.edit().putInt("login_mode", mode).apply();
	}

	public int getLoginMode() {
		// Returns 0 when no mode has been saved.
		return sp.getInt("login_mode", 0);
	}

	/**
	 * 用戶識別碼
	 */
	public void setOnlyCode(String only_code) {
		sp.edit().putString("onlycode", only_code).apply();
	}

	public String getOnlyCode() {
		// Returns an empty string when none is stored or after removeAllUserInfo.
		return sp.getString("onlycode", "");
	}

}

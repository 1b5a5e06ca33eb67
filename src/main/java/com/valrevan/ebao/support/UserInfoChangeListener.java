/*
 * Callback contract for changes to login state, profile data and the message store.
 */
package com.valrevan.ebao.support;

import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

public interface UserInfoChangeListener {
	/**
	 * These two values are what UserHelper.setUserDTO passes as state: 1 when a user is set and 0
	 * when the user is cleared.
	 */
	public static final int HAVE_LOGIN = 0x1;
	public static final int HAVE_OUT_LOGIN = 0x0;

	/**
	 * 登录状态改变
	 * @param state
	 * @param userDto
	 */
	void onLoginStateChanged(int state, UserDTO userDto);

	/**
	 * 个人信息改变
	 * 
	 * @param myInfoDto
	 */
	void onMyInfoDTOChanged(MyInfoDTO myInfoDto);

	/**
	 * 数据库对象改变
	 */
	void onMessageDTOChanged();

}

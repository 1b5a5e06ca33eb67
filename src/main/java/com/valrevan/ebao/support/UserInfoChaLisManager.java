/*
 * Singleton registry of UserInfoChangeListener objects that fans out user events to each
 * registered listener in the order they were added. UserHelper drives it with login state, profile
 * and message-store changes.
 */
package com.valrevan.ebao.support;

import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.util.ArrayList;

public class UserInfoChaLisManager {
	private UserInfoChaLisManager() {
	}

	private static UserInfoChaLisManager mInstance;

	/**
	 * Created lazily on first call, with no locking.
	 */
	public static UserInfoChaLisManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserInfoChaLisManager();
		}
		return mInstance;
	}

	/**
	 * Stays null until the first addListener, so every method guards against null.
	 */
	private ArrayList<UserInfoChangeListener> mCallBackListener;

	public void removeAllListener() {
		if (mCallBackListener != null) {
			mCallBackListener.clear();
		}
	}

	public void removeListener(UserInfoChangeListener lis) {
		if (mCallBackListener != null) {
			mCallBackListener.remove(lis);
		}
	}

	public void addListener(UserInfoChangeListener lis) {
		if (mCallBackListener == null) {
			mCallBackListener = new ArrayList<UserInfoChangeListener>();
		}
		// Uses equals, so adding a listener that is already present does nothing.
		if (!mCallBackListener.contains(lis)) {
			mCallBackListener.add(lis);
		}
	}

	public void changeLoginState(int state, UserDTO user) {
		if (mCallBackListener != null) {
			// Iterates the live ArrayList, so a listener must not add or remove listeners inside
			// its callback or the loop throws ConcurrentModificationException.
			for (UserInfoChangeListener lis : mCallBackListener) {
				if (lis != null) {
					lis.onLoginStateChanged(state, user);
				}
			}
		}
	}

	public void changeMyInfoDTO(MyInfoDTO myInfoDto) {
		if (mCallBackListener != null) {
			for (UserInfoChangeListener lis : mCallBackListener) {
				if (lis != null) {
					lis.onMyInfoDTOChanged(myInfoDto);
				}
			}
		}
	}

	public void changeDbMessageDTO() {
		if (mCallBackListener != null) {
			for (UserInfoChangeListener lis : mCallBackListener) {
				if (lis != null) {
					lis.onMessageDTOChanged();
				}
			}
		}
	}
}

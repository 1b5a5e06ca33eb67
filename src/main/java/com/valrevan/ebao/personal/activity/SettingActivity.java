/*
 * Settings screen for the message-push switch and the cache size. When someone is signed in, the
 * push state lives in a DbUserSwitch row keyed by the user's miId; otherwise it lives in SpUtils.
 * initData reads that state into the toggle, and onCheckedChanged writes changes back to the store
 * for the current sign-in state. The cache row shows the size of two cache directories and is
 * clickable only while that label is non-empty.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.DataCleanManager;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.io.File;

/**
 * 设置：消息推送、清除缓存
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ToggleButton message_push_toggle;
	private RelativeLayout clear_cache_lay;
	private TextView cache_value;
	private Context mContext;
	private DatabaseHelper dbHelper;
	/**
	 * The signed-in user's switch row, loaded or created in initData; onCheckedChanged updates it
	 * in place.
	 */
	private DbUserSwitch push;

	private String pmiId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setting);
		setTitle(R.string.mine_setting);
		initView();
		initData();
	}

	private void initView() {
		mContext=this;
		dbHelper = DatabaseHelper.getInstance(mContext);
		message_push_toggle = (ToggleButton) findViewById(R.id.message_push_toggle);
		clear_cache_lay = (RelativeLayout) findViewById(R.id.clear_cache_lay);
		cache_value = (TextView) findViewById(R.id.cache_value);

		// The listener is attached before initData calls setChecked, so checking the toggle there
		// fires onCheckedChanged and writes the same value back; push is already assigned by then.
		message_push_toggle.setOnCheckedChangeListener(this);
		clear_cache_lay.setOnClickListener(this);
	}

	private void initData() {
		UserDTO user= UserHelper.getInstance().getUserDTO();
		if(user!=null){
			pmiId= UserHelper.getInstance().getUserDTO().getMiId();
			push=dbHelper.getUserSwitch(pmiId);
			// A first visit creates the row with push and gesture off and an empty input code, and
			// saves it before use.
			if(push==null){
				push=new DbUserSwitch();
				push.setMiId(pmiId);
				push.setPushStatus("0");
				push.setGestureStatus("0");
				push.setInputCode("");
				dbHelper.saveUserSwitch(push);
			}
			if(push.getPushStatus().equals("1")){
				message_push_toggle.setChecked(true);
			}else{
				message_push_toggle.setChecked(false);
			}
		}else{
			boolean isPush=SpUtils.getMesPush();
			if(isPush==true){
				message_push_toggle.setChecked(true);
			}else{
				message_push_toggle.setChecked(false);
			}
		}
		
		// The size covers both the application's cache directory and the Context cache directory;
		// if the computation throws, the label keeps its layout text.
		try {
			cache_value.setText(DataCleanManager.getTotalCacheSize(new File(
					AndroidApplication.getInstance().getCacheDirPath()),
					new File(getCacheDir().getAbsolutePath())));// 计算出缓存大小，设置到缓存的TextView
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// An empty label disables the row, so a cleared cache can't be cleared again until the
		// screen is rebuilt.
		if(!cache_value.getText().toString().trim().equals("")){
			clear_cache_lay.setClickable(true);
		}else{
			clear_cache_lay.setClickable(false);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.clear_cache_lay:
			final ClearCacheDialog confirmDialog=new ClearCacheDialog(this);
			confirmDialog.show();
			confirmDialog.setClicklistener(new ClearCacheDialog.ClickListenerInterface() {
				@Override
				public void doConfirm() {
					// Only the application cache directory is cleaned; the label is blanked rather
					// than recomputed.
					DataCleanManager.cleanInternalCache((new File(AndroidApplication.getInstance().getCacheDirPath())));
					try {
						cache_value.setText("");
					} catch (Exception e) {
						e.printStackTrace();
					}
					clear_cache_lay.setClickable(false);
					confirmDialog.dismiss();
				}

				@Override
				public void doCancel() {
					confirmDialog.dismiss();
				}
			});
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Picks the store by the sign-in state at the moment of the change: a signed-in user
		// writes "1" or "0" into push, and a signed-out one writes the boolean through SpUtils.
		UserDTO user= UserHelper.getInstance().getUserDTO();
		if(user!=null){
			if (isChecked) {
				push.setPushStatus("1");
				dbHelper.updateUserSwitch(push);
			} else {
				push.setPushStatus("0");
				dbHelper.updateUserSwitch(push);
			}
		}else{
			if (isChecked) {
				SpUtils.setMesPush(true);
			} else {
				SpUtils.setMesPush(false);
			}
		}
		
	}
}

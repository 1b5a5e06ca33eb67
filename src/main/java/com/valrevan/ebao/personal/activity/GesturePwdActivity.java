/*
 * Shows and toggles the gesture password for the signed-in account, backed by a per-account switch
 * record in the local database. Each onResume reloads that record, creating and saving an all-off
 * default when none exists. It then sets the toggle and the change-gesture row from the record's
 * gesture status. Turning the toggle on opens the gesture editor with the record; turning it off,
 * or tapping the row, opens gesture verification with a disable or modify flag. On return, the
 * stored status, not the earlier tap, decides what the screen shows.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;

/**
 * 手势密码设置页面
 * 
 */
public class GesturePwdActivity extends BaseActivity implements
		View.OnClickListener {
	private ToggleButton gesture_switch;
	private DatabaseHelper dbHelper;
	private Context mContext;
	private String pmiId;
	private DbUserSwitch gesture;
	private RelativeLayout alter_gesture_lay;
	private View alter_gesture_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesturepwd);
		setTitle(R.string.geture_pwd);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read here rather than in onCreate, so the screen reflects any change saved by the editor
		// or verifier opened from this page.
		gesture = dbHelper.getUserSwitch(pmiId);
		if (gesture == null) {
			gesture = new DbUserSwitch();
			gesture.setMiId(pmiId);
			gesture.setGestureStatus("0");
			gesture.setPushStatus("0");
			gesture.setInputCode("");
			dbHelper.saveUserSwitch(gesture);
		}
		// "0" means off: the toggle is unchecked and the change-gesture row and its divider are
		// hidden. Any other status shows them.
		if (gesture.getGestureStatus().equals("0")) {
			gesture_switch.setChecked(false);
			alter_gesture_lay.setVisibility(View.GONE);
			alter_gesture_line.setVisibility(View.GONE);
		} else {
			gesture_switch.setChecked(true);
			alter_gesture_lay.setVisibility(View.VISIBLE);
			alter_gesture_line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mContext = GesturePwdActivity.this;
		// pmiId keys the switch record read in onResume, so it must be set before the first
		// resume.
		pmiId = UserHelper.getInstance().getUserDTO().getMiId();
		dbHelper = DatabaseHelper.getInstance(mContext);
		gesture_switch = (ToggleButton) findViewById(R.id.gesture_switchd);
		gesture_switch.setOnClickListener(this);
		alter_gesture_lay = (RelativeLayout) findViewById(R.id.alter_gesture_lay);
		alter_gesture_lay.setOnClickListener(this);
		alter_gesture_line = findViewById(R.id.alter_gesture_line);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_switchd:
			if (UserHelper.getInstance().getUserDTO() != null) {
				// isChecked already holds the state after this tap, so checked means the user is
				// turning the gesture on.
				if (gesture_switch.isChecked()) {
					Intent intent = new Intent(this, GestureEditActivity.class);
					intent.putExtra("dbUserSwitch", gesture);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, GestureVerifyActivity.class);
					intent.putExtra(GestureVerifyActivity.PARAM_INTENT_FLAG,GestureVerifyActivity.Verify_GESTURE);
					startActivity(intent);
				}
			}
			break;
		case R.id.alter_gesture_lay:
			Intent intent1 = new Intent(this, GestureVerifyActivity.class);
			intent1.putExtra(GestureVerifyActivity.PARAM_INTENT_FLAG,GestureVerifyActivity.MODIFY_GESTURE);			
			startActivity(intent1);
			break;
		}
	}

}

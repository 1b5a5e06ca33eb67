/*
 * Base screen for the app. Each subclass is locked to portrait, pushed onto ActivityHelper in
 * onCreate and popped in onDestroy, and registered with ClientFactory for request callbacks only
 * between onResume and onPause. A request start shows a progress dialog. A request finish runs
 * ErrorHandler, then the subclass hook finishCallBack, then dismisses the dialog and updates the
 * EmptyView. setContentView is overridden so the top bar views and EmptyView exist once a layout
 * is set, and setTitle depends on that.
 */
package com.valrevan.ebao.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.net.callback.RequestCallback;
import cn.valrevan.app.http.RequestSender;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.EmptyView;
import com.valrevan.ebao.util.SoftInputUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import cn.valrevan.app.error.ErrorHandler;

public class BaseActivity extends FragmentActivity implements View.OnTouchListener,
		RequestCallback,EmptyView.ReLoadViewDataListener {

	public AndroidApplication getAndroidApplication() {
		return (AndroidApplication) getApplication();
	}

	protected TextView tvTitle;
	protected ImageButton btnLeft;
	protected ImageButton btnRight;
	/**
	 * This is the singleton that AndroidApplication.initImageLoader configures.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected View emptyView;
	protected EmptyView mEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActivityHelper.getInstance().pushActivity(this);
		MobclickAgent.onPageStart("ebao");
	}

	@Override
	protected void onResume() {
		// This registration is paired with removeCallback in onPause.
		ClientFactory.getInstance().addCallback(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		ClientFactory.getInstance().removeCallback(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		RequestSender.removeAllByCaller(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityHelper.getInstance().popActivity(this);
		// The dialog is static, so this also closes one left open by a request that never
		// finished.
		DialogUtils.dismissProgressDialog();
		MobclickAgent.onPageEnd("ebao");
	}

	protected void initTopbar() {
		btnLeft = (ImageButton) findViewById(R.id.leftBtn);
		// leftBtn is optional; btnRight and tvTitle stay null when the layout lacks those ids.
		if (btnLeft != null) {
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
		btnRight = (ImageButton) findViewById(R.id.rightBtn);
		tvTitle = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Must follow super.setContentView, because findViewById only finds views after the layout
		// is inflated.
		initTopbar();
		mEmptyView = new EmptyView(this);
		mEmptyView.setReLoadViewDataListener(this);
	}

	@Override
	public void setTitle(int titleId) {
		// Requires a layout with tv_title to have been set through setContentView(int); otherwise
		// tvTitle is null.
		tvTitle.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		tvTitle.setText(title);
	}

	@Override
	public void onStartCallBack(String key, String... extras) {
		DialogUtils.showProgressDialog(this);
	}

	@Override
	public void onResumeCallBack() {
	}

	@Override
	public final void onFinishCallBack(String key, String resultCode, Object value,
			String... extras) {
		ErrorHandler.handle(this, key, resultCode, value, extras);
		finishCallBack(key, resultCode, value, extras);
		DialogUtils.dismissProgressDialog();
		if(mEmptyView != null){
			mEmptyView.changeViewState();
		}
	}

	public void finishCallBack(String key, String resultCode, Object value,
			String... extras) {
		
	}

	protected void startActivityForUser(Intent intent) {
		if (intent != null) {
			// When UserHelper holds no user DTO, the login screen opens instead of the given
			// intent. A null intent does nothing.
			if (UserHelper.getInstance().getUserDTO() == null) {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
			} else {
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN closes the soft keyboard, and only while a focused view is attached to
		// a window. The return value comes from the activity's own onTouchEvent.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				SoftInputUtils.closeInput(this,v);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onReLoadViewData() {
		
	}
}

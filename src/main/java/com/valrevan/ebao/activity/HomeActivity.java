/*
 * Main screen: a FragmentTabHost with three tabs, plus a side drawer showing login state,
 * settings, about and an update entry. onCreate builds the views, fills the drawer from the
 * current user, registers for user-info changes (removed again in onDestroy) and starts an update
 * check through UpdateApi. Opening the drawer requests fresh user info; the reply arrives in
 * finishCallBack and is stored in UserHelper. Pressing back twice within two seconds calls
 * popAllActivityExceptOne(null) and releases the shared clients and listeners.
 */
package com.valrevan.ebao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.location.LocationListeners;
import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.request.GlobalConfLoader;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.sql.DatabaseHelper;

import com.ralvafen.update.api.UpdateApi;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.ConvenienceFragment;
import com.valrevan.ebao.fragment.HallFragment;
import com.valrevan.ebao.fragment.IndexFragment;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;
import com.valrevan.ebao.personal.listener.OnArticleSelectedListener;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.support.UserInfoChaLisManager;
import com.valrevan.ebao.support.UserInfoChangeListener;
import com.valrevan.ebao.util.AppUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.BadgeView;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
		OnArticleSelectedListener, UserInfoChangeListener{

	private FragmentTabHost mTabHost;

	/**
	 * Tab classes, icons and labels are matched by index, so the three arrays must have the same
	 * length; initView loops over fragmentArray's length.
	 */
	@SuppressWarnings("unchecked")
	private Class fragmentArray[] = { IndexFragment.class,
			HallFragment.class,
			ConvenienceFragment.class,
	};

	private int mImageViewArray[] = { R.drawable.tab_btn_home,
			R.drawable.tab_btn_hall,
			R.drawable.tab_btn_cov,
	};

	private String mTextviewArray[] = { "首页", "大厅",
			"便民",
	};

	private LayoutInflater layoutInflater;
	/**
	 * Time of the last back press, used for the two-second exit window.
	 */
	private long mExitTime;

	private View layout_message;
	private View layout_about;

	/** The intent. */
	private Intent intent;

	private Button btn_login;

	// 主界面主布局
	private DrawerLayout drawerLayout;

	private Toast					toast;
	private TextView versionTv;


	//登陆信息
	private TextView tex_username;
	private View login_lay;
	private View unlogin_lay;

	private BadgeView badge;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dralay_personal_center);
		// initView must run first, because initUserLoginState uses the layouts it finds.
		initView();
		initUserLoginState(UserHelper.getInstance().getUserDTO());
		UserInfoChaLisManager.getInstance().addListener(this);
		UpdateApi.setDebugMode(true);
		bindServiceInvoked();
		GlobalConfLoader.load();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the listener stops the manager from calling into a destroyed activity.
		UserInfoChaLisManager.getInstance().removeListener(this);
	}

	private void bindServiceInvoked() {
		UpdateApi.startCheck(this);
	}


	private UserService userService;
	private String userId;
	private String pMiId;
	/**
	 * Does nothing when no user is logged in; otherwise it asks UserService for this user's info
	 * with this activity as the callback, so the result comes to finishCallBack.
	 */
	public void loadData() {
			if (UserHelper.getInstance().getUserDTO() != null) {
				userId = UserHelper.getInstance().getUserDTO().getId();
				pMiId = UserHelper.getInstance().getUserDTO().getMiId();
				userService = UserService.getInstance();
				userService.setCallback(this);
				userService.getMyUserInfo(UserRequests.buildBindRequest(userId, pMiId));

			}
	}
	
	@Override
	public void finishCallBack(String reqName, String responseCode, Object dto,
			String... strIds) {
		// Only a successful getMyUserInfo reply (code "0") is stored; other requests and failures
		// are ignored.
		if ("getMyUserInfo".equals(reqName) && "0".equals(responseCode)) {
			UserHelper.getInstance().setMyInfoDTO((MyInfoDTO) dto);
		}
	}

	/**
	 * Shows the logged-in layout and the user's name when dto is present, otherwise the login
	 * layout.
	 */
	private void initUserLoginState(UserDTO dto) {
		if (dto != null) {
			unlogin_lay.setVisibility(View.GONE);
			login_lay.setVisibility(View.VISIBLE);
			changeMyinfoDto(UserHelper.getInstance().getMyInfoDTO());
		} else {
			login_lay.setVisibility(View.GONE);
			unlogin_lay.setVisibility(View.VISIBLE);
		}
	}

	private void changeMyinfoDto(MyInfoDTO myInfoDTO) {
		// Picks the first non-empty value of name, real name and phone number, else the user name;
		// a null DTO leaves the label unchanged.
		if (myInfoDTO != null) {
			if (!TextUtils.isEmpty(myInfoDTO.getName())) {
				tex_username.setText(myInfoDTO.getName());
			} else if (!TextUtils.isEmpty(myInfoDTO.getReal_name())) {
				tex_username.setText(myInfoDTO.getReal_name());
			} else if(!TextUtils.isEmpty(myInfoDTO.getPhone_no())){
				tex_username.setText(myInfoDTO.getPhone_no());
			} else{
				tex_username.setText(myInfoDTO.getUser_name());
			}
		}
	}

	private void initView() {
		layoutInflater = LayoutInflater.from(this);
		// The database is initialised here, before any tab fragment is added.
		DatabaseHelper.init(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab; tab content goes into realtabcontent.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		drawerLayout.setScrimColor(getResources().getColor(R.color.popup_main_background));
		login_lay = findViewById(R.id.login_lay);
		unlogin_lay = findViewById(R.id.unlogin_lay);
		tex_username = (TextView) findViewById(R.id.tex_username);
		//设置
		View layout_set = findViewById(R.id.layout_setting);
		//关于
		layout_about = findViewById(R.id.layout_about);
		//评价
		View layout_appraise = findViewById(R.id.layout_appraise);
		btn_login = (Button) findViewById(R.id.bt_login);
		login_lay.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		layout_set.setOnClickListener(this);
		layout_about.setOnClickListener(this);
		findViewById(R.id.layout_update).setOnClickListener(this);
		versionTv = (TextView) findViewById(R.id.tv_version);

		setVersionName();

		int count = fragmentArray.length;
		// Each tab uses its label as its id and a custom indicator view built by getTabItemView.
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
					.setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);

		}
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// The drawer can be swiped open only on the first tab; on the other tabs it stays
				// locked closed.
				if(mTabHost.getCurrentTab() == 0){
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				} else {
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				}
			}
		});
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Each opening requests the user info again.
				loadData();
			}

			@Override
			public void onDrawerClosed(View drawerView) {

			}
		});
	}

	private void setVersionName() {
		versionTv.setText("V" + AppUtils.getVersionName(this));
	}

	private View getTabItemView(int index) {
		// Inflated without a parent, so the layout root's params are not applied; the view becomes
		// the tab indicator.
		View view = layoutInflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);
		
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press, or one more than 2000 ms after the last, only shows a toast and
			// records the time. For example, presses at t and t+1500 ms exit, while presses at t
			// and t+2500 ms show the toast twice.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				UIUtils.showToast(this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				// Exit path: closes activities through ActivityHelper, then removes all user-info
				// listeners, releases ClientFactory and clears LocationListeners.
				ActivityHelper.getInstance().popAllActivityExceptOne(null);
				UserInfoChaLisManager.getInstance().removeAllListener();
				ClientFactory.getInstance().release();
				LocationListeners.getInstance().clear();
			}
			// Back is always consumed here, so the default finish never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onArticleSelected() {
		toggle();
	}

	private void toggle() {
		// isDrawerVisible is also true while the drawer is partly open, so a drawer that is
		// mid-slide gets closed.
		if(drawerLayout.isDrawerVisible(Gravity.START)){
			drawerLayout.closeDrawer(Gravity.START);
		}else{
			drawerLayout.openDrawer(Gravity.START);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_login:
				// The drawer is closed before login opens, so it is not left open on return.
				drawerLayout.closeDrawers();
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case R.id.login_lay:
				startActivity(new Intent(this, AccountManagementActivity.class));
				break;
			case R.id.layout_setting:
				startActivity(new Intent(this, SettingActivity.class));
				break;
			case R.id.layout_update:
				actionUpdate();
				break;
			case R.id.layout_about:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			default:
				break;
		}

	}

	/**
	 * Reruns the same check as onCreate; while a download runs, the launcher posts a notice
	 * instead.
	 */
	public void actionUpdate() {
		bindServiceInvoked();
	}

	@Override
	public void onStartCallBack(String reqName, String... strIds) {

	}

	@Override
	public void onLoginStateChanged(int state, UserDTO user) {

		initUserLoginState(user);

		// User info is requested only on login, and only when the user has a non-empty phone.
		if (state == UserInfoChangeListener.HAVE_LOGIN) {
			if (UserHelper.getInstance().getUserDTO() != null && !TextUtils.isEmpty(UserHelper.getInstance().getUserDTO().getPhone())) {
				loadData();
			}
		}

	}

	@Override
	public void onMyInfoDTOChanged(MyInfoDTO myInfoDTO) {
		// A null DTO becomes an empty one, so changeMyinfoDto still rewrites the label instead of
		// keeping the old name.
		if(myInfoDTO==null){
			myInfoDTO=new MyInfoDTO();
		}
		changeMyinfoDto(myInfoDTO);
	}

	@Override
	public void onMessageDTOChanged() {

	}

	/**获取程序的meta-data值
     */
	public static String getAppMetaData(Context context,String metaKey){
		// Returns null for a null context, an empty key, a missing package or an absent key;
		// otherwise it returns the string value from the application's meta-data.
		if (context == null||TextUtils.isEmpty(metaKey)){
			return null;
		}
		String metaData = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager!=null){
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
				if (applicationInfo!=null&&applicationInfo.metaData!=null){
					metaData = applicationInfo.metaData.getString(metaKey);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaData;
	}
}

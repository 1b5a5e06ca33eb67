/*
 * Base fragment that, like BaseActivity, receives ClientFactory callbacks only while resumed, and
 * passes each finished request through dialog dismissal, ErrorHandler and the finishCallBack hook.
 * Its startActivityForUser gates navigation in order: an optional login check, then a per-role
 * permission check through FunctionConfig, then special handling for the pension query screen and
 * the card-loss report screen.
 */
package com.valrevan.ebao.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.net.callback.RequestCallback;
import cn.valrevan.app.http.RequestSender;

import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.FunctionConfig;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.view.LockUserDialog;

import cn.valrevan.app.error.ErrorHandler;

public class BaseFragment extends Fragment implements RequestCallback {
	protected BaseActivity mContext;
	protected View view;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity; any other activity makes this cast throw
		// ClassCastException.
		mContext = (BaseActivity) activity;
	}

	@Override
	public void onDestroyView() {
		// removeAllViewsInLayout clears every child of view's parent, not only view itself.
		if (view != null && view.getParent() != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeAllViewsInLayout();
		}
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		ClientFactory.getInstance().addCallback(this);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		ClientFactory.getInstance().removeCallback(this);
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		RequestSender.removeAllByCaller(this);
	}

	@Override
	public void onStartCallBack(String key, String... extras) {
	}

	@Override
	public void onResumeCallBack() {
	}

	@Override
	public final void onFinishCallBack(String key, String resultCode, Object value,
			String... extras) {
		// Unlike BaseActivity, the dialog is dismissed before ErrorHandler and finishCallBack run,
		// and onStartCallBack here shows no dialog.
		DialogUtils.dismissProgressDialog();
		ErrorHandler.handle(getActivity(), key, resultCode, value, extras);
		finishCallBack(key, resultCode, value, extras);
	}

	public void finishCallBack(String key, String resultCode, Object value,
			String... extras) {

	}
	/**
	 * 跟页面不同的提示方式
	 */
	protected void startActivityForUser(Intent intent, boolean checkPermission) {
		if (intent != null) {
			// With checkPermission false the login redirect is skipped even when there is no user.
			if (checkPermission && UserHelper.getInstance().getUserDTO() == null) {
				Intent loginIntent = new Intent(mContext, LoginActivity.class);
				startActivity(loginIntent);
			} else {
				// This short class name is the key looked up in FunctionConfig.functionMap and
				// compared against the two special screens below.
				String intentName = intent.getComponent().getShortClassName();
				
				if(UserHelper.getInstance().getUserDTO() != null){
					String functionName = FunctionConfig.getInstance()
							.functionMap.get(intentName);
					// When the check fails, the user sees a toast for role ids 2, 3 or 4, while
					// other roles get nothing, and the method returns without navigating. For
					// example, roleId "4" shows the pension user message.
					if (FunctionConfig.getInstance().isNotPermission(functionName)) {
						switch (Integer.valueOf(UserHelper.getInstance()
								.getUserDTO().getRoleId())) {
						case 2:
							ToastUtils.makeText(mContext, "您为医保用户，无相关内容");
							break;
						case 3:
							ToastUtils.makeText(mContext,
									"您为医疗保险用户，无相关内容");
							break;
						case 4:
							ToastUtils.makeText(mContext,
									"您为养老用户，无相关内容");
							break;
						default:
							break;
						}

						return;
					}
				}
				if(intentName.equals(OldPensionGetQueryActivity.class.getName())){
					String retire_flag = UserHelper.getInstance()
							.getUserDTO().getRetire_flag();
					// Only a retire_flag equal to exactly "1" opens the screen; any other value,
					// including null, shows LockUserDialog instead.
					if(!"1".equals(retire_flag)){
						new LockUserDialog(mContext, "养老金领取服务窗口仅对离（退）休人员开放").show();
					}else{
						startActivity(intent);
					}
				}else if(intentName.equals(TotalSICardReportLossActivity.class.getName())){
					String phone = null;
					// Prefers phone_no from MyInfoDTO when that DTO exists, and otherwise uses the
					// user DTO's phone. A null or empty result leads to the bind-phone dialog.
					if(UserHelper.getInstance().getMyInfoDTO()!=null){
						phone = UserHelper.getInstance().getMyInfoDTO().getPhone_no();
					}else{
						phone = UserHelper.getInstance().getUserDTO().getPhone();
					}
					if(TextUtils.isEmpty(phone)){
						final ClearCacheDialog confirmDialog = new ClearCacheDialog(mContext, "绑定手机号", "立即绑定",
								"暂不绑定","为确保你的账户安全，成功绑定手机号后才能将社保卡临时挂失");
						confirmDialog.show();
						confirmDialog.setClicklistener(new ClearCacheDialog.ClickListenerInterface() {
							
							@Override
							public void doConfirm() {
								Intent intent = new Intent(mContext, CheckPhoneNumberActivity.class);
								// Marks the phone check as a personal bind coming from login.
								intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_BIND_PHONE);
								intent.putExtra("FromLogin", true);
								startActivity(intent);
								confirmDialog.dismiss();
							}
							
							@Override
							public void doCancel() {
								confirmDialog.dismiss();
								
							}
						});
						
					}else{
						// Starts a new intent for the screen rather than the one passed in, so any
						// extras on the caller's intent are dropped.
						startActivity(new Intent(mContext, TotalSICardReportLossActivity.class));
					}
				}else{
					startActivity(intent);
				}
			}
		}
	}

}

/*
 * Collects a user's feedback text, adds device and account details, and submits it all as one
 * request. onCreate binds the views first, then gathers the device details once into fields. Each
 * edit refreshes a character counter and enables the submit button only for non-blank text. A
 * click sends the trimmed text with those fields through the shared request manager, and
 * finishCallBack handles the "submitAdvice" reply.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

	private Button submitBtn;
	private EditText feedback_edittext;
	private TextView feedback_edittext_num;
	/**
	 * Filled once by initData and read on each submit; connect_type stays null when no network is
	 * active.
	 */
	private String content,pMiId,app_ver,phone_model,phone_screen,phone_sys_ver,phone_os_type_id,phone_no_type,connect_type,userId;
	private Context mContext;
	private RequestManager commonSiAbout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Set before initView and initData because the text watcher and the carrier lookup both
		// use it.
		mContext = FeedBackActivity.this;
		initView();
		initData();
	}
	

	/**
	 * 初始化
	 */
	private void initData() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
		// Width and height in pixels joined with "x"; for example, 1080 and 1920 give "1080x1920".
		phone_screen = dm.widthPixels + "x"+ dm.heightPixels;
		pMiId = UserHelper.getInstance().getUserDTO().getMiId();
		userId = UserHelper.getInstance().getUserDTO().getId();
		app_ver = getString(R.string.app_version);
		phone_model = Build.MODEL;
		phone_sys_ver = Build.VERSION.RELEASE;
		phone_os_type_id = "1";
		phone_no_type = Utils.getOperators(mContext);
		// Without an active network there is no type to report, so connect_type keeps its previous
		// value, which is null on a first run.
		if(info != null){
			// The numeric network type from NetworkInfo, turned into a string.
			connect_type = info.getType()+"";
		}
	}
	

	private void initView() {
		tvTitle.setText(R.string.mine_feekback);
		feedback_edittext_num = (TextView) findViewById(R.id.feedback_edittext_num);
		feedback_edittext = (EditText) findViewById(R.id.feedback_edittext);
		submitBtn = (Button) findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(this);
		feedback_edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Utils.textNumCommon(mContext, s, feedback_edittext_num);
				btnStateChange();
			}
		});
	}
	

	/**
	 * 根据输入内容设置button能否点击
	 */
	private void btnStateChange() {
		// Whitespace-only input counts as empty, so "   " keeps the button disabled.
		if(TextUtils.isEmpty(feedback_edittext.getText().toString().trim())){
			submitBtn.setEnabled(false);
		}else{
			submitBtn.setEnabled(true);
		}
		
	}


	@Override
	public void onClick(View v) {
		// The limit is checked on the untrimmed text, so leading and trailing spaces count toward
		// the 200 characters; the trimmed text is what gets sent.
		if(feedback_edittext.getText().toString().length() <= 200){
			content = feedback_edittext.getText().toString().trim();
			commonSiAbout = RequestManager.getInstance();
    		// Registering this activity routes the reply to finishCallBack below.
    		commonSiAbout.setCallback(this);
    		commonSiAbout.execute(RequestFactory.buildSubmitAdvice(userId, pMiId, content, app_ver, phone_model, phone_screen, phone_sys_ver, phone_os_type_id, phone_no_type, connect_type));
		}else{
			UIUtils.showToast(this, "内容已超过最大限制");
		}
		
	}
	
	@Override
    public void finishCallBack(String operFlag, String resultCode,
    		Object resultValue, String... keyAndValues) {
    	// Only the submit reply is handled here. Result "0" shows a thanks toast and closes the
    	// screen, "20002" shows a retry toast, and any other code leaves the screen unchanged with
    	// no message.
    	if("submitAdvice".equals(operFlag)){
    		if("0".equals(resultCode)){//成功
    			UIUtils.showToast(this, "提交成功，感谢您的反馈");
    			finish();
    		}else if("20002".equals(resultCode)){//失败
    			UIUtils.showToast(this, "提交失败，请稍候再试");
    		}
    	}
    }
	
}

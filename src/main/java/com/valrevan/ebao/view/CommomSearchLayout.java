/*
 * Title bar that can show a plain title or a search field, with a left image button and a right
 * button that changes between an image and text. setDefaultMode chooses the mode, and the focus
 * and editor-action callbacks in this class then move the bar between browsing and editing. Search
 * keywords and cancels reach an OnEditFinishListener, and right-button taps with no text reach an
 * OnClickMapListener. isNewSearch reports whether the last submitted keyword differs from the one
 * before it.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.SoftInputUtils;

public class CommomSearchLayout extends RelativeLayout implements View.OnFocusChangeListener, TextView.OnEditorActionListener{
	protected Button btnTitleRight;
	protected ImageButton btnLeft;
	protected EditText etTitlteSearch;
	protected TextView tvTitle;
	private Context mContext;
	private OnEditFinishListener listenter;
	private String searchStr;
	private boolean isNewSearch;
	private OnClickMapListener mClickMapListener;
	public static final int MODE_TEXT = 1;
	public static final int MODE_EDIT = 2;
	public static final int MODE_EDIT_CANCEL = 3;
	public static final int MODE_EDIT_NO_FOCUS = 4;
	/**
	 * Holds one of the MODE_ constants, and any other value is handled like MODE_TEXT; the
	 * right-button and focus handlers read it on every event.
	 */
	public int default_mode;
	/**
	 * Zero means no image has been set, so a cancel does not restore a background.
	 */
	private int imgResId = 0;
	public CommomSearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	public CommomSearchLayout(Context context) {
		super(context);
		mContext = context;
		init();
	}
	private void init(){
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.common_search_title, this, true);
		etTitlteSearch = (EditText) findViewById(R.id.searchEt);
		btnTitleRight = (Button) findViewById(R.id.btn_right);
		btnLeft = (ImageButton) findViewById(R.id.leftBtn);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		// The title takes focus before and after setup, so the search field does not start focused
		// and open the keyboard.
		tvTitle.requestFocus();
		// This call also attaches the focus and editor-action listeners, which stay in place after
		// a later switch to MODE_EDIT, since that branch adds no editor-action listener.
		setDefaultMode(MODE_TEXT);
		btnTitleRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text on the button means it is acting as cancel, and an empty label means it
				// shows the image and acts as the map toggle.
				if(!TextUtils.isEmpty(((Button)v).getText())){
					if(default_mode == MODE_EDIT_CANCEL){
						mClickMapListener.clickMap(false);
					}else{
						// The listeners are called with no null check here and in onFocusChange,
						// so both must be set before the user can tap or focus.
						listenter.onEditFinish("", true);
						etTitlteSearch.setText("");
						// Clearing focus fires onFocusChange with hasFocus false, and that closes
						// the keyboard.
						etTitlteSearch.clearFocus();
						btnLeft.setVisibility(View.VISIBLE);
						btnTitleRight.setText("");
						if(imgResId!=0){
						    btnTitleRight.setBackgroundResource(imgResId);
						}
					}
				}else{
					mClickMapListener.clickMap(true);
				}
			}
		});
		tvTitle.requestFocus();
	}
	private View view;
	public void setGoneView(View view){
		this.view = view;
	}
	@Override
	public void onFocusChange(final View v, boolean hasFocus) {
		// Gaining focus outside MODE_EDIT_CANCEL swaps the bar into editing: the left button is
		// hidden and the right button shows cancel text with no background.
		if(hasFocus){
			if(default_mode == MODE_EDIT_CANCEL){
				// The keyboard opens 500 ms later, on the main thread, not right away.
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						SoftInputUtils.openInput(mContext, v);
					}
				}, 500);
			}else{
				listenter.onClickEdit();
				btnLeft.setVisibility(View.GONE);
				btnTitleRight.setBackgroundResource(0);
				btnTitleRight.setText("取消");
				SoftInputUtils.openInput(mContext, v);
			}
		}else{
			SoftInputUtils.closeInput(mContext, v);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		String keyword = etTitlteSearch.getText().toString().trim();
		// Either the IME search action or a hardware Enter key submits, and both branches return
		// true so the event is consumed.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event !=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if(keyword == null|| "".equals(keyword)){
				Toast.makeText(mContext, "请输入关键字",Toast.LENGTH_SHORT).show();
				result = true;
			}else{
				finishEdit(keyword, false);
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Focus is cleared only when a listener exists, so with no listener the field keeps focus and
	 * the keyboard stays open.
	 */
	private void finishEdit(String keyword, boolean reset) {
		setIsNewSearch(keyword);
		if(listenter != null){
			listenter.onEditFinish(keyword,reset);
			etTitlteSearch.clearFocus();
		}
	}
	public void setTitle(String text){
		tvTitle.setText(text);
	}
	public void setRightDefaultImg(int resId){
		imgResId = resId;
		btnTitleRight.setBackgroundResource(imgResId);
	}
	public void setDefaultMode(int mode){
		this.default_mode = mode;
		if(mode == MODE_EDIT){
			etTitlteSearch.setVisibility(VISIBLE);
			tvTitle.setVisibility(GONE);
			etTitlteSearch.clearFocus();
			tvTitle.requestFocus();
			etTitlteSearch.setOnFocusChangeListener(this);
		}else if(mode == MODE_EDIT_NO_FOCUS){
			etTitlteSearch.setVisibility(VISIBLE);
			tvTitle.setVisibility(GONE);
			etTitlteSearch.setFocusable(false);
			etTitlteSearch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listenter.onClickEdit();
				}
			});
		}else if(mode == MODE_EDIT_CANCEL){
			etTitlteSearch.setVisibility(VISIBLE);
			tvTitle.setVisibility(GONE);
			btnLeft.setVisibility(View.GONE);
			btnTitleRight.setBackgroundResource(0);
			btnTitleRight.setText("取消");
			etTitlteSearch.clearFocus();
			etTitlteSearch.setOnFocusChangeListener(this);
			etTitlteSearch.setOnClickListener(null);
			// Focus is first cleared, then requested again, so onFocusChange runs with hasFocus
			// true and schedules its delayed keyboard open.
			etTitlteSearch.requestFocus();
			etTitlteSearch.setOnEditorActionListener(this);
			SoftInputUtils.openInput(mContext, etTitlteSearch);
		}else{
			etTitlteSearch.setVisibility(GONE);
			tvTitle.setVisibility(VISIBLE);
			etTitlteSearch.setOnFocusChangeListener(this);
			etTitlteSearch.setOnEditorActionListener(this);
		}
	}
	public void setFocus(){
		tvTitle.setVisibility(GONE);
		etTitlteSearch.setVisibility(VISIBLE);
		etTitlteSearch.requestFocus();
	}
	public void setHint(String str){
		etTitlteSearch.setHint(str);
	}
	public void setIsNewSearch(String searchStr){
		// With "tea" then "tea" the flag is false and the stored keyword is kept; with "tea" then
		// "rice" the flag is true and "rice" is stored.
		if(searchStr.equals(this.searchStr)){
			this.isNewSearch = false;
		}else{
			this.searchStr = searchStr;
			this.isNewSearch = true;
		}
	}
	public boolean isNewSearch(){
		return isNewSearch;
	}
	public void setEditListenter(OnEditFinishListener listener){
		this.listenter = listener;
	}
	public void setOnClickMapListener(OnClickMapListener listener){
		this.mClickMapListener = listener;
	}
	public interface OnClickMapListener{
		public void clickMap(boolean isMap);
	} 
	public interface OnEditFinishListener{
		public void onEditFinish(String keyword, boolean reset);
		public void onClickEdit();
	}
}

/*
 * Lists the signed-in user's stored messages from the local database and lets the user select and
 * delete them. loadData fills mlists from a query for the current account. The "编辑" button toggles
 * edit mode, in which item taps add or remove messages from two parallel structures: selectMap,
 * which the adapter holds, and remove_lists, which is deleted on confirm. Select-all, delete,
 * cancel and the back key each reset these selection fields together. onStop marks every loaded
 * message as read in the database.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.personal.adapter.MessageListAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表页面
 */

public class MessageListActivity extends BaseActivity implements View.OnClickListener, 
		AdapterView.OnItemClickListener, AutoListView.OnLoadListener,AutoListView.OnRefreshListener{
	private AutoListView message_listview;
	private MessageListAdapter messageListAdapter;
	private boolean allSelect = false;//全选的状态
	private Context mContext;
	/**
	 * The same map object is given to the adapter, so changes here show when the list is redrawn;
	 * it is kept in step with remove_lists.
	 */
	private HashMap<DbMessage,Boolean> selectMap = new HashMap<DbMessage,Boolean>();//选中的消息
	private DatabaseHelper dbHelper;
	private PopupWindow message_pop;
	private TextView btn_message_delete;
	private RelativeLayout btn_message_all;
	private CheckBox allselect_checkbox;
	private View view;
	private List<DbMessage> mlists = new ArrayList<DbMessage>();
	/**
	 * Messages chosen for deletion; holds the same messages as the keys of selectMap.
	 */
	private List<DbMessage> remove_lists = new ArrayList<DbMessage>();
	private TextView rightTv;
	/**
	 * True while edit mode is on; item taps change the selection only in this mode.
	 */
	private boolean isRedact;
	private RelativeLayout message_edit_lay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initView();
		loadData("0","0");
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		mContext = MessageListActivity.this;
		setTitle("我的消息");
		rightTv = (TextView)findViewById(R.id.rightTv);
		message_edit_lay = (RelativeLayout)findViewById(R.id.message_edit_lay);
		message_listview = (AutoListView) findViewById(R.id.message_listview);
		
		allselect_checkbox = (CheckBox) findViewById(R.id.allselect_checkbox);
		btn_message_all = (RelativeLayout) findViewById(R.id.btn_message_all);
		btn_message_delete = (TextView) findViewById(R.id.btn_message_delete);
		btn_message_delete.setOnClickListener(this);
		btn_message_all.setOnClickListener(this);
		
		message_listview.setHeaderVisible(false);
		message_listview.setOnLoadListener(this);
		// The adapter receives mlists and selectMap by reference, so later edits to them only need
		// notifyDataSetChanged.
		messageListAdapter = new MessageListAdapter(mContext, mlists,selectMap,allSelect);
		message_listview.setAdapter(messageListAdapter);
		
		mEmptyView.setNeedNet(false);
		// Empty view shown by the list when mlists is empty, without a network retry.
		emptyView = mEmptyView.getEmptyView(message_listview, "您还没有任何消息哦");
		message_listview.setEmptyView(emptyView);
		message_listview.setOnItemClickListener(this);		
		
		rightTv.setText("编辑");
		rightTv.setOnClickListener(this);
	}

	/**
	 * Appends the current account's messages to mlists and shows the edit button if there are any;
	 * with no signed-in user it only shows a login toast.
	 */
	private void loadData(String page,String rpp) {
		dbHelper = DatabaseHelper.getInstance(mContext);
		String currentMiID = getCurrentMiID();
		if (currentMiID != null) {
			// addAll appends to whatever mlists already holds.
			mlists.addAll(dbHelper.queryMessages(currentMiID));
			if(mlists!=null && mlists.size()>0){
				rightTv.setVisibility(View.VISIBLE);
			}
			messageListAdapter.notifyDataSetChanged();
		} else {
			UIUtils.showToast(this, "用户未登录，请登录");
		}
	}
	
	/**
	 * 获取当前登录用户Miid，若未登录返回空
	 */
	private String getCurrentMiID() {
		UserDTO currentUser = UserHelper.getInstance().getUserDTO();
		return currentUser == null ? null : currentUser.getMiId();
	}
	
	
	/**
	 * 将列表中的消息标记为已读并保存
	 */
	private void updateData() {
		// Runs over every loaded message, not only selected ones, writing each back with read flag
		// "1".
		for (DbMessage dbMessage : mlists) {
			dbMessage.setRead_flag("1");
			dbHelper.updateMessage(dbMessage);
		}
	}


	/**
	 * 初始化底部编辑菜单
	 */
	@SuppressWarnings("deprecation")
	private void initPopupWindow() {
		view = getLayoutInflater()
				.inflate(R.layout.pop_message_footer, null);
		// Reassigns the footer fields to the popup's own views, so after this call checkbox and
		// delete-button updates go to the popup footer instead of the one in the layout.
		allselect_checkbox = (CheckBox) view
				.findViewById(R.id.allselect_checkbox);
		btn_message_all = (RelativeLayout) view
				.findViewById(R.id.btn_message_all);
		btn_message_delete = (TextView) view
				.findViewById(R.id.btn_message_delete);
		btn_message_delete.setOnClickListener(this);
		btn_message_all.setOnClickListener(this);
		message_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		message_pop.setFocusable(true);
		message_pop.setTouchable(true);
		message_pop.setOutsideTouchable(false);
		message_pop.setBackgroundDrawable(new BitmapDrawable());
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Tells the list view how many results it holds, for example 0 when the query found
		// nothing.
		message_listview.setResultSize(mlists.size());		
	}
	

	@Override
	public void onLoad() {	
		// All messages arrive from one database query, so load and refresh only end the list's
		// loading state.
		message_listview.onLoadComplete();
	}

	@Override
	public void onRefresh() {
		if (message_listview != null) {
			message_listview.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {	
		if(isRedact){
			// A message not in the map becomes selected, and one already in it is deselected; the
			// map and the list change together.
			if(selectMap.get(mlists.get(position))==null){
				selectMap.put(mlists.get(position), true);
				remove_lists.add(mlists.get(position));
			}else{
				selectMap.remove(mlists.get(position));
				remove_lists.remove(mlists.get(position));
			}
			// Select-all is on only when every loaded message is selected: 3 of 3 checks the box,
			// 2 of 3 clears it.
			if(selectMap.size() == mlists.size()){
				allSelect = true;
			}else{
				allSelect = false;
			}
			allselect_checkbox.setChecked(allSelect);
			
			// Delete is clickable and red with at least one selection, and grey and not clickable
			// with none.
			if(remove_lists!=null && remove_lists.size()>0){
				btn_message_delete.setClickable(true);
				btn_message_delete.setTextColor(getResources().getColor(R.color.color_red_ea4340));
			}else{
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
			}
			messageListAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rightTv:
			// Entering edit mode hides the left title button and shows the footer; leaving it also
			// clears the whole selection.
			if(!isRedact){
				isRedact = true;
				messageListAdapter.setIsEdit(isRedact);
				rightTv.setText(R.string.cancel);
				btnLeft.setVisibility(View.GONE);
				message_edit_lay.setVisibility(View.VISIBLE);
			}else{
				isRedact = false;
				messageListAdapter.setIsEdit(isRedact);
				rightTv.setText("编辑");
				btnLeft.setVisibility(View.VISIBLE);
				message_edit_lay.setVisibility(View.GONE);
				remove_lists.clear();
				selectMap.clear();
				allSelect = false;
				allselect_checkbox.setChecked(false);
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
				messageListAdapter.notifyDataSetChanged();
			}
			break;
			
		case R.id.btn_message_all:// 全选消息
			// A tap after select-all clears everything. Otherwise the selection is rebuilt from
			// scratch so it holds each loaded message once.
			if (allSelect) {//如果已经全选了
				allSelect = false;
				selectMap.clear();
				remove_lists.clear();
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
			}else{
				btn_message_delete.setClickable(true);
				btn_message_delete.setTextColor(getResources().getColor(R.color.color_red_ea4340));
				allSelect = true;
				selectMap.clear();
				remove_lists.clear();
				for(int i=0; i<mlists.size(); i++){
					selectMap.put(mlists.get(i), true);
					remove_lists.add(mlists.get(i));
				}
				
			}
			allselect_checkbox.setChecked(allSelect);
			messageListAdapter.notifyDataSetChanged();
			break;
			
		case R.id.btn_message_delete:// 删除消息
			// Deletion waits for confirmation in the dialog; cancel only closes it.
			final ClearCacheDialog deleteDialog = new ClearCacheDialog(MessageListActivity.this,
					getString(R.string.dialog_delete_title),
					getString(R.string.dialog_delete_content));
			deleteDialog.show();
			deleteDialog.setClicklistener(new ClearCacheDialog.ClickListenerInterface() {
				@Override
				public void doConfirm() {
					// Removes the messages from the in-memory list first, then from the database,
					// and only then clears remove_lists, because both steps read it.
					mlists.removeAll(remove_lists);
					dbHelper.deleteMessages(remove_lists);
					remove_lists.clear();
					selectMap.clear();
					
					allselect_checkbox.setChecked(false);
					btn_message_delete.setClickable(false);
					btn_message_delete.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
					// Once no messages are left, edit mode ends and the edit button is hidden.
					if(mlists.size()<=0){
						rightTv.setVisibility(View.GONE);
						message_edit_lay.setVisibility(View.GONE);
						btnLeft.setVisibility(View.VISIBLE);
						isRedact = false;
					}
					messageListAdapter.notifyDataSetChanged();
					deleteDialog.dismiss();
				}

				@Override
				public void doCancel() {
					deleteDialog.dismiss();
				}
			});
			
			break;
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Back leaves edit mode if it is on, otherwise it closes the screen; either way the key is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isRedact){
				isRedact = false;
				messageListAdapter.setIsEdit(isRedact);
				rightTv.setText("编辑");
				remove_lists.clear();
				selectMap.clear();
				allSelect = false;
				allselect_checkbox.setChecked(false);
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
				messageListAdapter.notifyDataSetChanged();		
				btnLeft.setVisibility(View.VISIBLE);
				message_edit_lay.setVisibility(View.GONE);
			}else{
				finish();
			}			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	protected void onStop() {
		// Runs before super.onStop, so every message loaded here is stored as read whenever the
		// screen stops.
		updateData();
		super.onStop();
	}
	@Override
	public void onReLoadViewData() {
		// Reloads from the database when the base class asks for a view refresh.
		loadData("0","0");
		super.onReLoadViewData();
	}
}

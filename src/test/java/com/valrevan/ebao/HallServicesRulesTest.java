package com.valrevan.ebao;

import static com.valrevan.ebao.HallServicesJobsTest.pickArea;
import static com.valrevan.ebao.HallServicesJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.ComplainReportEditActivity;
import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSICardInfoChangeActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.hall.activity.UniversalBaseInfo;
import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.hall.adapter.ComplainListAdapter;
import com.valrevan.ebao.hall.adapter.MedicaSubmitAdapter;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.model.NationalInsuranceBean;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO.ComplainHistroy;
import com.valrevan.ebao123.std.medacc.dto.GradeAccInfoDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class HallServicesRulesTest extends JobTestBase {

	/** Clicks the button and returns the toast it gave; no next screen may have started. */
	private static String refused(Activity a, int button) {
		// peekNextStartedActivity leaves the started-screen queue as it is, so this check does not
		// consume an intent a test might read later.
		click(a, button);
		assertNull(shadowOf(a).peekNextStartedActivity());
		return toast();
	}

	/** Complaint form: the button needs company, facts and request; the company phone and the length are checked; back keeps a draft. */
	@Test
	public void complaintFormChecks() {
		login();
		ComplainReportEditActivity a = start(ComplainReportEditActivity.class);
		// Waits until the screen's request has filled in the logged-in person's ID number, so the
		// typing below goes into a loaded form.
		waitFor(() -> ID_NO.equals(text(a, R.id.tv_complain_id)));
		View submit = a.findViewById(R.id.btn_submit);
		assertFalse(submit.isEnabled());
		type(a, R.id.et_complain_entname, "贵阳云景科技有限公司");
		type(a, R.id.et_complain_factdesc, "未缴社保");
		// A request of spaces alone counts as empty, so the button stays disabled.
		type(a, R.id.et_complain_reqdesc, "   ");
		assertFalse(submit.isEnabled());
		type(a, R.id.et_complain_reqdesc, "补缴");
		assertTrue(submit.isEnabled());

		// "8555" is too short for a company phone, so the submission is turned down before any
		// length check.
		type(a, R.id.et_complain_entphone, "8555");
		assertEquals("请输入正确格式单位联系电话！", refused(a, R.id.btn_submit));
		type(a, R.id.et_complain_entphone, "13800000009");
		// new char[201] holds 201 '\0' characters; replacing each with '事' gives a 201-character
		// text, one over the 200 limit shown by the counter.
		type(a, R.id.et_complain_factdesc, new String(new char[201]).replace('\0', '事'));
		assertEquals("201/200", text(a, R.id.tv_complain_factdesc_num));
		assertEquals("内容已超过最大限制", refused(a, R.id.btn_submit));
		// Runs delayed work first, so a request posted late would still have reached the store
		// before it is counted.
		idleFor(500);
		assertEquals(1, server.getStore().array("complaints").size());

		// Leaving with back and starting a fresh screen shows that the typed fields survive as a
		// draft, and that the restored fields enable the button again.
		a.onBackPressed();
		ComplainReportEditActivity again = start(ComplainReportEditActivity.class);
		assertEquals("贵阳云景科技有限公司", text(again, R.id.et_complain_entname));
		assertEquals("13800000009", text(again, R.id.et_complain_entphone));
		assertTrue(again.findViewById(R.id.btn_submit).isEnabled());
	}

	/** SI card info: unchanged form, mobile, e-mail, address and postcode are checked in turn; the landline is not; the sync banner copies the bound mobile. */
	@Test
	public void siCardInfoChecks() {
		login();
		TotalSICardInfoChangeActivity a = start(TotalSICardInfoChangeActivity.class);
		// The postcode arriving marks that the stored card info has loaded; before any edit,
		// submitting reports that nothing changed.
		waitFor(() -> "550002".equals(text(a, R.id.et_zip_code)));
		assertEquals(View.GONE, a.findViewById(R.id.layout_synchronization).getVisibility());
		assertEquals("信息未更改", refused(a, R.id.bt_submit));

		type(a, R.id.et_mobileno, "");
		assertEquals("手机号码不能为空", refused(a, R.id.bt_submit));
		// Ten digits are one short of a mobile number; once the mobile differs from the bound one,
		// the sync banner appears.
		type(a, R.id.et_mobileno, "1380000000");
		assertEquals("请输入正确格式的手机号码！", refused(a, R.id.bt_submit));
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_synchronization).getVisibility());
		click(a, R.id.btn_synchronization);
		// The sync button copies the bound mobile, the PHONE used by login(), back into the field
		// and hides the banner.
		assertEquals("13800000001", text(a, R.id.et_mobileno));
		assertEquals(View.GONE, a.findViewById(R.id.layout_synchronization).getVisibility());

		type(a, R.id.et_email, "zw@example");
		assertEquals("请输入正确格式的电子邮箱！", refused(a, R.id.bt_submit));
		type(a, R.id.et_email, "zw@example.cn");
		type(a, R.id.et_house_address, " ");
		assertEquals("通讯地址不能为空", refused(a, R.id.bt_submit));
		type(a, R.id.et_house_address, "南明区新华路8号");
		type(a, R.id.et_zip_code, "55000");
		assertEquals("请输入正确的6位数字邮政编码！", refused(a, R.id.bt_submit));
		type(a, R.id.et_zip_code, "550003");
		// An empty landline is not checked, so the last click goes on to the password check,
		// tagged with the card-info-change source.
		type(a, R.id.et_telephone, "");
		click(a, R.id.bt_submit);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CheckPasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(LoginConfig.PERSIONAL_CHANGE_SICARDID, next.getIntExtra(LoginConfig.Extra_source, 0));
	}

	/** Loss report screen: state 2 is in progress, a failed submission shows the failure with the button again. */
	@Test
	public void lossReportStates() {
		login();
		JsonObject card = server.getStore().array("persons").get(0).getAsJsonObject().getAsJsonObject("card");
		card.addProperty("lossState", "2");
		TotalSICardReportLossActivity busy = start(TotalSICardReportLossActivity.class);
		waitFor(() -> "挂失已受理，办理中".equals(text(busy, R.id.tv_state)));
		assertEquals(View.GONE, busy.findViewById(R.id.btn_report).getVisibility());
		assertEquals(View.GONE, busy.findViewById(R.id.tv_time).getVisibility());

		card.addProperty("lossState", "1");
		// The "result" extra set to false starts the screen in its failed-submission state.
		TotalSICardReportLossActivity failed = start(TotalSICardReportLossActivity.class,
				new Intent().putExtra("result", false));
		waitFor(() -> "D52010001".equals(text(failed, R.id.tv_siCardNo)));
		assertEquals("数据提交失败，请稍候再试", text(failed, R.id.tv_state));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_report).getVisibility());
		assertEquals(View.VISIBLE, failed.findViewById(R.id.layout_report_result).getVisibility());
	}

	/** Medical payments of a non-worker: groups show the year only and open into the grade row, not the insurance rows. */
	@Test
	public void medicalPaymentsOfNonWorker() {
		// Set before login, so the logged-in user is already the non-worker when the payments
		// screen loads.
		server.getStore().array("persons").get(0).getAsJsonObject().addProperty("empCity", "0");
		login();
		TotalMIPaymentQueryActivity a = start(TotalMIPaymentQueryActivity.class);
		ExpandableListView list = a.findViewById(R.id.mi_payment_lv);
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 6);
		assertEquals("2024", text(HallServicesJobsTest.group(list, 0), R.id.tv_date));
		View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		// The child view has no insurance-type layout, which shows the grade row was inflated
		// instead.
		assertNull(child.findViewById(R.id.layout_type));
		assertEquals("职工基本医疗保险 南明区 2024-06", text(child, R.id.tv_grade) + " " + text(child, R.id.tv_addr) + " "
				+ text(child, R.id.tv_date));
	}

	/** Medical account and medical payments: after a year without rows, a later year's rows show in a list with room. */
	@Test
	public void laterYearShowsAfterEmptyYear() {
		login();
		MedicalAccountQueryActivity account = start(MedicalAccountQueryActivity.class);
		emptyYearThenRows(account, account.findViewById(R.id.listview));
		TotalMIPaymentQueryActivity payments = start(TotalMIPaymentQueryActivity.class);
		emptyYearThenRows(payments, payments.findViewById(R.id.mi_payment_lv));
	}

	/**
	 * Picks a year with no rows, then one with six groups, on the given screen. It then measures
	 * and lays out the whole content at 480×800, so the list must come back visible and with
	 * height, not stay collapsed from the empty year.
	 */
	private static void emptyYearThenRows(Activity a, ExpandableListView list) {
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 6);
		pickYear(a, "2020");
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 0);
		pickYear(a, "2024");
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 6);
		View root = a.findViewById(android.R.id.content);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		assertTrue(list.isShown() && list.getHeight() > 0);
	}

	/** Universal registration, base info: name, ID card, areas, household type and its sub-type, job status and its follow-up are checked in turn. */
	@Test
	public void universalBaseInfoChecks() {
		login();
		UniversalBaseInfo a = start(UniversalBaseInfo.class);
		// The name holds a digit and the ID number is also wrong; the name's message comes first,
		// which shows the order of the checks.
		type(a, R.id.et_name, "王1");
		type(a, R.id.et_phone, "13700000003");
		type(a, R.id.et_register_number, "520111199007154562");
		assertEquals("请输入正确的姓名", refused(a, R.id.btn_nextpage));
		type(a, R.id.et_name, "王磊");
		assertEquals("请输入正确的身份证号", refused(a, R.id.btn_nextpage));
		// This number differs from the refused one only in its last character, the check digit.
		type(a, R.id.et_register_number, "520111199007154561");
		assertEquals("请选择常住地址", refused(a, R.id.btn_nextpage));
		click(a, R.id.tv_choice_province);
		// The province dialog fills its list from a loaded region list, so picking waits until it
		// has entries.
		waitFor(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_area_list)).getAdapter().getCount() > 0);
		pickArea("贵州省", "贵阳市", "花溪区");
		type(a, R.id.et_address_number, "清溪路5号");
		type(a, R.id.et_health_number, "D5201");
		assertEquals("请输入正确的医保卡号", refused(a, R.id.btn_nextpage));
		type(a, R.id.et_health_number, "D52010003");
		assertEquals("请选择户口性质", refused(a, R.id.btn_nextpage));
		// A household type with its sub-type is picked, then the type is changed; the sub-type is
		// cleared, so its message appears again.
		click(a, R.id.hukou_xingzhi);
		pick("农业户口（农村）");
		click(a, R.id.choose_hukou);
		pick("本地农业户口(本地农村)");
		click(a, R.id.hukou_xingzhi);
		pick("外国人");
		assertEquals("请选择具体户口性质", refused(a, R.id.btn_nextpage));
		click(a, R.id.choose_hukou);
		pick("取得永久居留权的外国人");
		assertEquals("请选择户口所在地", refused(a, R.id.btn_nextpage));
		click(a, R.id.tv_suozaidi);
		pickArea("贵州省", "贵阳市", "南明区");
		type(a, R.id.et_address_number2, "中华南路1号");
		assertEquals("请选择就业状态", refused(a, R.id.btn_nextpage));
		// "有单位" needs a company name and "无单位" needs a reason, so each choice asks for its own
		// follow-up.
		click(a, R.id.job_status);
		pick("有单位");
		assertEquals("请填写工作单位全称", refused(a, R.id.btn_nextpage));
		click(a, R.id.job_status);
		pick("无单位");
		assertEquals("请选择无单位原因", refused(a, R.id.btn_nextpage));
	}

	/** Universal registration, insurances: a choice per insurance (reset when its kind changes), a kind before a choice, and the declaration. */
	@Test
	public void universalInsuranceChoices() {
		login();
		// Carries only the name and the ID number, as the base-info screen would pass them on.
		NationalInsuranceBean bean = new NationalInsuranceBean();
		bean.setP_name("王磊");
		bean.setP_cert_no("520111199007154561");
		UniversalInsurance a = start(UniversalInsurance.class, new Intent().putExtra("NationalBasicInfo", bean));
		ListView lv = a.findViewById(R.id.lv_insurance);
		assertEquals("请选择养老保险", refused(a, R.id.btn_commit));
		// Tapping a row's chooser before choosing its kind only gives a toast.
		row(lv, 0).findViewById(R.id.tv_choose).performClick();
		assertEquals("请选择参保类别", toast());

		choose(lv, 0, R.id.radio_local, "城镇职工基本养老保险");
		choose(lv, 1, R.id.radio_local, "城镇职工基本医疗保险");
		// Switching row 1's kind clears the medical choice made for the old kind, so commit
		// reports medical insurance missing.
		choose(lv, 1, R.id.radio_unadd, null);
		assertEquals("请选择医疗保险", refused(a, R.id.btn_commit));
		choose(lv, 1, R.id.radio_unadd, "个人未参保");
		// A kind with no option leaves the injury insurance unchosen.
		choose(lv, 2, R.id.radio_local, null);
		assertEquals("请选择工伤保险", refused(a, R.id.btn_commit));
		choose(lv, 3, R.id.radio_other, "省外异地参保");
		choose(lv, 4, R.id.radio_unadd, "中断");
		assertEquals("请勾选声明条款", refused(a, R.id.btn_commit));
		// After the declaration is refused and delayed work has run, the store holds no
		// registration.
		idleFor(500);
		assertTrue(server.getStore().getRegistrations().isEmpty());
	}

	/**
	 * Clicks a row's kind button and, unless option is null, opens that row's chooser and taps the
	 * option. Each row view is looked up again after idling, so each click goes to the view the
	 * list shows at that moment.
	 */
	private static void choose(ListView lv, int position, int kind, String option) {
		row(lv, position).findViewById(kind).performClick();
		idleFor(10);
		if (option != null) {
			row(lv, position).findViewById(R.id.tv_choose).performClick();
			idleFor(10);
			pick(option);
		}
	}

	/** Medical account: replies with no history list leave 往年 empty, on the next reply and on its tab alike. */
	@Test
	public void medicalAccountWithoutHistoryList() {
		login();
		MedicalAccountQueryActivity a = start(MedicalAccountQueryActivity.class);
		ExpandableListView list = a.findViewById(R.id.listview);
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 6);
		// Gson's fromJson accepts the single-quoted names here; the reply has an empty current
		// list and no history list at all.
		GradeAccInfoDTO none = new Gson().fromJson("{'year':'2023','cur_balance':'1','past_balance':'1','acc_cur_list':[]}",
				GradeAccInfoDTO.class);
		// Delivered twice, so the second reply meets the state left by the first.
		a.onFinishCallBack("getGradeMiAccount", "0", none);
		a.onFinishCallBack("getGradeMiAccount", "0", none);
		// The 往年 tab shows no groups, even after the screen first loaded six.
		click(a, R.id.radiobt_tab2);
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
	}

	/** Universal registration: a screen left while its regions still load has them, and no loading dialog, on return. */
	@Test
	public void regionsArriveAfterLeavingMidLoad() {
		login();
		List<Runnable> held = new ArrayList<>();
		// Holds the screen's background tasks instead of running them, so region loading finishes
		// only after the screen has been paused, stopped and resumed.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<UniversalBaseInfo> c = Robolectric.buildActivity(UniversalBaseInfo.class).setup();
		// Taken while the loading dialog shows, so its state can be checked once the held work has
		// run.
		Dialog loading = ShadowDialog.getLatestDialog();
		c.pause().stop();
		c.restart().resume();
		held.forEach(Runnable::run);
		// Puts the normal executor back for the tasks that come after.
		ShadowPausedAsyncTask.reset();
		waitFor(() -> !loading.isShowing());
		click(c.get(), R.id.tv_choice_province);
		assertTrue(((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_area_list)).getAdapter().getCount() > 0);
	}

	/** Universal insurance opened with no extras works; a row view reused for another row shows that row's chooser. */
	@Test
	public void insuranceWithoutExtrasAndReusedRow() {
		login();
		UniversalInsurance a = start(UniversalInsurance.class);
		ListView lv = a.findViewById(R.id.lv_insurance);
		// Choosing the local kind hides row 2's chooser; that same view is then passed to getView
		// for row 3 as the view to reuse.
		View unemployment = row(lv, 2);
		unemployment.findViewById(R.id.radio_local).performClick();
		assertEquals(View.GONE, unemployment.findViewById(R.id.tv_choose).getVisibility());
		View injury = lv.getAdapter().getView(3, unemployment, lv);
		assertEquals(View.VISIBLE, injury.findViewById(R.id.tv_choose).getVisibility());
	}

	/** Complaint rows set twice from one list, or after none, stay shown; a reused claim row shows no other claim's amount. */
	@Test
	public void listAdaptersKeepTheirRows() {
		Context ctx = RuntimeEnvironment.getApplication();
		List<ComplainHistroy> rows = new ArrayList<>();
		rows.add(new ComplainHistroy());
		ComplainListAdapter complaints = new ComplainListAdapter(ctx);
		// Set twice from one list, the adapter still holds one row, and the caller's list keeps
		// its size.
		complaints.setListData(rows);
		complaints.setListData(rows);
		assertEquals(1, complaints.getCount());
		assertEquals(1, rows.size());
		ComplainListAdapter later = new ComplainListAdapter(ctx);
		// A null list first, then the real one, still gives one row.
		later.setListData(null);
		later.setListData(rows);
		assertEquals(1, later.getCount());

		// The first claim has one fund payment of 239.7, shown with two decimals as 239.70; the
		// second claim has an empty payment list.
		MedBxListDTO bx = new Gson().fromJson("{'acc_bx_list':[{'date':'20240326','all_pay':'704','pay_list':"
				+ "[{'fee_col_name':'PAY_FA_TOT','disp_name':'统筹支付','money':'239.7'}]},{'date':'20240105','all_pay':'65.4','pay_list':[]}]}",
				MedBxListDTO.class);
		MedicaSubmitAdapter claims = new MedicaSubmitAdapter(ctx);
		claims.refreshListData(bx.getAcc_bx_list());
		View first = claims.getView(0, null, null);
		assertEquals("统筹支付：239.70", text(first, R.id.tv_fund_pay));
		// Reusing the first claim's view for the second leaves the fund line empty rather than
		// showing 239.70.
		assertEquals("", text(claims.getView(1, first, null), R.id.tv_fund_pay));
	}
}

/*
 * Robolectric tests of the hall's service screens, each started directly: the medical account and
 * its years, reimbursements, monthly medical payments, a change of the card's contact details, a
 * card loss report, a complaint and a full universal registration. Changes go through the password
 * and, for the loss report, phone check screens, and a fresh screen or the server's store then
 * shows the result. pickArea walks the area dialog level by level; row and group give a list's row
 * or group view; HallRulesTest also uses row.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.ComplainReportDetailActivity;
import com.valrevan.ebao.hall.activity.ComplainReportEditActivity;
import com.valrevan.ebao.hall.activity.ComplainReportNoticeActivity;
import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.TotalComplainReportActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSICardInfoChangeActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.hall.activity.UniversalBaseInfo;
import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.model.AreaBean;
import com.valrevan.ebao.support.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HallServicesJobsTest extends JobTestBase {

	/** Picks province, city and county in the area dialog shown last. */
	static void pickArea(String... names) {
		// Works only while the area dialog is the latest dialog shown; each pick refills the same
		// list with the next level, so one reference serves all levels.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.lv_area_list);
		for (String name : names) {
			// The last matching index is kept, and -1 when none matches fails the assert with the
			// area's name.
			int at = -1;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (name.equals(((AreaBean) list.getAdapter().getItem(i)).getName())) {
					at = i;
				}
			}
			assertTrue("no area " + name, at >= 0);
			list.performItemClick(null, at, at);
			// A short idle lets the next level load before its names are searched.
			idleFor(10);
		}
	}

	/** A row of a list as the list shows it. */
	static View row(AdapterView<?> list, int position) {
		// getChildAt takes the index among the shown children, so the first visible position is
		// subtracted; for a row not shown it returns null and the adapter builds a new, detached
		// view instead.
		View v = list.getChildAt(position - list.getFirstVisiblePosition());
		return v != null ? v : list.getAdapter().getView(position, null, list);
	}

	static View group(ExpandableListView list, int position) {
		// Always a freshly built, collapsed group view rather than the list's own child.
		return list.getExpandableListAdapter().getGroupView(position, false, null, list);
	}

	/** balances of the latest year, the two tabs, and another year from the picker. */
	@Test
	public void medicalAccount() {
		login();
		MedicalAccountQueryActivity a = start(MedicalAccountQueryActivity.class);
		// The year label holds 2024 once the first answer has been shown.
		waitFor(() -> text(a, R.id.tv_year).contains("2024"));
		for (int id : new int[] {R.id.tv_year, R.id.tv_current_balance, R.id.tv_total_balance}) {
			assertTrue(a.findViewById(id).isShown());
		}
		assertEquals("当年 往年", text(a, R.id.radiobt_tab1) + " " + text(a, R.id.radiobt_tab2));
		ExpandableListView list = a.findViewById(R.id.listview);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("4685.10", text(a, R.id.tv_current_balance));
		assertEquals("3684.60", text(a, R.id.tv_total_balance));
		// Six entries for the current year.
		assertEquals(6, adapter.getGroupCount());
		View first = group(list, 0);
		assertEquals("2024-06-15 +212.50 缴费 4685.10", text(first, R.id.date) + " " + text(first, R.id.amount) + " "
				+ text(first, R.id.type) + " " + text(first, R.id.balance));
		click(a, R.id.radiobt_tab2);
		// Switching to the second tab changes the count to 13 at once, with no wait for the
		// server.
		assertEquals(13, adapter.getGroupCount());
		pickYear(a, "2023");
		waitFor(() -> text(a, R.id.tv_year).contains("2023"));
		assertEquals("1200.00", text(a, R.id.tv_total_balance));
		// Read through the list again rather than the saved adapter, since the query for 2023 may
		// set a new one; that year has no entries.
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
	}

	/** the year's reimbursements with fund and self-paid totals; another year from the picker. */
	@Test
	public void medicalReimbursements() {
		login();
		MedicalSubmitAccountQueryActivity a = start(MedicalSubmitAccountQueryActivity.class);
		waitFor(() -> text(a, R.id.tv_year_cost).contains("2024"));
		assertEquals("2024年度报销费用：", text(a, R.id.tv_year_cost));
		ListView list = a.findViewById(R.id.listview);
		assertEquals("704.00 239.70 464.30", text(a, R.id.tv_all_pay_sum) + " " + text(a, R.id.tv_fund_pay_sum) + " "
				+ text(a, R.id.tv_self_pay_sum));
		// Two reimbursements in 2024, and one in 2023 below.
		assertEquals(2, list.getAdapter().getCount());
		View r = row(list, 0);
		assertEquals("2024-03-26 贵阳市第一人民医院 统筹支付：239.70", text(r, R.id.tv_date) + " " + text(r, R.id.tv_ent) + " "
				+ text(r, R.id.tv_fund_pay));
		pickYear(a, "2023");
		waitFor(() -> text(a, R.id.tv_year_cost).contains("2023"));
		assertEquals("65.40", text(a, R.id.tv_all_pay_sum));
		assertEquals(1, list.getAdapter().getCount());
	}

	/** a worker's monthly payments; a month opens into its insurance rows. */
	@Test
	public void medicalPayments() {
		login();
		TotalMIPaymentQueryActivity a = start(TotalMIPaymentQueryActivity.class);
		ExpandableListView list = a.findViewById(R.id.mi_payment_lv);
		// The months come after the server answers, so the test polls before checking the exact
		// count.
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		View first = group(list, 0);
		assertEquals("2024-06 已缴费 100.00", text(first, R.id.tv_date) + " " + text(first, R.id.tv_pay_statu) + " "
				+ text(first, R.id.tv_coll));
		assertEquals(View.VISIBLE, a.findViewById(R.id.si_detail_index).getVisibility());
		list.expandGroup(0);
		idleFor(10);
		// After expanding, the first child is built fresh from the adapter; its layout_type holds
		// one line per insurance, two here.
		View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("贵阳市社会保险事业局", text(child, R.id.tv_org_name));
		ViewGroup types = child.findViewById(R.id.layout_type);
		assertEquals(2, types.getChildCount());
		assertEquals("基本医疗保险:", text(types.getChildAt(0), R.id.tv_type));
	}

	/** the card's contact details are changed after the password check; the card info then shows them. */
	@Test
	public void siCardInfoChange() throws Exception {
		login();
		TotalSICardInfoChangeActivity a = start(TotalSICardInfoChangeActivity.class);
		// Waits until the form shows the phone and UserHelper also holds the user's info, before
		// anything is typed or submitted.
		waitFor(() -> "13800000001".equals(text(a, R.id.et_mobileno)) && UserHelper.getInstance().getMyInfoDTO() != null);
		type(a, R.id.et_house_address, "南明区新华路8号");
		type(a, R.id.et_email, "zw@example.cn");
		// Submit leads to the password check, and the check screen finishing means the change went
		// through.
		click(a, R.id.bt_submit);
		Activity check = next(a);
		assertTrue(check instanceof CheckPasswordActivity);
		type(check, R.id.et_check_phone_number, PASSWORD);
		click(check, R.id.btn_check_next);
		waitFor(check::isFinishing);

		// A new screen reads the details again, so the typed values must have been kept.
		TotalSICardInfoChangeActivity again = start(TotalSICardInfoChangeActivity.class);
		waitFor(() -> "南明区新华路8号".equals(text(again, R.id.et_house_address)));
		assertEquals("zw@example.cn", text(again, R.id.et_email));
	}

	/** loss report through the password and phone checks; the state screen then shows the report. */
	@Test
	public void siCardReportLoss() throws Exception {
		login();
		// Built through a controller so the test can pause it while the checks run.
		ActivityController<TotalSICardReportLossActivity> c = Robolectric.buildActivity(TotalSICardReportLossActivity.class).setup();
		TotalSICardReportLossActivity a = c.get();
		waitFor(() -> "张伟".equals(text(a, R.id.tv_name)));
		assertEquals(View.GONE, a.findViewById(R.id.layout_report_result).getVisibility());
		click(a, R.id.btn_report);
		c.pause(); // behind the checks, as on a device
		Activity check = next(a);
		type(check, R.id.et_check_phone_number, PASSWORD);
		click(check, R.id.btn_check_next);
		// The phone check comes only after the password check, so nextWhenStarted waits for it to
		// be started.
		Activity phone = nextWhenStarted(check);
		assertTrue(phone instanceof CheckPhoneNumberActivity);
		// The screen started after the phone check is a new loss-report screen, which must then
		// show the reported state and hide its button.
		Activity result = checkPhone(phone, PHONE);
		assertTrue(result instanceof TotalSICardReportLossActivity);
		waitFor(() -> "挂失成功".equals(text(result, R.id.tv_state)));
		assertEquals(View.GONE, result.findViewById(R.id.btn_report).getVisibility());
	}

	/** a complaint is filed from the list; the list then shows it and its detail opens. */
	@Test
	public void complaint() throws Exception {
		login();
		TotalComplainReportActivity list = start(TotalComplainReportActivity.class);
		ListView lv = list.findViewById(R.id.listview);
		// One complaint exists before this one is filed.
		waitFor(() -> lv.getAdapter().getCount() == 1);
		click(list, R.id.layout_bottom);
		// Peeking leaves the intent recorded, so next(list) still finds it; it is kept to deliver
		// the notice's result later.
		Intent toNotice = shadowOf(list).peekNextStartedActivity();
		Activity notice = next(list);
		assertTrue(notice instanceof ComplainReportNoticeActivity);
		click(notice, R.id.layout_bottom);
		Activity edit = next(notice);
		assertTrue(edit instanceof ComplainReportEditActivity);
		waitFor(() -> ID_NO.equals(text(edit, R.id.tv_complain_id)));
		assertEquals("张伟", text(edit, R.id.tv_complain_name));
		type(edit, R.id.et_complain_entname, "贵阳云景科技有限公司");
		type(edit, R.id.et_complain_entphone, "0851-85550002");
		type(edit, R.id.et_complain_factdesc, "单位未按时缴纳社保。");
		type(edit, R.id.et_complain_reqdesc, "请督促补缴。");
		click(edit, R.id.btn_submit);
		waitFor(edit::isFinishing);
		assertEquals("提交成功", toast());

		// Back on the list: the notice's result arrives as the list comes to the front.
		shadowOf(list).receiveResult(toNotice, Activity.RESULT_CANCELED, null);
		// The list asks again when the result comes, even a cancel with no data, and then shows
		// two complaints.
		waitFor(() -> lv.getAdapter().getCount() == 2);
		View first = row(lv, 0);
		lv.performItemClick(first, 0, 0);
		Activity detail = next(list);
		assertTrue(detail instanceof ComplainReportDetailActivity);
		waitFor(() -> "贵阳云景科技有限公司".equals(text(detail, R.id.tv_complain_entname)));
		assertEquals("单位未按时缴纳社保。", text(detail, R.id.tv_complain_factdesc));
		assertEquals("张伟", text(detail, R.id.tv_complain_name));
	}

	/** base info with both area pickers, one choice per insurance, the declaration; the server keeps the record. */
	@Test
	public void universalRegistration() throws Exception {
		login();
		UniversalBaseInfo base = start(UniversalBaseInfo.class);
		type(base, R.id.et_name, "王磊");
		type(base, R.id.et_phone, "13700000003");
		type(base, R.id.et_register_number, "520111199007154561");
		click(base, R.id.tv_choice_province);
		// Waits for the province list to load in the area dialog before picking from it.
		waitFor(() -> ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_area_list)).getAdapter().getCount() > 0);
		// Province, city and county for the person's address.
		pickArea("贵州省", "贵阳市", "花溪区");
		type(base, R.id.et_address_number, "清溪路5号");
		type(base, R.id.et_health_number, "D52010003");
		click(base, R.id.hukou_xingzhi);
		pick("农业户口（农村）");
		click(base, R.id.choose_hukou);
		pick("本地农业户口(本地农村)");
		click(base, R.id.tv_suozaidi);
		// The second area picker, opened from tv_suozaidi, again takes three levels.
		pickArea("贵州省", "贵阳市", "南明区");
		type(base, R.id.et_address_number2, "中华南路1号");
		click(base, R.id.job_status);
		pick("无单位");
		click(base, R.id.choose_reason);
		pick("未就业");
		click(base, R.id.btn_nextpage);
		Activity ins = next(base);
		assertTrue(ins instanceof UniversalInsurance);

		ListView lv = ins.findViewById(R.id.lv_insurance);
		// One pair per row of lv_insurance, in row order: which radio to tap, and the option to
		// pick from tv_choose, or null when no list is opened.
		String[][] choices = {{"local", "城乡居民基本养老保险(含城居保和新农保)"}, {"other", "省内异地参保"}, {"local", null},
				{"unadd", "中断"}, {"unadd", "不需参加该险种"}};
		for (int i = 0; i < choices.length; i++) {
			// "local" and "other" map to their radios; any other key taps radio_unadd.
			row(lv, i).findViewById("local".equals(choices[i][0]) ? R.id.radio_local
					: "other".equals(choices[i][0]) ? R.id.radio_other : R.id.radio_unadd).performClick();
			idleFor(10);
			if (choices[i][1] != null) {
				row(lv, i).findViewById(R.id.tv_choose).performClick();
				idleFor(10);
				pick(choices[i][1]);
			}
		}
		// The declaration box is ticked before commit.
		click(ins, R.id.checkBox);
		click(ins, R.id.btn_commit);
		// The server records the registration it receives; the test waits for the first one.
		waitFor(() -> !server.getStore().getRegistrations().isEmpty());
		JsonObject reg = server.getStore().getRegistrations().get(0);
		// The stored codes are what the app sent for the typed text, the areas and the picks
		// above; the test fixes them as given.
		assertEquals("520111199007154561", reg.get("p_cert_no").getAsString());
		assertEquals("520111", reg.get("p_addr_town").getAsString());
		assertEquals("520102", reg.get("hukou_addr_town").getAsString());
		assertEquals("621", reg.get("hukou_type_id1").getAsString());
		assertEquals("74", reg.get("nowork_reason").getAsString());
		assertEquals("112", reg.get("insur_endow_type1").getAsString());
		assertEquals("221", reg.get("insur_med_type1").getAsString());
		assertEquals("31", reg.get("insur_unemp_type1").getAsString());
		assertEquals("431", reg.get("insur_emp_type1").getAsString());
		assertEquals("534", reg.get("insur_mater_type1").getAsString());
	}
}

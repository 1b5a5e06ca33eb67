/*
 * Plain data holder for one fee line, keeping a display name and the amount as an unparsed string.
 */
package com.valrevan.ebao.convenient.bean;

/**
 * 费用单项：名称与金额。
 */
public class CostFormBean {
	private String disp_name;
	private String money;

	public String getDisp_name() {
		return disp_name;
	}
	public void setDisp_name(String disp_name) {
		this.disp_name = disp_name;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
}

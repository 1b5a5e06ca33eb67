/*
 * Forms a tree of payment items. Each node holds three formatted string fields and a dtl_list of
 * child ClmPayDTO nodes.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.util.List;

/**
 * 支付项：fee_col_name 为费用代码（PAY_FA_TOT 基金支付，PAY_FB_TOT 自费），dtl_list 为下级明细。
 */
public class ClmPayDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String fee_col_name;
	private String disp_name;
	/**
	 * money is a string, so summing amounts across dtl_list requires the caller to parse each
	 * value.
	 */
	private String money;
	/**
	 * The type is recursive with no depth limit and is returned without formatting. Traversal must
	 * stop at a null or empty list at each level.
	 */
	private List<ClmPayDTO> dtl_list;

	public String getFee_col_name() {
		return FormatUtils.formatString(fee_col_name);
	}
	public void setFee_col_name(String fee_col_name) {
		this.fee_col_name = fee_col_name;
	}
	public String getDisp_name() {
		return FormatUtils.formatString(disp_name);
	}
	public void setDisp_name(String disp_name) {
		this.disp_name = disp_name;
	}
	public String getMoney() {
		return FormatUtils.formatString(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public List<ClmPayDTO> getDtl_list() {
		return dtl_list;
	}
	public void setDtl_list(List<ClmPayDTO> dtl_list) {
		this.dtl_list = dtl_list;
	}
}

/*
 * Combines a UserBriefDTO with a nested UserDetail. The static factory builds both parts from a
 * TotalBasicInfoBean and a mobile number supplied separately; the setters let callers replace
 * either part afterwards.
 */
package com.valrevan.ebao123.std.pbase.dto;

import java.io.Serializable;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao.model.TotalBasicInfoBean;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 人员全部信息：简要信息（姓名、证件号）与详细信息（手机号）。
 */
public class UserInfoAllDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private UserBriefDTO userBrief;
	private UserDetail userDetail;

	/**
	 * 由基本信息查询（getUserBasicInfo）的应答生成：姓名、身份证号取自 pmiBaseInfo，
	 * 手机号由调用方给出（该应答不含手机号）。
	 */
	public static UserInfoAllDTO from(TotalBasicInfoBean info, String mobile) {
		UserInfoAllDTO dto = new UserInfoAllDTO();
		// Both parts are created before any input is checked, so a DTO returned by from never has
		// a null userBrief or userDetail, even when info is null.
		dto.userBrief = new UserBriefDTO();
		dto.userDetail = new UserDetail();
		// The null test on info comes first so getPmiBaseInfo is never called on null; if either
		// is null, name and cert number stay unset.
		TotalBasicInfoBean.PmiBaseInfoBean base = info == null ? null : info.getPmiBaseInfo();
		if (base != null) {
			dto.userBrief.setP_name(base.getXm());
			dto.userBrief.setP_cert_no(base.getSfzh());
		}
		// Set unconditionally, whatever happened with the base info; a null mobile is stored as
		// is.
		dto.userDetail.setMobile(mobile);
		return dto;
	}

	public UserBriefDTO getUserBrief() {
		return userBrief;
	}
	public void setUserBrief(UserBriefDTO userBrief) {
		this.userBrief = userBrief;
	}
	public UserDetail getUserDetail() {
		return userDetail;
	}
	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}

	/** 人员详细信息。 */
	public static class UserDetail implements Serializable {
		private static final long serialVersionUID = 1L;

		private String mobile;

		public String getMobile() {
			return FormatUtils.formatString(mobile);
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
}

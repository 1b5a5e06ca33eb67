/*
 * Carries a list of SsInfo items, each with six string fields read through
 * FormatUtils.formatString and written raw. The list accessor returns its reference unformatted.
 */
package com.valrevan.ebao123.std.docssinfo.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表。dispType 为 "1"/"2"（单图/三图）。
 */
public class DocSsInfoListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<SsInfo> ssInfoList;

	public List<SsInfo> getSsInfoList() {
		return ssInfoList;
	}
	public void setSsInfoList(List<SsInfo> ssInfoList) {
		this.ssInfoList = ssInfoList;
	}

	public static class SsInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		private String infoId;
		private String infoTitle;
		/**
		 * Three fixed image id slots are used rather than a list. An item with fewer images leaves
		 * the later slots unset, and their getters pass null to formatString.
		 */
		private String imgId1;
		private String imgId2;
		private String imgId3;
		/**
		 * dispType is stored independently of the image slots. Its codes and the filled slots stay
		 * consistent only through whoever sets them.
		 */
		private String dispType;

		public String getInfoId() {
			return FormatUtils.formatString(infoId);
		}
		public void setInfoId(String infoId) {
			this.infoId = infoId;
		}
		public String getInfoTitle() {
			return FormatUtils.formatString(infoTitle);
		}
		public void setInfoTitle(String infoTitle) {
			this.infoTitle = infoTitle;
		}
		public String getImgId1() {
			return FormatUtils.formatString(imgId1);
		}
		public void setImgId1(String imgId1) {
			this.imgId1 = imgId1;
		}
		public String getImgId2() {
			return FormatUtils.formatString(imgId2);
		}
		public void setImgId2(String imgId2) {
			this.imgId2 = imgId2;
		}
		public String getImgId3() {
			return FormatUtils.formatString(imgId3);
		}
		public void setImgId3(String imgId3) {
			this.imgId3 = imgId3;
		}
		public String getDispType() {
			return FormatUtils.formatString(dispType);
		}
		public void setDispType(String dispType) {
			this.dispType = dispType;
		}
	}
}

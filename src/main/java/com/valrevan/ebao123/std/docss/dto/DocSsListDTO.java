/*
 * Wraps a doclist of Doc entries, each with three formatted string fields and a raw list of label
 * strings.
 */
package com.valrevan.ebao123.std.docss.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 社保知识文档列表。
 */
public class DocSsListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<Doc> doclist;

	public List<Doc> getDoclist() {
		return doclist;
	}
	public void setDoclist(List<Doc> doclist) {
		this.doclist = doclist;
	}

	public static class Doc implements Serializable {
		private static final long serialVersionUID = 1L;

		private String docSsId;
		private String title;
		/**
		 * pubTime is kept as text, so ordering documents by it gives string ordering unless the
		 * caller parses it.
		 */
		private String pubTime;
		/**
		 * Unlike the string fields, labels is returned as stored, with no formatting. Its elements
		 * are whatever strings were set, and the list is null until set.
		 */
		private List<String> labels;

		public String getDocSsId() {
			return FormatUtils.formatString(docSsId);
		}
		public void setDocSsId(String docSsId) {
			this.docSsId = docSsId;
		}
		public String getTitle() {
			return FormatUtils.formatString(title);
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getPubTime() {
			return FormatUtils.formatString(pubTime);
		}
		public void setPubTime(String pubTime) {
			this.pubTime = pubTime;
		}
		public List<String> getLabels() {
			return labels;
		}
		public void setLabels(List<String> labels) {
			this.labels = labels;
		}
	}
}

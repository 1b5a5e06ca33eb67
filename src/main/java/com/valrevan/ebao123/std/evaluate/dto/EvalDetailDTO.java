/*
 * Holds one evaluation as seven formatted string fields plus two nested lists: ScoreDef entries,
 * each with a score, five per-star texts and a display flag, and Label entries with a selection
 * flag. String getters run FormatUtils.formatString on read, and setters store raw values. The two
 * list getters return the stored references unformatted. Callers that change a ScoreDef score or a
 * Label chooseFlg through those references therefore change this object.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 就诊评价详情：评分项与标签。
 */
public class EvalDetailDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String hosp;
	private String treat_date;
	private String treat_type;
	private String diagnosis;
	private String treat_cost;
	private String check_flag;
	private String content;
	/**
	 * labellist is all lowercase while scoreList is camel case. The bean properties follow these
	 * spellings exactly, so a mapper must use them as written.
	 */
	private List<ScoreDef> scoreList;
	private List<Label> labellist;

	public String getHosp() {
		return FormatUtils.formatString(hosp);
	}
	public void setHosp(String hosp) {
		this.hosp = hosp;
	}
	public String getTreat_date() {
		return FormatUtils.formatString(treat_date);
	}
	public void setTreat_date(String treat_date) {
		this.treat_date = treat_date;
	}
	public String getTreat_type() {
		return FormatUtils.formatString(treat_type);
	}
	public void setTreat_type(String treat_type) {
		this.treat_type = treat_type;
	}
	public String getDiagnosis() {
		return FormatUtils.formatString(diagnosis);
	}
	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	public String getTreat_cost() {
		return FormatUtils.formatString(treat_cost);
	}
	public void setTreat_cost(String treat_cost) {
		this.treat_cost = treat_cost;
	}
	public String getCheck_flag() {
		return FormatUtils.formatString(check_flag);
	}
	public void setCheck_flag(String check_flag) {
		this.check_flag = check_flag;
	}
	public String getContent() {
		return FormatUtils.formatString(content);
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<ScoreDef> getScoreList() {
		return scoreList;
	}
	public void setScoreList(List<ScoreDef> scoreList) {
		this.scoreList = scoreList;
	}
	public List<Label> getLabellist() {
		return labellist;
	}
	public void setLabellist(List<Label> labellist) {
		this.labellist = labellist;
	}

	/** 评分项：score 为 "0"-"5"，star1..star5 为各星级文字，dispFlg 为 "1" 时显示等级文字。 */
	public static class ScoreDef implements Serializable {
		private static final long serialVersionUID = 1L;

		private String scoreId;
		private String name;
		/**
		 * score is a string, so mapping it to star1 through star5 requires the caller to parse it.
		 * Within the range in the class comment, "0" has no matching star field.
		 */
		private String score;
		/**
		 * Five separate fields are used rather than an array, so selecting by score needs a
		 * switch. Adding a sixth level means a new field and accessor pair.
		 */
		private String star1;
		private String star2;
		private String star3;
		private String star4;
		private String star5;
		/**
		 * Held as a string, so a test against "1" must use equals, not ==.
		 */
		private String dispFlg;

		public String getScoreId() {
			return FormatUtils.formatString(scoreId);
		}
		public void setScoreId(String scoreId) {
			this.scoreId = scoreId;
		}
		public String getName() {
			return FormatUtils.formatString(name);
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getScore() {
			return FormatUtils.formatString(score);
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getStar1() {
			return FormatUtils.formatString(star1);
		}
		public void setStar1(String star1) {
			this.star1 = star1;
		}
		public String getStar2() {
			return FormatUtils.formatString(star2);
		}
		public void setStar2(String star2) {
			this.star2 = star2;
		}
		public String getStar3() {
			return FormatUtils.formatString(star3);
		}
		public void setStar3(String star3) {
			this.star3 = star3;
		}
		public String getStar4() {
			return FormatUtils.formatString(star4);
		}
		public void setStar4(String star4) {
			this.star4 = star4;
		}
		public String getStar5() {
			return FormatUtils.formatString(star5);
		}
		public void setStar5(String star5) {
			this.star5 = star5;
		}
		public String getDispFlg() {
			return FormatUtils.formatString(dispFlg);
		}
		public void setDispFlg(String dispFlg) {
			this.dispFlg = dispFlg;
		}
	}

	/** 标签：chooseFlg 为 "1" 表示已选。 */
	public static class Label implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * This labelId shares its name with DocSsFilterDTO.DocLabel.labelId, but the classes
		 * differ: this one has desc where that one has labelDesc.
		 */
		private String labelId;
		private String desc;
		/**
		 * chooseFlg is the only selection state. Toggling a label means calling setChooseFlg on
		 * the element held in labellist.
		 */
		private String chooseFlg;

		public String getLabelId() {
			return FormatUtils.formatString(labelId);
		}
		public void setLabelId(String labelId) {
			this.labelId = labelId;
		}
		public String getDesc() {
			return FormatUtils.formatString(desc);
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public String getChooseFlg() {
			return FormatUtils.formatString(chooseFlg);
		}
		public void setChooseFlg(String chooseFlg) {
			this.chooseFlg = chooseFlg;
		}
	}
}

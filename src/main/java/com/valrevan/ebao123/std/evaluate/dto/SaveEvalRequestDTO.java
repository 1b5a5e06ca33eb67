/*
 * Carries the per-item scores of an evaluation submission. Only the nested Score is Serializable;
 * the outer class has no fields of its own and does not extend BaseDTO, so it acts purely as a
 * namespace.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import java.io.Serializable;

/**
 * 提交评价的请求内容。
 */
public class SaveEvalRequestDTO {

	/** 单项评分：scoreId 与分数。 */
	public static class Score implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Both values are kept and returned as plain strings, with no FormatUtils pass.
		 */
		private String scoreId;
		private String score;

		public String getScoreId() {
			return scoreId;
		}
		public void setScoreId(String scoreId) {
			this.scoreId = scoreId;
		}
		public String getScore() {
			return score;
		}
		public void setScore(String score) {
			this.score = score;
		}
	}
}

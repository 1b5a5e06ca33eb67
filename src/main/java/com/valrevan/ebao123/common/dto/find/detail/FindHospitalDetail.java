/*
 * Holds one hospital detail response as a single nested DataMap. Its four fields pair a
 * HospitalDTO with a list of TmEvEntSumDTO, one TmEvEntInfosCountDTO and a list of TmEvStarColDTO.
 * The outer accessors pass DataMap through untouched, and DataMap's accessors do the same with no
 * formatting. Any field therefore reads back null until its setter runs.
 */
package com.valrevan.ebao123.common.dto.find.detail;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntInfosCountDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntSumDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 医院详情：dataMap 中含医院信息、评分项、评价条数与前几条评价。
 */
public class FindHospitalDetail extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private DataMap dataMap;

	public DataMap getDataMap() {
		return dataMap;
	}
	public void setDataMap(DataMap dataMap) {
		this.dataMap = dataMap;
	}

	/**
	 * Static nested, so it can be created without an outer instance. It is Serializable so it can
	 * travel inside the enclosing DTO under Java serialization.
	 */
	public static class DataMap implements Serializable {
		private static final long serialVersionUID = 1L;

		private HospitalDTO hospdetail;
		private List<TmEvEntSumDTO> evaluatescore;
		private TmEvEntInfosCountDTO evaluateinfoscount;
		private List<TmEvStarColDTO> evaluateinfos;

		public HospitalDTO getHospdetail() {
			return hospdetail;
		}
		public void setHospdetail(HospitalDTO hospdetail) {
			this.hospdetail = hospdetail;
		}
		public List<TmEvEntSumDTO> getEvaluatescore() {
			return evaluatescore;
		}
		public void setEvaluatescore(List<TmEvEntSumDTO> evaluatescore) {
			this.evaluatescore = evaluatescore;
		}
		public TmEvEntInfosCountDTO getEvaluateinfoscount() {
			return evaluateinfoscount;
		}
		public void setEvaluateinfoscount(TmEvEntInfosCountDTO evaluateinfoscount) {
			this.evaluateinfoscount = evaluateinfoscount;
		}
		public List<TmEvStarColDTO> getEvaluateinfos() {
			return evaluateinfos;
		}
		public void setEvaluateinfos(List<TmEvStarColDTO> evaluateinfos) {
			this.evaluateinfos = evaluateinfos;
		}
	}
}

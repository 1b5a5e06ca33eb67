/*
 * Reuses ClmDocAdapter unchanged for a list of ClmDocDTO.Doc; the constructor only forwards its
 * arguments.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;

import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;

import java.util.List;

/**
 * 结算单相关医学知识列表（TreatDiagDelActivity）：与 ClmDocAdapter 是同一个列表，沿用它的行。
 */
public class MedicalKnowledgeAdapter extends ClmDocAdapter {

	public MedicalKnowledgeAdapter(Context context, List<ClmDocDTO.Doc> list) {
		super(context, list);
	}
}

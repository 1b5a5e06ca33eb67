/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.valrevan.ebao.index.Bean;

import java.io.Serializable;

/**
 * 资讯列表页的数据持有者（InformationListActivity 只声明该类型的字段）。
 */
public class InfoListBean implements Serializable {
	private static final long serialVersionUID = 1L;
}

package com.valrevan.ebao.model;

import com.valrevan.ebao.base.BaseBean;

/**
 * 全民参保登记（saveRegister）的应答，只带 code。
 */
public class InsuranceEntity extends BaseBean {

}

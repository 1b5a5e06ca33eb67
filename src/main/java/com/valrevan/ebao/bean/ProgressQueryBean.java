/*
 * Holds a progress query result as four String fields, each null until set, with accessors that
 * store and return values unchanged.
 */
package com.valrevan.ebao.bean;

import com.valrevan.ebao.base.BaseBean;

public class ProgressQueryBean extends BaseBean {
    /**
     * The same p_mi_id field name and underscored accessors appear in the other result beans
     * shown.
     */
    private  String p_mi_id;
    private  String rn;
    private  String xm;
    private  String zkjd;

    public String getP_mi_id() {
        return p_mi_id;
    }

    public void setP_mi_id(String p_mi_id) {
        this.p_mi_id = p_mi_id;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZkjd() {
        return zkjd;
    }

    public void setZkjd(String zkjd) {
        this.zkjd = zkjd;
    }
}

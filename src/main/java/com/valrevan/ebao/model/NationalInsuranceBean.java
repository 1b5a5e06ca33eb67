/*
 * Holds one worker's personal, residence, household-registration, employment and
 * insurance-category data as plain strings, and lets Android pass it between components as a
 * Parcelable. Callers fill an instance through the no-argument constructor and the setters. The
 * Parcel constructor and writeToParcel move all 27 fields as strings in one fixed sequence, and
 * the platform uses CREATOR to rebuild instances and arrays. That sequence is a contract shared by
 * the two methods, and it is not the declaration order: nowork_reason travels right after p_corp,
 * not last.
 */
package com.valrevan.ebao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 职工信息
 */
public class NationalInsuranceBean implements Parcelable {
    private String p_name;// 职工姓名
    private String p_cert_no;// 个人身份证号
    private String p_addr_prov;// 职工常住地址（省）
    private String p_addr_city;// 职工常住地址（市）
    private String p_addr_town;// 职工常住地址（区县/乡镇）
    private String p_addr;// 职工常住地址（详细地址）
    private String hukou_addr_prov;// 户籍地址（省）
    private String hukou_addr_city;// 户籍地址（市）
    private String hukou_addr_town;// 户籍地址（区县/乡镇）
    private String hukou_addr;// 户籍详细地址
    /**
     * Each code field and its matching name field (hukou_type_id and hukou_type_id1, and each
     * insur_*_type and insur_*_type1 pair below) is stored separately, so setting one never
     * updates the other and they can disagree.
     */
    private String hukou_type_id;// 户籍类型编码
    private String hukou_type_id1;// 户籍类型名称
    private String phone;// 联系电话
    private String work_flag;// 是否已就业
    private String p_corp;// 单位名称
    private String si_card_no;// 社会保障卡号
    private String insur_endow_type;// 养老保险类别编码
    private String insur_endow_type1;// 养老保险类别名称
    private String insur_med_type;// 医疗保险类别编码
    private String insur_med_type1;// 医疗保险类别名称
    private String insur_unemp_type;// 失业保险类别编码
    private String insur_unemp_type1;// 失业保险类别名称
    private String insur_emp_type;// 工伤保险类别编码
    private String insur_emp_type1;// 工伤保险类别名称
    private String insur_mater_type;// 生育保险类别编码
    private String insur_mater_type1;// 生育保险类别名称
    /**
     * Declared last, but the Parcel constructor reads it and writeToParcel writes it in sixteenth
     * place, between p_corp and si_card_no.
     */
    private String nowork_reason;// 不就业原因

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_cert_no() {
        return p_cert_no;
    }

    public void setP_cert_no(String p_cert_no) {
        this.p_cert_no = p_cert_no;
    }

    public String getP_addr_prov() {
        return p_addr_prov;
    }

    public void setP_addr_prov(String p_addr_prov) {
        this.p_addr_prov = p_addr_prov;
    }

    public String getP_addr_city() {
        return p_addr_city;
    }

    public void setP_addr_city(String p_addr_city) {
        this.p_addr_city = p_addr_city;
    }

    public String getP_addr_town() {
        return p_addr_town;
    }

    public void setP_addr_town(String p_addr_town) {
        this.p_addr_town = p_addr_town;
    }

    public String getP_addr() {
        return p_addr;
    }

    public void setP_addr(String p_addr) {
        this.p_addr = p_addr;
    }

    public String getHukou_addr_prov() {
        return hukou_addr_prov;
    }

    public void setHukou_addr_prov(String hukou_addr_prov) {
        this.hukou_addr_prov = hukou_addr_prov;
    }

    public String getHukou_addr_city() {
        return hukou_addr_city;
    }

    public void setHukou_addr_city(String hukou_addr_city) {
        this.hukou_addr_city = hukou_addr_city;
    }

    public String getHukou_addr_town() {
        return hukou_addr_town;
    }

    public void setHukou_addr_town(String hukou_addr_town) {
        this.hukou_addr_town = hukou_addr_town;
    }

    public String getHukou_addr() {
        return hukou_addr;
    }

    public void setHukou_addr(String hukou_addr) {
        this.hukou_addr = hukou_addr;
    }

    public String getHukou_type_id() {
        return hukou_type_id;
    }

    public void setHukou_type_id(String hukou_type_id) {
        this.hukou_type_id = hukou_type_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWork_flag() {
        return work_flag;
    }

    public void setWork_flag(String work_flag) {
        this.work_flag = work_flag;
    }

    public String getP_corp() {
        return p_corp;
    }

    public void setP_corp(String p_corp) {
        this.p_corp = p_corp;
    }

    public String getSi_card_no() {
        return si_card_no;
    }

    public void setSi_card_no(String si_card_no) {
        this.si_card_no = si_card_no;
    }

    public String getInsur_endow_type() {
        return insur_endow_type;
    }

    public void setInsur_endow_type(String insur_endow_type) {
        this.insur_endow_type = insur_endow_type;
    }

    public String getInsur_endow_type1() {
        return insur_endow_type1;
    }

    public void setInsur_endow_type1(String insur_endow_type1) {
        this.insur_endow_type1 = insur_endow_type1;
    }

    public String getInsur_med_type() {
        return insur_med_type;
    }

    public void setInsur_med_type(String insur_med_type) {
        this.insur_med_type = insur_med_type;
    }

    public String getInsur_med_type1() {
        return insur_med_type1;
    }

    public void setInsur_med_type1(String insur_med_type1) {
        this.insur_med_type1 = insur_med_type1;
    }

    public String getInsur_unemp_type() {
        return insur_unemp_type;
    }

    public void setInsur_unemp_type(String insur_unemp_type) {
        this.insur_unemp_type = insur_unemp_type;
    }

    public String getInsur_unemp_type1() {
        return insur_unemp_type1;
    }

    public void setInsur_unemp_type1(String insur_unemp_type1) {
        this.insur_unemp_type1 = insur_unemp_type1;
    }

    public String getInsur_emp_type() {
        return insur_emp_type;
    }

    public void setInsur_emp_type(String insur_emp_type) {
        this.insur_emp_type = insur_emp_type;
    }

    public String getInsur_emp_type1() {
        return insur_emp_type1;
    }

    public void setInsur_emp_type1(String insur_emp_type1) {
        this.insur_emp_type1 = insur_emp_type1;
    }

    public String getInsur_mater_type() {
        return insur_mater_type;
    }

    public void setInsur_mater_type(String insur_mater_type) {
        this.insur_mater_type = insur_mater_type;
    }

    public String getInsur_mater_type1() {
        return insur_mater_type1;
    }

    public void setInsur_mater_type1(String insur_mater_type1) {
        this.insur_mater_type1 = insur_mater_type1;
    }

    public String getHukou_type_id1() {
        return hukou_type_id1;
    }

    public void setHukou_type_id1(String hukou_type_id1) {
        this.hukou_type_id1 = hukou_type_id1;
    }

    public String getNowork_reason() {
        return nowork_reason;
    }

    public void setNowork_reason(String nowork_reason) {
        this.nowork_reason = nowork_reason;
    }

    /**
     * Returns the same static CREATOR object on every call, so code holding it and code reading
     * the field directly share one instance.
     */
    public static Creator<NationalInsuranceBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up a public static final field named CREATOR when it unparcels this class, so
     * renaming or removing it breaks reading the object back out of a Parcel or Intent.
     */
    public static final Creator<NationalInsuranceBean> CREATOR = new Creator<NationalInsuranceBean>() {
        @Override
        public NationalInsuranceBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which must read fields in exactly the sequence
            // that writeToParcel wrote them.
            return new NationalInsuranceBean(in);
        }

        @Override
        public NationalInsuranceBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the platform to
            // fill.
            return new NationalInsuranceBean[size];
        }
    };


    /**
     * Leaves every field null, so every getter returns null until its setter is called.
     */
    public NationalInsuranceBean() {
    }

    /**
     * Each read must match writeToParcel one for one and in the same position. If a field is added
     * to only one side, every later string shifts into the wrong member. For example, a missing
     * write of p_corp would put nowork_reason's value into p_corp and si_card_no's value into
     * nowork_reason.
     */
    public NationalInsuranceBean(Parcel in) {
        p_name = in.readString();
        p_cert_no = in.readString();
        p_addr_prov = in.readString();
        p_addr_city = in.readString();
        p_addr_town = in.readString();
        p_addr = in.readString();
        hukou_addr_prov = in.readString();
        hukou_addr_city = in.readString();
        hukou_addr_town = in.readString();
        hukou_addr = in.readString();
        hukou_type_id = in.readString();
        hukou_type_id1 = in.readString();
        phone = in.readString();
        work_flag = in.readString();
        p_corp = in.readString();
        // Read here, not at the end, to mirror the write that follows p_corp in writeToParcel.
        nowork_reason = in.readString();
        si_card_no = in.readString();
        insur_endow_type = in.readString();
        insur_endow_type1 = in.readString();
        insur_med_type = in.readString();
        insur_med_type1 = in.readString();
        insur_unemp_type = in.readString();
        insur_unemp_type1 = in.readString();
        insur_emp_type = in.readString();
        insur_emp_type1 = in.readString();
        insur_mater_type = in.readString();
        insur_mater_type1 = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors, which fits because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeString accepts null and readString returns it, so fields that were never set come
        // back as null after a round trip. The flags argument is not used.
        dest.writeString(p_name);
        dest.writeString(p_cert_no);
        dest.writeString(p_addr_prov);
        dest.writeString(p_addr_city);
        dest.writeString(p_addr_town);
        dest.writeString(p_addr);
        dest.writeString(hukou_addr_prov);
        dest.writeString(hukou_addr_city);
        dest.writeString(hukou_addr_town);
        dest.writeString(hukou_addr);
        dest.writeString(hukou_type_id);
        dest.writeString(hukou_type_id1);
        dest.writeString(phone);
        dest.writeString(work_flag);
        dest.writeString(p_corp);
        dest.writeString(nowork_reason);
        dest.writeString(si_card_no);
        dest.writeString(insur_endow_type);
        dest.writeString(insur_endow_type1);
        dest.writeString(insur_med_type);
        dest.writeString(insur_med_type1);
        dest.writeString(insur_unemp_type);
        dest.writeString(insur_unemp_type1);
        dest.writeString(insur_emp_type);
        dest.writeString(insur_emp_type1);
        dest.writeString(insur_mater_type);
        dest.writeString(insur_mater_type1);
    }


}

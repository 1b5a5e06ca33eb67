/*
 * Holds one MICAT_INFO row: eight nullable string fields, a primitive miCatTypeId that the table
 * declares NOT NULL, and a detail string. MicatInfoDao copies these to and from the columns in
 * declared order. Unlike the other fields, miCatTypeId can never be null and is 0 on a new object
 * until it is set.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/**
 * Entity mapped to table "MICAT_INFO".
 * 医保目录缓存。miCatTypeId 为目录类型；detail 为目录详情（MiCatDetailDTO 的 JSON），只在详情行中有值。
 */
public class MicatInfo {

    /**
     * Null before insert; MicatInfoDao copies the new row id here once the row is written.
     */
    private Long id;
    private String docId;
    private String miItemName;
    private String manufName;
    private String miItemLvlId;
    private String miItemLvlValue;
    private String specDesc;
    private String miItemCode;
    /** Not-null value. */
    private int miCatTypeId;
    /**
     * Kept as one TEXT column, so it is neither parsed nor checked here.
     */
    private String detail;

    /**
     * Leaves miCatTypeId at 0 and every other field null.
     */
    public MicatInfo() {
    }

    public MicatInfo(Long id) {
        this.id = id;
    }

    /**
     * The int parameter sits ninth, matching column 8 of the table; callers passing values by
     * position must keep this order.
     */
    public MicatInfo(Long id, String docId, String miItemName, String manufName, String miItemLvlId, String miItemLvlValue, String specDesc, String miItemCode, int miCatTypeId, String detail) {
        this.id = id;
        this.docId = docId;
        this.miItemName = miItemName;
        this.manufName = manufName;
        this.miItemLvlId = miItemLvlId;
        this.miItemLvlValue = miItemLvlValue;
        this.specDesc = specDesc;
        this.miItemCode = miItemCode;
        this.miCatTypeId = miCatTypeId;
        this.detail = detail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiItemName() {
        return miItemName;
    }

    public void setMiItemName(String miItemName) {
        this.miItemName = miItemName;
    }

    public String getManufName() {
        return manufName;
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
    }

    public String getMiItemLvlId() {
        return miItemLvlId;
    }

    public void setMiItemLvlId(String miItemLvlId) {
        this.miItemLvlId = miItemLvlId;
    }

    public String getMiItemLvlValue() {
        return miItemLvlValue;
    }

    public void setMiItemLvlValue(String miItemLvlValue) {
        this.miItemLvlValue = miItemLvlValue;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getMiItemCode() {
        return miItemCode;
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    /** Not-null value. */
    public int getMiCatTypeId() {
        return miCatTypeId;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setMiCatTypeId(int miCatTypeId) {
        // Any int is accepted, including 0, which is also the value an object that was never set
        // writes.
        this.miCatTypeId = miCatTypeId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}

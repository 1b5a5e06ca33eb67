/*
 * Plain holder for one cached news item row, mapped by DbSsInfoDao: a local id, the item's infoId,
 * its title, three image ids and a display type.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/**
 * Entity mapped to table "DB_SS_INFO".
 * 资讯列表缓存（离线显示）。
 */
public class DbSsInfo {

    /**
     * Local auto-increment key; DatabaseHelper.saveSsInfo clears it before each insert, so it
     * reflects save order rather than the item.
     */
    private Long id;
    /**
     * Not unique in the schema; saveSsInfo deletes older rows with the same non-null value before
     * inserting.
     */
    private String infoId;
    private String infoTitle;
    private String imgId1;
    private String imgId2;
    private String imgId3;
    private String dispType;

    public DbSsInfo() {
    }

    public DbSsInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches DB_SS_INFO's column order, as DbSsInfoDao.readEntity passes them.
     */
    public DbSsInfo(Long id, String infoId, String infoTitle, String imgId1, String imgId2, String imgId3, String dispType) {
        this.id = id;
        this.infoId = infoId;
        this.infoTitle = infoTitle;
        this.imgId1 = imgId1;
        this.imgId2 = imgId2;
        this.imgId3 = imgId3;
        this.dispType = dispType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getImgId1() {
        return imgId1;
    }

    public void setImgId1(String imgId1) {
        this.imgId1 = imgId1;
    }

    public String getImgId2() {
        return imgId2;
    }

    public void setImgId2(String imgId2) {
        this.imgId2 = imgId2;
    }

    public String getImgId3() {
        return imgId3;
    }

    public void setImgId3(String imgId3) {
        this.imgId3 = imgId3;
    }

    public String getDispType() {
        return dispType;
    }

    public void setDispType(String dispType) {
        this.dispType = dispType;
    }

}

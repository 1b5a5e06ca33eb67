/*
 * Holds one DB_USER_SWITCH row as plain fields that DbUserSwitchDao fills through the all-fields
 * constructor and reads through the getters. Every field may be null, and a null id means the row
 * has not been inserted yet.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/**
 * Entity mapped to table "DB_USER_SWITCH".
 * 每个用户的开关：手势锁状态（"0"/"1"）、手势码 md5、消息推送（"0"/"1"）。作为 Intent extra 传递，所以可序列化。
 */
public class DbUserSwitch implements java.io.Serializable {

    /**
     * Kept fixed so that an instance serialized earlier still reads back after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key; DbUserSwitchDao writes the new row id here after an insert.
     */
    private Long id;
    private String miId;
    private String gestureStatus;
    private String inputCode;
    private String pushStatus;

    public DbUserSwitch() {
    }

    public DbUserSwitch(Long id) {
        this.id = id;
    }

    public DbUserSwitch(Long id, String miId, String gestureStatus, String inputCode, String pushStatus) {
        this.id = id;
        this.miId = miId;
        this.gestureStatus = gestureStatus;
        this.inputCode = inputCode;
        this.pushStatus = pushStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMiId() {
        return miId;
    }

    public void setMiId(String miId) {
        this.miId = miId;
    }

    public String getGestureStatus() {
        return gestureStatus;
    }

    public void setGestureStatus(String gestureStatus) {
        this.gestureStatus = gestureStatus;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

}

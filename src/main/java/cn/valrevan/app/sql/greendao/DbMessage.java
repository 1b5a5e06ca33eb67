/*
 * Plain holder for one stored message row, written and read field by field by DbMessageDao and
 * passed around by DatabaseHelper.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/**
 * Entity mapped to table "DB_MESSAGE".
 * 本地消息收件箱。read_flag "0" 未读、"1" 已读；send_time 为毫秒字符串。
 */
public class DbMessage {

    /**
     * Null until the first insert; DbMessageDao then sets it from the new row id, and
     * DatabaseHelper uses null to choose insert over update or to skip deletion.
     */
    private Long id;
    private String miId;
    private String read_flag;
    private String send_time;
    private String title;
    private String content;

    public DbMessage() {
    }

    public DbMessage(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the table's column order, which DbMessageDao.readEntity relies on
     * when building from a cursor.
     */
    public DbMessage(Long id, String miId, String read_flag, String send_time, String title, String content) {
        this.id = id;
        this.miId = miId;
        this.read_flag = read_flag;
        this.send_time = send_time;
        this.title = title;
        this.content = content;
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

    public String getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(String read_flag) {
        this.read_flag = read_flag;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

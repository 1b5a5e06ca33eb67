/*
 * Holds one KNOWLEDGE row as six nullable fields that KnowledgeDao reads and writes; all values,
 * the date included, are kept as strings exactly as stored.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2.1's generator gives (de.greenrobot:greendao-generator); schema version 1.
/**
 * Entity mapped to table "KNOWLEDGE".
 * 热点问题（社保知识）列表缓存。
 */
public class Knowledge {

    /**
     * Stays null until the row is inserted, after which KnowledgeDao sets it from the new row id.
     */
    private Long id;
    private String docSsId;
    /**
     * Stored as TEXT, so ordering a query by DATE compares the text character by character.
     */
    private String date;
    private String title;
    private String docLableId;
    private String labels;

    public Knowledge() {
    }

    public Knowledge(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order KnowledgeDao uses when it builds an entity from a
     * cursor row.
     */
    public Knowledge(Long id, String docSsId, String date, String title, String docLableId, String labels) {
        this.id = id;
        this.docSsId = docSsId;
        this.date = date;
        this.title = title;
        this.docLableId = docLableId;
        this.labels = labels;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDocSsId() {
        return docSsId;
    }

    public void setDocSsId(String docSsId) {
        this.docSsId = docSsId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocLableId() {
        return docLableId;
    }

    public void setDocLableId(String docLableId) {
        this.docLableId = docLableId;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

}

package cn.valrevan.app.find;

/**
 * Keys of the find lists. BaseFindActivity hands HOSPITAL_LIST/DRUGSTORE_LIST/AGENCY_LIST to the list of
 * the screen, so each list key is one of them.
 */
public class FindRequestType {
    public static final String HOSPITAL_LIST = "get_hospital_list";
    public static final String DRUGSTORE_LIST = "get_drugstore_list";
    public static final String AGENCY_LIST = "get_agency_list";
}

package cn.valrevan.app.find;

/**
 * Keys of the find lists. BaseFindActivity hands typeFirst/typeSecond/typeThird to the list of
 * the screen, so each list key is one of them.
 */
public class FindRequestType {
    public static final String typeFirst = "get_hospital_list";
    public static final String typeSecond = "get_drugstore_list";
    public static final String typeThird = "get_agency_list";

    public static final String HOSPITAL_LIST = typeFirst;
    public static final String DRUGSTORE_LIST = typeSecond;
}

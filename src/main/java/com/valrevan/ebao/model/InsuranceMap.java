/*
 * Holds seven lookup tables that map Chinese display labels to string codes for insurance
 * categories, household registration type and person type, filled by initMaps during construction.
 * Codes are hierarchical: the first digit is the table's category, a second digit picks a group
 * and a third digit an item. So "省内异地参保" is "121" in the pension table but "221" in the medical
 * table. Because the same label maps to different codes in different tables, callers must pick the
 * table before looking up a label.
 */
package com.valrevan.ebao.model;

import java.util.HashMap;

public class InsuranceMap {

    public HashMap<String, String> pensionMap = null;//养老保险
    public HashMap<String, String> medicalMap = null;//医疗保险

    public HashMap<String, String> unemploymentMap = null;//失业保险
    public HashMap<String, String> workInjuryMap = null;//工伤保险

    public HashMap<String, String> maternityMap = null;//生育保险
    public HashMap<String, String> hukouTypeMap = null;//户口性质

    public HashMap<String, String> personTypeMap = null;//人员类别

    public InsuranceMap() {
        initMaps();
    }

    /**
     * Each call replaces all seven fields with new maps and refills them, so entries added to the
     * earlier maps are no longer visible through these fields. The fields are public, so callers
     * can still change the maps afterwards.
     */
    public void initMaps() {
        // HashMap iteration order is unspecified, so code that lists these labels cannot rely on
        // the order written here.
        pensionMap = new HashMap<String, String>();
        medicalMap = new HashMap<String, String>();
        unemploymentMap = new HashMap<String, String>();
        workInjuryMap = new HashMap<String, String>();
        maternityMap = new HashMap<String, String>();
        hukouTypeMap = new HashMap<String, String>();
        personTypeMap = new HashMap<String, String>();

        //1养老保险类别[1:养老保险 11:本地参保 12:异地参保 13:未参保原因]
        pensionMap.put("养老保险", "1");
        // Labels are exact keys, so a lookup with any difference in wording or punctuation returns
        // null.
        pensionMap.put("本地参保", "11");
        pensionMap.put("城镇职工基本养老保险", "111");
        pensionMap.put("城乡居民基本养老保险(含城居保和新农保)", "112");
        pensionMap.put("机关事业养老保险", "113");
        pensionMap.put("被征地农民养老保障(单建制度)", "114");
        pensionMap.put("其他养老保障(单建制度)", "115");
        pensionMap.put("异地参保", "12");
        pensionMap.put("省内异地参保", "121");
        pensionMap.put("省外异地参保", "122");
        pensionMap.put("未参保原因", "13");
        pensionMap.put("个人未参保", "131");
        pensionMap.put("中断", "132");
        pensionMap.put("单位未予参保", "133");
        pensionMap.put("参军、出国、判刑等原因未参保", "134");
        pensionMap.put("不需参加该险种", "135");


        //2医疗保险类别[2:医疗保险 21:本地参保 22:异地参保 23:未参保原因]
        medicalMap.put("医疗保险", "2");
        medicalMap.put("本地参保", "21");
        medicalMap.put("城镇职工基本医疗保险", "211");
        medicalMap.put("城镇居民基本医疗保险", "212");
        medicalMap.put("新型农村合作医疗", "213");
        medicalMap.put("公费医疗", "214");
        medicalMap.put("农民工其他形式医疗保险", "215");
        medicalMap.put("其他医疗保障(单建制度)", "216");
        medicalMap.put("城乡统筹基本医疗保险","217");
        medicalMap.put("异地参保", "22");
        medicalMap.put("省内异地参保", "221");
        medicalMap.put("省外异地参保", "222");
        medicalMap.put("未参保原因", "23");
        medicalMap.put("个人未参保", "231");
        medicalMap.put("中断", "232");
        medicalMap.put("单位未予参保", "233");
        medicalMap.put("参军、出国、判刑等原因未参保", "234");
        medicalMap.put("不需参加该险种", "235");


        //3失业保险类别[3:失业保险 31:本地参保 32:异地参保 33:未参保原因]
        unemploymentMap.put("失业保险", "3");
        // The unemployment, work-injury and maternity tables have one local entry (x1) with no
        // third-level items, unlike the pension and medical tables.
        unemploymentMap.put("本地已参加失业保险", "31");
        unemploymentMap.put("异地参保", "32");
        unemploymentMap.put("省内异地参保", "321");
        unemploymentMap.put("省外异地参保", "322");
        unemploymentMap.put("未参保原因", "33");                     //3未参保原因
        unemploymentMap.put("中断", "331");
        unemploymentMap.put("单位未予参保", "332");
        unemploymentMap.put("参军、出国、判刑等原因未参保", "333");
        unemploymentMap.put("不需参加该险种", "334");


        //4工伤保险类别[4:工伤保险 41:本地参保 42:异地参保 43:未参保原因]
        workInjuryMap.put("工伤保险", "4");
        workInjuryMap.put("本地已参加工伤保险", "41");
        workInjuryMap.put("异地参保", "42");
        workInjuryMap.put("省内异地参保", "421");
        workInjuryMap.put("省外异地参保", "422");
        workInjuryMap.put("未参保原因", "43");//4未参保原因
        workInjuryMap.put("中断", "431");
        workInjuryMap.put("单位未予参保", "432");
        workInjuryMap.put("参军、出国、判刑等原因未参保", "433");
        workInjuryMap.put("不需参加该险种", "434");


        //5生育保险类别[5:生育保险 51:本地参保  52:异地参保 53:未参保原因]
        maternityMap.put("生育保险", "5");
        maternityMap.put("本地已参加生育保险", "51");
        maternityMap.put("异地参保", "52");
        maternityMap.put("省内异地参保", "521");
        maternityMap.put("省外异地参保", "522");
        maternityMap.put("未参保原因", "53");//5未参保原因
        maternityMap.put("中断", "531");
        maternityMap.put("单位未予参保", "532");
        maternityMap.put("参军、出国、判刑等原因未参保", "533");
        maternityMap.put("不需参加该险种", "534");

        //6户口性质[6:户口性质]
        hukouTypeMap.put("户口性质", "6");
        // This label uses full-width parentheses while the next one uses ASCII parentheses, and a
        // lookup must match each exactly.
        hukouTypeMap.put("非农业户口（城镇）", "61");
        hukouTypeMap.put("本地非农业户口(本地城镇)", "611");
        hukouTypeMap.put("外地非农业户口(外地城镇)", "612");
        hukouTypeMap.put("农业户口（农村）", "62");
        hukouTypeMap.put("本地农业户口(本地农村)", "621");
        hukouTypeMap.put("外地农业户口(外地农村)", "622");
        hukouTypeMap.put("港澳台侨人员", "63");
        hukouTypeMap.put("香港特别行政区居民", "631");
        hukouTypeMap.put("澳门特别行政区居民", "632");
        hukouTypeMap.put("台湾地区居民", "633");
        hukouTypeMap.put("华侨", "634");
        hukouTypeMap.put("外国人", "64");
        hukouTypeMap.put("未取得永久居留权的外国人", "641");
        hukouTypeMap.put("取得永久居留权的外国人", "642");
        // These two entries break the 6-prefixed scheme: "有单位" maps to "1" and "无单位" to "0", and
        // "1" is also the pension top-level code in another table.
        hukouTypeMap.put("有单位", "1");
        hukouTypeMap.put("无单位", "0");


        //7人员类别
        personTypeMap.put("学龄前","71");
        personTypeMap.put("在校学生","72");
        personTypeMap.put("未成年居民","73");
        personTypeMap.put("未就业","74");
        personTypeMap.put("灵活就业","75");
        personTypeMap.put("离退休或已领取养老待遇", "76");
    }
}

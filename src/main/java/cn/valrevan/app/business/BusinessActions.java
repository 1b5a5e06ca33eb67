/*
 * Key of the complaint submission request, whose reply parses as BaseDTO.
 */
package cn.valrevan.app.business;

public class BusinessActions {
    public static final String SUBMIT_COMPLAINT = "submit_complaint";
}

/*
 * Builds the complaint submission body from a DTO's fields under action code 18103.
 */
package cn.valrevan.app.business;

import com.valrevan.ebao123.std.bussiness.dto.ComplaintRequestDTO;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

public class BusinessRequests {

    /** 提交投诉，交易码 18103；字段即 ComplaintRequestDTO 的字段 */
    public static RequestParams buildComplaintRequest(ComplaintRequestDTO dto) {
        // A null dto sends an empty object body.
        return RequestFactory.build("18103", dto);
    }
}

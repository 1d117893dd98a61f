package com.melreza.xch.mvpImpl.entity.property;

import com.melreza.xch.bean.BaseResponse;

/**
 * Answer to ticking a fee period: "obj.jsonresult" is the whole payment tree again, as a JSON
 * string, with the selection the server allows.
 */
public class PropertyCheckPhysicalResponse extends BaseResponse {

    private CheckResult obj;

    public CheckResult getObj() {
        return obj;
    }

    public static class CheckResult {
        private String jsonresult;

        public String getJsonresult() {
            return jsonresult;
        }
    }
}

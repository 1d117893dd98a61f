package com.melreza.xch.bean.qstbean;

/**
 * Token of the door-key (QST) server: GET {sphoneHttpServer}:9700/api/appaccesstoken.
 */
public class AccessTokenResponse {
    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }
}

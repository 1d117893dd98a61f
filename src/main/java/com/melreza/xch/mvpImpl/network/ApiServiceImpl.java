/*
 * Implements ApiService. Both methods return null without using the url argument, so callers
 * always get null from this class.
 */
package com.melreza.xch.mvpImpl.network;

import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.mvpImpl.entity.setting.face.UserFaceIdResponse;

public class ApiServiceImpl implements ApiService {

    @Override
    public SelectServiceResponse selectServiceApp(String url) {
        return null;
    }

    @Override
    public UserFaceIdResponse getUserFaceId(String url) {
        return null;
    }
}

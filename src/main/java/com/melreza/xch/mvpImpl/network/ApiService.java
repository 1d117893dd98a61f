/*
 * Declares two calls, each of which takes a URL string and returns a parsed response object.
 */
package com.melreza.xch.mvpImpl.network;

import com.melreza.xch.bean.homepage.houseservice2.SelectServiceResponse;
import com.melreza.xch.mvpImpl.entity.setting.face.UserFaceIdResponse;

public interface ApiService {

    SelectServiceResponse selectServiceApp(String url);

    UserFaceIdResponse getUserFaceId(String url);

}

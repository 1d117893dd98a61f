/*
 * Callbacks for uploading a face and querying the face record of a person.
 */
package com.melreza.xch.view.mine.view;

import com.melreza.xch.bean.BaseResponse;
import com.melreza.xch.bean.mine.QueryFacePersonByIdResponse;
import com.melreza.xch.view.baseview.BaseView;

public interface FaceView extends BaseView {
    void uploadFace(BaseResponse response);

    void queryFacePersonById(QueryFacePersonByIdResponse response);
}

/*
 * Parses an HTTP response body directly into a BaseResponse subtype with Gson, using the type held
 * by the superclass.
 */
package com.example.httpsender.parser

import com.melreza.xch.bean.BaseResponse
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

@Parser(name = "BaseResponse")
open class BaseResponseParser<T : BaseResponse> : AbstractParser<T> {

    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // There is no code or data check here; the whole body maps onto T.
        return GsonUtil.fromJson<T>(getResult(response), mType)
    }
}

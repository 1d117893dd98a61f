package com.example.httpsender.parser

import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

@Parser(name = "Response")
open class ResponseParser<T> : AbstractParser<T> {

    protected constructor() : super() {}
    constructor(type: Type) : super(type) {}

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // Wraps mType as Response<T> so that Gson decodes the data field as T.
        val type = ParameterizedTypeImpl[com.melreza.xch.mvpImpl.entity.Response::class.java, mType] //获取泛型类型
        val data = GsonUtil.fromJson<com.melreza.xch.mvpImpl.entity.Response<T>>(getResult(response), type)
        // Success here is code 200, as in the list parser. Any other code, or null data, throws a
        // ParseException carrying code and msg.
        if (data.code != 200) {
            throw ParseException(data.code.toString(), data.msg, response)
        } else if (data.data == null) {
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return data.data!!
    }
}

package com.example.httpsender.parser

import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

@Parser(name = "ResponseList")
open class ResponseListParser<T> : AbstractParser<List<T>> {

    protected constructor() : super() {}
    constructor(type: Type) : super(type) {}

    @Throws(IOException::class)
    override fun onParse(response: Response): List<T> {
        // Builds the type Response<List<T>> so that Gson decodes data as a list of mType elements.
        val type = ParameterizedTypeImpl[com.melreza.xch.mvpImpl.entity.Response::class.java, MutableList::class.java, mType] //获取泛型类型
        val data = GsonUtil.fromJson<com.melreza.xch.mvpImpl.entity.Response<List<T>>>(getResult(response), type)
        // Only code 200 counts as success here, as in the single-item parser. Any other code, or a
        // missing data list, becomes a ParseException carrying the server code and msg.
        if (data.code != 200) {
            throw ParseException(data.code.toString(), data.msg, response)
        } else if (data.data == null) {
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return data.data!! // 传递数据： 比如： List<Banner>
    }
}

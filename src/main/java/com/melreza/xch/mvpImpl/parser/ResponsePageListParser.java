/*
 * RxHttp parser that reads the HTTP body as a wrapper Response whose data field is a PageList<T>,
 * and returns only that page list. The wrapper type is built from mType at parse time. A nonzero
 * code, or a null data field, raises ParseException with the server code and message.
 */
package com.melreza.xch.mvpImpl.parser;

import com.melreza.xch.mvpImpl.entity.PageList;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 自定义返回List<T>的解析器，内部会自动剥离分页信息,该类需要设置泛型，否则解析会失败
 *
 * @param <T> List<T>中的泛型
 */
public class ResponsePageListParser<T> extends AbstractParser<PageList<T>> {

    /**
     * Protected, so only subclasses can use it; the class comment says T must be set or parsing
     * fails.
     */
    protected ResponsePageListParser() {
    }

    public ResponsePageListParser(Type type) {
        super(type);
    }

    @Override
    public PageList<T> onParse(Response response) throws IOException {
        // Nests the type arguments. For example, with mType set to CommunityBean the result is
        // Response<PageList<CommunityBean>>, which Gson needs in order to build the inner list
        // items.
        final Type wrapType = ParameterizedTypeImpl.get(com.melreza.xch.mvpImpl.entity.Response.class, PageList.class, mType);
        com.melreza.xch.mvpImpl.entity.Response<PageList<T>> wrapBaseResponse = GsonUtil.fromJson(getResult(response), wrapType);
        int code = wrapBaseResponse.getCode();
        // Here only code 0 means success, unlike the presenters, which compare the string "200".
        if (code != 0) {
            throw new ParseException(String.valueOf(wrapBaseResponse.getCode()), wrapBaseResponse.getMsg(), response);
        }
        PageList<T> data = wrapBaseResponse.getData();
        // A body with code 0 and no data still throws, so the exception carries code "0".
        if (data == null) {
            throw new ParseException(String.valueOf(wrapBaseResponse.getCode()), wrapBaseResponse.getMsg(), response);
        }
        return data;
    }
}

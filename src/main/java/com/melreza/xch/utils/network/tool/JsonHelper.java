/*
 * Parses a JSON string into the type argument T that a subclass declares, resolved once in the
 * constructor.
 */
package com.melreza.xch.utils.network.tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.socks.library.KLog;

import java.lang.reflect.Type;

public class JsonHelper<T> {
    Gson gson = new Gson();
    private Type mType;

    public JsonHelper(){
        // Reads the runtime class's generic superclass, so the helper must be created as a
        // subclass such as new JsonHelper<User>(){}. A plain new JsonHelper<User>() has Object as
        // its superclass, and the cast in getTType fails.
        mType = TTypeUtils.getTType(getClass());
    }

    private Type getType(){
        return mType;
    }

    public T parseJson(String json) {
        Gson gson = new Gson();

        T t = null;

        if(mType !=null){
            try{
                t = gson.fromJson(gson.toJson(json), mType);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The returned t comes from this direct parse. If that parse throws, t keeps the value
        // from the block above, which parsed the string after wrapping it as a JSON string
        // literal.
        try {
            t = gson.fromJson(json, getType());
        } catch (JsonSyntaxException e) {
            KLog.d("JsonSyntaxException");
            e.printStackTrace();
        } catch (JsonParseException e) {
            KLog.d("JsonParseException");
            e.printStackTrace();
        }

        return t;
    }
}

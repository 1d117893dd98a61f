// Stand-in for the door-lock vendor's SDK JSON helper (unpublished): JSON to and from objects,
// done with Gson.
package com.example.administrator.bluetest.fvblue.fson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Fson {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}

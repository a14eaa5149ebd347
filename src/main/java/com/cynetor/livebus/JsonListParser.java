/*
 * Turns a JSON array string into a typed list, element by element, with one Gson shared through a
 * single eagerly created instance.
 */
package com.cynetor.livebus;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonListParser {
    private static JsonListParser instance = new JsonListParser();

    private Gson gson = new Gson();

    private JsonListParser() {

    }

    public static JsonListParser getInstance() {
        return instance;
    }


    public <T> List<T> parseList(String jString, Class<T> tClass) {
        List<T> result = new ArrayList<T>();
        try {
            // Non-array input or an element Gson cannot map stops parsing; elements added before
            // the failure are kept, so a partial or empty list is returned, never null.
            for (JsonElement element : new JsonParser().parse(jString).getAsJsonArray()) {
                result.add(gson.fromJson(element, tClass));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}

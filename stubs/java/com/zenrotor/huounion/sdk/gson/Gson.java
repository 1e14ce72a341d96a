/*
 * Stand-in for the Gson that the HuoUnion SDK bundles; it hands on to com.google.gson.Gson.
 */
package com.zenrotor.huounion.sdk.gson;

public class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}

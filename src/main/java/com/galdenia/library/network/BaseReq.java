/*
 * The base request whose @Expose fields become a string map for form posts. toMap serializes the
 * whole object, including subclass fields such as page, with a Gson that skips unmarked fields. It
 * then copies each non-null value as text. The setters fill the shared device parameters.
 */
package com.galdenia.library.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request: the device's base params, and toMap() for @FieldMap, which sends each
 * field marked @Expose that has a value, as a string.
 */
public class BaseReq {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Expose
    private String devid;
    @Expose
    private String tsno;
    @Expose
    private String os;
    @Expose
    private String ver;
    @Expose
    private String channel;

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) continue;
            // Primitives become their plain text, so page 2 is sent as "2" and a boolean as
            // "true". Arrays and objects are sent as their JSON text.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setTsno(String tsno) {
        this.tsno = tsno;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}

/*
 * Gson deserializer that, when the top-level JSON object has a "response" member, decodes only
 * that member into the requested type, and otherwise decodes the whole object.
 */
package com.galdenia.library.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ResultsDeserializer<T> implements JsonDeserializer<T> {
	@Override
	public T deserialize(JsonElement json, Type typeOfT,
                         JsonDeserializationContext context) throws JsonParseException {

		JsonElement content = null;
		if (json.getAsJsonObject().has("response"))
			content = json.getAsJsonObject().get("response");
		else {
			content = json;
		}

		// A fresh Gson lacks this adapter, so decoding a BaseRes subtype here does not recurse
		// back into this method.
		return new Gson().fromJson(content, typeOfT);
	}
}

/*
 * Gson adapter that reads JSON null as an empty string and writes a null String as an empty
 * string, so String values passing through it are never null.
 */
package com.dalrevex.common_api.retrofit.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String> {

    @Override public void write(JsonWriter jsonWriter, String value) throws IOException {
        if (value == null) {
            jsonWriter.value("");
            return;
        }
        jsonWriter.value(value);
    }

    @Override public String read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return "";
        }
        // nextString also accepts a JSON number, returning its text.
        return jsonReader.nextString();
    }
}

/*
 * Serializes a Retrofit request object to JSON through a Gson TypeAdapter and wraps the bytes in a
 * RequestBody tagged application/json; charset=UTF-8. JsonConverterFactory creates one for each
 * request body type.
 */
package com.dalrevex.dj.business_api.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  /**
   * Parsed once; every body this converter creates uses this content type.
   */
  private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // The writer encodes characters as UTF-8 into the in-memory buffer.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the OutputStreamWriter into the buffer; without it, characters still held in
    // the writer would be missing from the body.
    jsonWriter.close();
    // readByteString drains the buffer into immutable bytes for the request body.
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }
}

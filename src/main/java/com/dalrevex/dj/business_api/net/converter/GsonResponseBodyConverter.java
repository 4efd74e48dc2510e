/*
 * Decodes a response body into T with Gson after rewriting error responses. fixErrorJson keeps the
 * JSON as it is when errno is "0". Otherwise it replaces the JSON with a new object holding errno,
 * a message from ErrorMessages, and the original text under "json". For BaseResponse results, a
 * nonzero errno sets isError and isShowMsg, and an empty errMsg gets a default. The body is always
 * closed in finally.
 */
package com.dalrevex.dj.business_api.net.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.dalrevex.dj.business_api.base.BaseResponse;
import com.dalrevex.dj.business_api.utils.ErrorMessages;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    try {
      //错误码转换错误信息
      String fixedJson = fixErrorJson(value.string());
      JsonReader jsonReader = gson.newJsonReader(new StringReader(fixedJson));
      T result = adapter.read(jsonReader);
      // Trailing content after the first JSON value fails the conversion.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      //设置基础网络响应参数
      if (result instanceof BaseResponse) {
        BaseResponse baseResponse = (BaseResponse) result;
        //0就是没错 其他都是有错的
        if (baseResponse.errno != 0) {
          baseResponse.isError = true;
          baseResponse.isShowMsg = true;
        }
        // This also applies to success responses, so errMsg is never empty afterwards.
        if (TextUtils.isEmpty(baseResponse.errMsg)) {
          baseResponse.errMsg = "\u6570\u636e\u5f02\u5e38";
        }
      }
      return result;
    } finally {
      value.close();
    }
  }

  private String fixErrorJson(String json) {
    //手动转换正确的Json数据
    try {
      JSONObject jsonObject = new JSONObject(json);
      // optString returns "" when errno is absent, so a body without errno is treated as an error
      // and rewritten.
      String errorCode = jsonObject.optString("errno");
      // Example: {"errno":10010,"data":{...}} gives "10010", so the output is
      // {"errno":"10010","errMsg":<lookup>,"json":"<original>"} and data is no longer a top-level
      // field.
      if ("0".equals(errorCode)) {
        return json;
      }
      String errorCodeStr = ErrorMessages.getMessage(errorCode);
      jsonObject = new JSONObject();
      jsonObject.put("errno", errorCode);
      jsonObject.put("errMsg", errorCodeStr);
      jsonObject.put("json", json);
      return jsonObject.toString();
    } catch (JSONException e) {
      // Input that is not a JSON object lands here and falls through to the original text, which
      // Gson then parses unchanged.
      e.printStackTrace();
    }
    return json;
  }
}

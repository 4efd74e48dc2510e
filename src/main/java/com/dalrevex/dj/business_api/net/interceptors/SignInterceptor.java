/*
 * Turns request parameters into a signed and AES-encrypted form before sending. The shared
 * instance creates a random client id, loads or creates the stored salt record, and sets up
 * AES/CBC with a key and IV cut from the app secret. Methods annotated @Key("crm") only get the
 * common parameters, a timestamp and an encrypted passwd field. Any other Key value passes the
 * request through unchanged. All other GET and POST requests go through signParams, which sorts
 * the parameters, hashes them with the salt and packs them into one encrypted paradata value. The
 * hash uses whatever salt saveSaltCode last stored.
 */
package com.dalrevex.dj.business_api.net.interceptors;

import com.dalrevex.base.security.AESUtils;
import com.dalrevex.base.security.Base64Utils;
import com.dalrevex.base.security.Md5Utils;
import com.dalrevex.common.route.Key;
import com.dalrevex.dj.business_api.config.ApiConfig;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.entity.DjSaltCode;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * 添加常规参数,加密参数
 */

public class SignInterceptor implements Interceptor {
    private String clientId = "";
    /**
     * A static list shared by all requests; intercept copies it before adding to it, so
     * per-request parameters never stay behind.
     */
    private static final ArrayList<SignParam> commonParams = new ArrayList<>();
    private Comparator<SignParam> paramComparator = (o1, o2) -> SignInterceptor.compareParams(o1, o2);
    private DjSaltCode saltCode;
    private AESUtils aesUtils;

    private SignInterceptor() {
        loadSalt();
        // logid is added once, when the single instance is built.
        commonParams.add(new SignParam("logid", clientId));
        // 前 16 位作为密钥，其余部分作为向量
        aesUtils = AESUtils.create()
                .setKey(ApiConfig.AppKeys.appSecret.substring(0, 16))
                .setIv(ApiConfig.AppKeys.appSecret.substring(16))
                .setTransformation(AESUtils.TransFormation.CBC);
    }

    private void loadSalt() {
        clientId = generateClientId();
        saltCode = DBManager.getDB().getSaltCodeDao().getSaltCode();
        if (saltCode == null) {
            saltCode = new DjSaltCode();
            DBManager.getDB().getSaltCodeDao().insert(saltCode);
        }
    }

    private static class SingletonHolder {
        private static final SignInterceptor INSTANCE = new SignInterceptor();
    }

    public static SignInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call appends another client_ver entry, so calling twice sends the parameter twice.
     */
    public void addClientVer(String version) {
        commonParams.add(new SignParam("client_ver", version));
    }

    public void saveSaltCode(String code){
        saltCode.setSaltCode(code);
        int row = DBManager.getDB().getSaltCodeDao().update(saltCode);
        if (row <= 0){
            DBManager.getDB().getSaltCodeDao().insert(saltCode);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            Key key = invocation.method().getAnnotation(Key.class);
            if (key != null) {
                if ("crm".equals(key.value())) {
                    //crm 接口：只附加公共参数和时间戳，并加密密码字段
                    ArrayList<SignParam> tempCommonParams = new ArrayList<>(commonParams);
                    // Seconds since the epoch made by integer division; for example, 12345678 ms
                    // becomes "12345".
                    String second = System.currentTimeMillis() / 1000L + "";
                    tempCommonParams.add(new SignParam("timestamp", second));
                    RequestBody body = request.body();
                    // With a body that is not a form, no request fields are copied, and the POST
                    // below sends only the common parameters and the timestamp.
                    if (body instanceof FormBody) {
                        FormBody form = (FormBody) body;
                        int size = form.size();
                        for (int i = 0; i < size; i++) {
                            if (form.name(i).equals("passwd")) {
                                try {
                                    // The password is hashed with MD5, encrypted with AES, then
                                    // Base64-encoded.
                                    String base64Encode = Base64Utils.encode(aesUtils.encrypt(Md5Utils.md5(form.value(i))));
                                    tempCommonParams.add(new SignParam(form.name(i), base64Encode));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tempCommonParams.add(new SignParam(form.name(i), form.value(i)));
                            }
                        }
                    }
                    FormBody.Builder newForm = new FormBody.Builder();
                    for (SignParam param : tempCommonParams) {
                        // Values are URL-encoded as UTF-8 here and added with addEncoded, so they
                        // are encoded exactly once.
                        newForm.addEncoded(param.getName(), URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    // The rebuilt request is always sent as a form POST, whatever its original
                    // method.
                    return chain.proceed(request.newBuilder().post(newForm.build()).build());
                } else {
                    return chain.proceed(request);
                }
            }
        }

        //获取请求方法
        String method = request.method();
        ArrayList<SignParam> tempCommonParams = new ArrayList<>(commonParams);
        if (method.equals("GET")) {
            HttpUrl httpUrl = request.url();
            int size = httpUrl.querySize();
            for (int i = 0; i < size; i++) {
                tempCommonParams.add(new SignParam(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i)));
            }
        } else if (method.equals("POST")) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                int size = form.size();
                for (int i = 0; i < size; i++){
                    tempCommonParams.add(new SignParam(form.name(i), form.value(i)));
                }
            }
        }
        // When encryption succeeds, the list now holds only paradata, timestamp and encrypt.
        signParams(tempCommonParams);
        if (method.equals("POST")) {
            FormBody.Builder newForm = new FormBody.Builder();
            for (SignParam param : tempCommonParams) {
                newForm.addEncoded(param.getName(), URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            return chain.proceed(request.newBuilder().post(newForm.build()).build());
        }else if (method.equals("GET")){
            // query(null) removes the original query, so only the signed parameters stay on the
            // URL.
            HttpUrl.Builder httpUrl = request.url().newBuilder().query(null);
            for (SignParam param : tempCommonParams) {
                httpUrl.addEncodedQueryParameter(param.getName(), URLEncoder.encode(param.getValue(), "UTF-8"));
            }

            return chain.proceed(request.newBuilder().url(httpUrl.build()).build());
        }
        // Methods other than GET and POST are sent unsigned.
        return chain.proceed(request);
    }

    /**
     * 参数加密
     *
     * @param params params
     */

    private void signParams(ArrayList<SignParam> params) {
        String second = System.currentTimeMillis() / 1000L + "";
        params.add(new SignParam("timestamp", second));
        // Sorting happens after the timestamp is added, so the timestamp is part of the signature.
        Collections.sort(params, paramComparator);
        StringBuilder sb = new StringBuilder();
        // Pairs are joined with no separator; for example, a=1 and b=2 give "a=1b=2", and the salt
        // is added before hashing.
        for (SignParam param : params) {
            sb.append(param.getName());
            sb.append("=");
            sb.append(param.getValue());
        }
        params.add(new SignParam("sign", Md5Utils.md5(sb.toString() + saltCode.getSaltCode())));

        sb.delete(0, sb.length());
        // The second string includes sign; for example, "a=1&b=2&sign=…" after the trailing & is
        // cut off below. The list is never empty here, because timestamp and sign are always
        // present.
        for (SignParam param : params) {
            sb.append(param.getName());
            sb.append("=");
            // The one-argument URLEncoder.encode uses the platform default charset.
            sb.append(URLEncoder.encode(param.getValue()));
            sb.append("&");
        }
        sb.delete(sb.length() - 1, sb.length());

        try {
            String base64Encode = Base64Utils.encode(aesUtils.encrypt(sb.toString()));
            // If encryption throws, this is skipped and the list keeps the plain parameters plus
            // sign.
            params.clear();
            params.add(new SignParam("paradata", base64Encode));
            params.add(new SignParam("timestamp", second));
            params.add(new SignParam("encrypt", "1"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String generateClientId() {
        Random random = new Random();
        long time = System.currentTimeMillis();
        // Both random ints may be negative; for example, 7, time 1000 and -3 give
        // "MCLIENT_71000-3".
        return "MCLIENT_" + random.nextInt() + time + random.nextInt();
    }

    /**
     * 按参数名排序：先忽略大小写比较，相同时再区分大小写比较
     *
     * @param param1 原始参数对
     * @param param2 原始参数对
     * @return 比较结果
     */
    private static int compareParams(SignParam param1, SignParam param2) {
        String s = param1.name;
        String s2 = param2.name;
        // For example, "Name" and "name" tie here, then compareTo puts "Name" first because 'N'
        // sorts before 'n'.
        int result = String.CASE_INSENSITIVE_ORDER.compare(s, s2);
        if (result == 0) {
            result = s.compareTo(s2);
        }
        return result;
    }

    private class SignParam {
        private String name;
        private String value;

        SignParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * Adds operator and client headers to requests that Retrofit builds. One shared instance loads a
 * DjHeader record from the local database when it is created, inserting an empty record if none
 * exists. The operator setters change that record and save it at once, while client IP and MAC are
 * kept only in memory. intercept reads the Retrofit method's Tag annotation to decide whether the
 * operator headers are sent.
 */
package com.dalrevex.dj.business_api.net.interceptors;

import com.dalrevex.common.route.Tag;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.entity.DjHeader;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * 参数替换操作员逻辑
 */
public class HeaderInterceptor implements Interceptor {
    private DjHeader header;
    private String clientIp = "";
    private String mac = "";

    /**
     * Database reads and writes run here, so they happen on whichever thread first calls
     * getInstance().
     */
    public HeaderInterceptor() {
        header = DBManager.getDB().getDjHeaderDao().getDjHeader();
        if (header == null) {
            header = new DjHeader();
            DBManager.getDB().getDjHeaderDao().insert(header);
        }
    }

    private static class SingletonHolder {
        private static final HeaderInterceptor INSTANCE = new HeaderInterceptor();
    }

    public static HeaderInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getMac() {
        return mac;
    }

    public void setOptUserId(String optUserId) {
        header.setOptUserId(optUserId);
        // update returns the number of affected rows; zero means the stored row is gone, so the
        // same entity is inserted instead.
        int row = DBManager.getDB().getDjHeaderDao().update(header);
        if (row <= 0) {
            DBManager.getDB().getDjHeaderDao().insert(header);
        }
    }

    public void setOptUserType(String optUserType) {
        header.setOptUserType(optUserType);
        int row = DBManager.getDB().getDjHeaderDao().update(header);
        if (row <= 0) {
            //没有记录 添加
            DBManager.getDB().getDjHeaderDao().insert(header);
        }
    }

    public void setClientIp(String ip) {
        // A null IP is stored as "unKnow" so that intercept never passes a null header value.
        if (ip == null) {
            this.clientIp = "unKnow";
        } else {
            this.clientIp = ip;
        }
    }

    public void setMac(String mac) {
        if (mac == null) {
            this.mac = "unKnow";
        } else {
            this.mac = mac;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        // Requests without a Retrofit Invocation tag get none of the headers, not even CLIENTIP
        // and MAC.
        if (invocation == null) {
            return chain.proceed(request);
        }
        Request.Builder newBuilder = request.newBuilder();
        //处理参数替换逻辑
        Tag tag = invocation.method().getAnnotation(Tag.class);
        // A Tag with a non-empty value leaves out only the two operator headers; CLIENTIP and MAC
        // are still added below.
        if (tag == null || "".equals(tag.value())) {
            //没有Tag 或 Tag 为空的时候，添加参数操作员和操作类型
            newBuilder.header("OPTUSERID", header.getOptUserId());
            newBuilder.header("OPTUSERTYPE", header.getOptUserType());
        }
        // header() replaces any existing header of the same name rather than adding a second one.
        newBuilder.header("CLIENTIP", clientIp);
        newBuilder.header("MAC", mac);
        return chain.proceed(newBuilder.build());
    }
}

/*
 * Holds the server's version record; it is Serializable so UpdataDialog can keep it in its
 * saved-instance Bundle.
 */
package com.dalrevex.dj.business_api.net.updata;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.io.Serializable;

class UpdataResponse extends BaseResponse implements Serializable {

    /**
     * Each getter turns a null field into "" when it is read, so checkData, isShouldUpdata and the
     * dialog can call equals or build strings without null checks.
     */
    public static class Data implements Serializable {

        private String sign = "";
        private String enable_skip = "";
        private String intro = "";
        private String md5_sign = "";
        private String up_time = "";
        private String url = "";
        private String version_num = "";

        public String getEnable_skip() {
            if (enable_skip == null) {
                enable_skip = "";
            }
            return enable_skip;
        }

        public String getIntro() {
            if (intro == null) {
                intro = "";
            }
            return intro;
        }

        public String getMd5_sign() {
            if (md5_sign == null) {
                md5_sign = "";
            }
            return md5_sign;
        }

        public String getUp_time() {
            if (up_time == null) {
                up_time = "";
            }
            return up_time;
        }

        public String getUrl() {
            if (url == null) {
                url = "";
            }
            return url;
        }

        public String getVersion_num() {
            if (version_num == null) {
                version_num = "";
            }
            return version_num;
        }

        public String getSign() {
             if (sign == null) {
                 sign = "";
             }
            return sign;
        }
    }

    public Data data;

    /**
     * Creates an empty Data, with every field "", when none was received, so getData never returns
     * null; checkData reads the raw data field instead, so it can still detect that case.
     */
    public Data getData() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

}

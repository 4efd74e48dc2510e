/*
 * Server reply listing regions by code, name and level; parentareacode links each region to its
 * parent's areacode.
 */
package com.dalrevex.dj.managerPutIn.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions a plan may be shown in, flat: each with its level and its parent's code.
 */
public class RegionListResponse extends BaseResponse {
    private List<DataBean> data;

    /**
     * Creates an empty list on first call when the reply had none, then returns that same field,
     * so callers' changes stay on the response.
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {
        private int areacode;
        private String areaname;
        private int arealevel;
        private int parentareacode;

        public int getAreacode() {
            return areacode;
        }

        public String getAreaname() {
            return areaname;
        }

        public int getArealevel() {
            return arealevel;
        }

        public int getParentareacode() {
            return parentareacode;
        }
    }
}

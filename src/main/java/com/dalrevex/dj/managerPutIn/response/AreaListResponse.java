/*
 * Tree node for an area: each node holds its code, name, level and the code of its parent, and
 * getAreas gives its children as further nodes. Instances come only from create or clone, since
 * the constructor is private. The selection fields isSelect and selectNum sit beside the area
 * data.
 */
package com.dalrevex.dj.managerPutIn.response;

import androidx.annotation.NonNull;

import com.dalrevex.dj.business_api.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AreaListResponse extends BaseResponse implements Cloneable {
    private boolean isSelect = false;
    private int selectNum; // 选中的数量
    private int areacode;
    private String areaname;
    private int arealevel;
    private int parentareacode;
    private List<AreaListResponse> areas;

    private AreaListResponse(int areacode, String areaname, int arealevel, int parentareacode) {
        this.areacode = areacode;
        this.areaname = areaname;
        this.arealevel = arealevel;
        this.parentareacode = parentareacode;
    }

    public static AreaListResponse create(int areacode, String areaname, int arealevel, int parentareacode) {
        return new AreaListResponse(areacode, areaname, arealevel, parentareacode);
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public int getAreacode() {
        return areacode;
    }

    public void setAreacode(int areacode) {
        this.areacode = areacode;
    }

    /**
     * Null becomes "" and is stored; getAreas likewise creates and keeps an empty list on first
     * read.
     */
    public String getAreaname() {
        if (areaname == null) {
            areaname = "";
        }
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public int getArealevel() {
        return arealevel;
    }

    public void setArealevel(int arealevel) {
        this.arealevel = arealevel;
    }

    public int getParentareacode() {
        return parentareacode;
    }

    public void setParentareacode(int parentareacode) {
        this.parentareacode = parentareacode;
    }

    public List<AreaListResponse> getAreas() {
        if (areas == null) {
            areas = new ArrayList<>();
        }
        return areas;
    }

    public void setAreas(List<AreaListResponse> areas) {
        this.areas = areas;
    }

    /**
     * Shallow copy: a new node with the same values, but the areas list itself is shared, so
     * adding or removing a child through either node changes both, and a null list stays null.
     * Only the fields declared here are copied; anything inherited from BaseResponse is left as a
     * fresh constructor sets it.
     */
    @NonNull
    @Override
    public AreaListResponse clone() throws CloneNotSupportedException {
        AreaListResponse r = new AreaListResponse(areacode, areaname, arealevel, parentareacode);
        r.setSelect(isSelect);
        r.setSelectNum(selectNum);
        r.setAreas(areas);
        return r;
    }

}

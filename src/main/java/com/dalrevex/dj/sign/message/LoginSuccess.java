/*
 * Collects the data for one login: its source, the account, the token info, the chosen operator
 * user type and salt code, and either CRM rows or general account data. The string getters, and
 * the derived q, t and qid values, never return null; they substitute "" so that callers can
 * compare and store values without null checks. clone copies every field into a new instance by
 * reference, so the copy shares the token, the list and the data objects with the original.
 */
package com.dalrevex.dj.sign.message;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;
import com.dalrevex.dj.sign.response.CrmLoginResponse;
import com.dalrevex.dj.sign.response.GetGeneralResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries one login through the flow. LoginSuccessViewModel mutates it in place, setting the type, salt
 * code and general data as responses arrive.
 */
public class LoginSuccess implements Cloneable {

    private String from;
    private String account;
    private String saltCode;
    /**
     * Starts as "" rather than null. LoginSuccessViewModel compares it with "0" and "4" to decide
     * which account entries to build.
     */
    private String optUserType = "";
    private UserTokenInfo userTokenInfo;
    // crm用户数据
    private List<CrmLoginResponse.CrmLoginData> crmLoginDatas;
    //普通登录
    private GetGeneralResponse.Data generalLoginData;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * A null salt is replaced with "" and stored, so later reads also see "".
     */
    public String getSaltCode() {
        if (saltCode == null) {
            saltCode = "";
        }
        return saltCode;
    }

    public void setSaltCode(String saltCode) {
        this.saltCode = saltCode;
    }

    public UserTokenInfo getUserTokenInfo() {
        return userTokenInfo;
    }

    public void setUserTokenInfo(UserTokenInfo userTokenInfo) {
        this.userTokenInfo = userTokenInfo;
    }

    public String getOptUserType() {
        if (optUserType == null) {
            optUserType = "";
        }
        return optUserType;
    }

    public void setOptUserType(String optUserType) {
        this.optUserType = optUserType;
    }

    /**
     * Returns the token's qid, or "" when there is no token or the qid is null. The view model
     * uses this value as the operator user id.
     */
    public String getOptUserId() {
        if (userTokenInfo == null) {
            return "";
        }
        String optUserId = userTokenInfo.qid;
        if (optUserId == null) {
            optUserId = "";
        }
        return optUserId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * q and t come from the token info and go into the cookie that is saved after login. Each
     * returns "" when there is no token or the value is null.
     */
    public String getQ() {
        if (userTokenInfo == null) {
            return "";
        }
        String q = userTokenInfo.q;
        if (q == null) {
            q = "";
        }
        return q;
    }

    public String getT() {
        if (userTokenInfo == null) {
            return "";
        }
        String t = userTokenInfo.t;
        if (t == null) {
            t = "";
        }
        return t;
    }

    /**
     * When no list was set, an empty list is created and kept on the first read, so callers that
     * loop over it get zero rows instead of a null.
     */
    public List<CrmLoginResponse.CrmLoginData> getCrmLoginData() {
        if (crmLoginDatas == null) {
            crmLoginDatas = new ArrayList<>();
        }
        return crmLoginDatas;
    }

    public void setCrmLoginData(List<CrmLoginResponse.CrmLoginData> crmLoginDatas) {
        this.crmLoginDatas = crmLoginDatas;
    }

    public GetGeneralResponse.Data getGeneralLoginData() {
        return generalLoginData;
    }

    public void setGeneralLoginData(GetGeneralResponse.Data data) {
        this.generalLoginData = data;
    }

    /**
     * The copy is built field by field rather than returned from Object.clone. userTokenInfo, the
     * CRM list and generalLoginData are shared objects, so mutating them shows in both instances.
     * Reassigning a field on the copy, as addSubAccountInfos does, leaves the original unchanged.
     */
    @Override
    public LoginSuccess clone() throws CloneNotSupportedException {
        super.clone();
        LoginSuccess loginSuccess = new LoginSuccess();
        loginSuccess.from = this.from;
        loginSuccess.optUserType = this.optUserType;
        loginSuccess.account = this.account;
        loginSuccess.userTokenInfo = this.userTokenInfo;
        loginSuccess.crmLoginDatas = this.crmLoginDatas;
        loginSuccess.saltCode = this.saltCode;
        loginSuccess.generalLoginData = this.generalLoginData;
        return loginSuccess;
    }
}

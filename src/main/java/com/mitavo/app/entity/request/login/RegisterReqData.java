/*
 * Carries the fields of a registration request as strings: channel, loginName, nickName, two
 * password entries, a vCode with its vCodeId, and recommenderId. Each accessor stores or returns
 * its field unchanged, so comparing password with password2, or any other checking, has to happen
 * outside this class.
 */
package com.mitavo.app.entity.request.login;

import com.mitavo.app.entity.request.BaseRequest;

public class RegisterReqData extends BaseRequest {
    private String channel;
    private String loginName;
    private String nickName;
    private String password;
    /**
     * Stored independently of password; nothing here requires the two values to match.
     */
    private String password2;
    /**
     * Kept as a String here, while GetBackPwdReqData holds vCodeId as an int, so values cannot be
     * copied between the two without conversion.
     */
    private String vCodeId;
    private String vCode;
    private String recommenderId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getvCodeId() {
        return vCodeId;
    }

    public void setvCodeId(String vCodeId) {
        this.vCodeId = vCodeId;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getRecommenderId() {
        return recommenderId;
    }

    public void setRecommenderId(String recommenderId) {
        this.recommenderId = recommenderId;
    }
}

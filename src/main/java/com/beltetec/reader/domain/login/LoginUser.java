/*
 * Holds the fields that an account form submits: login, registration, password reset or
 * third-party login. Each form sets only the fields it needs. The others keep their defaults, null
 * for the strings and 0 for account_type, which the class comment maps to phone registration.
 */
package com.beltetec.reader.domain.login;

import java.io.Serializable;

/**
 * 登录、注册、找回密码和第三方登录提交的用户信息。accountType 是第三方平台（wechat/qq/sina），account_type 是注册方式（0 手机，1 邮箱）
 */
public class LoginUser implements Serializable {
    private String user_name;
    private String pass_word;
    private String auth_code;
    private String new_password;
    private String userid;
    private String nickname;
    private String avatar;
    /**
     * This is a platform-name String, while account_type below is an int. The two names differ
     * only in case style, so mixing up their setters still compiles but fills the wrong field.
     */
    private String accountType;
    private int account_type;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPass_word() {
        return pass_word;
    }

    public void setPass_word(String pass_word) {
        this.pass_word = pass_word;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }
}

/*
 * Holds the logged-in user's token, id, name, phone, avatar and a have_name flag as a mutable bean
 * with plain setters.
 */
package com.ralvito.jingxuan.model;

/**
 * Logged-in user, rebuilt from preferences by PrefUtils.getUserModel.
 */
public class UserModel {
    private String token;
    private String userId;
    private String userName;
    private String phoneNum;
    private String avatar;
    /**
     * Every setter assigns without validation, so null and empty Strings are stored as given;
     * have_name defaults to false until set.
     */
    private boolean have_name;

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId, userName, phoneNum and avatar each have a matching getter and setter, so whatever is
     * set reads back unchanged.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isHave_name() {
        return have_name;
    }

    public void setHave_name(boolean have_name) {
        this.have_name = have_name;
    }
}

/*
 * Serializable bean for a user's profile: an id, display name, city, avatar and slogan. It also
 * holds the cache file name constant used for such profiles.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * 用户配置
 *
 */
@Deprecated
 public class UserProfile implements Serializable {
     private static final long serialVersionUID = 1011010000010000001L;
    /**
     * 用户概要信息 缓存文件名
     */
    public static final String CACHE_FILE_NAME = Base64Utils.decodeBase64("dXNlckNhY2hlLnZhbHJpcmV4");

    /**
     * 用户ID
     */
    @NotNull(message = "id不能为空")
    private String uid;
    /**
     * 昵称
     */
    private String accountName;
    /**
     * 城市
     */
    private String city;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 介绍
     */
    private String slogan;

    public String getUid() {
        return uid;
    }

     public String getAccountName() {
        return accountName;
    }

     public String getCity() {
        return city;
    }

     public String getAvatar() {
        return avatar;
    }

     public String getSlogan() {
        return slogan;
    }

     public void setUid(final String uid) {
        this.uid = uid;
    }

     public void setAccountName(final String accountName) {
        this.accountName = accountName;
    }

     public void setCity(final String city) {
        this.city = city;
    }

     public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

     public void setSlogan(final String slogan) {
        this.slogan = slogan;
    }
}

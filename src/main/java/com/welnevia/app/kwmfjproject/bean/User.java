package com.welnevia.app.kwmfjproject.bean;

/**
 * The signed-in user as the login answer gives it.
 */
public class User {

    private String id;
    private String phone;
    private String token;
    private String nickname;
    private String avatarUrl;

    public String getPhone() { return phone; }
    public String getToken() { return token; }
    public String getNickname() { return nickname; }
    public String getAvatarUrl() { return avatarUrl; }
}

/*
 * Serializable feed entry that can be handed whole to the detail screen as the "dynamic" Intent
 * extra. The view and like counts are the only fields with setters, so they are the only values
 * the app changes on its own copy after loading.
 */
package com.welnevia.app.kwmfjproject.bean;

import java.io.Serializable;

/**
 * A feed entry. isUrl 1 means it shows a link card (url, urlTitle, urlImg).
 */
public class Dynamic implements Serializable {

    private String id;
    private String userName;
    private String userImg;
    private String createTime;
    private String titile;
    private String imgUrl;
    private String url;
    private String urlTitle;
    private String urlImg;
    /**
     * Any value other than 1 leaves the row as a plain post.
     */
    private int isUrl;
    private int lookTimes;
    private int likeNum;

    public String getId() { return id; }
    public String getUserName() { return userName; }
    public String getUserImg() { return userImg; }
    public String getCreateTime() { return createTime; }
    public String getTitile() { return titile; }
    public String getImgUrl() { return imgUrl; }
    public String getUrl() { return url; }
    public String getUrlTitle() { return urlTitle; }
    public String getUrlImg() { return urlImg; }
    public int getIsUrl() { return isUrl; }
    public int getLookTimes() { return lookTimes; }
    /**
     * Raised by one before the detail opens, so the detail shows the count one higher than the
     * feed row did.
     */
    public void setLookTimes(int lookTimes) { this.lookTimes = lookTimes; }
    public int getLikeNum() { return likeNum; }
    /**
     * Changed on the local copy by like and unlike, so the feed and the detail show the same
     * number.
     */
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
}

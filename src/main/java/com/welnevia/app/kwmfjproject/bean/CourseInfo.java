/*
 * Plain holder for one course record with only getters, so values arrive through deserialization.
 * Being Serializable lets a whole course travel in an Intent extra or a Bundle.
 */
package com.welnevia.app.kwmfjproject.bean;

import java.io.Serializable;

/**
 * A course as the server lists it.
 */
public class CourseInfo implements Serializable {

    private String id;
    private String courseName;
    private String imgUrl;
    private String indexUrl;
    /**
     * The price is kept as text, so it is shown as received rather than computed with.
     */
    private String money;
    private String lab1;
    private String lab2;
    /**
     * The three counts are ints and read 0 when never set.
     */
    private int courseNum;
    private int commentNum;
    private int buyNum;
    private String intro;

    public String getCourseName() { return courseName; }
    public String getImgUrl() { return imgUrl; }
    public String getIndexUrl() { return indexUrl; }
    public String getMoney() { return money; }
    public String getLab1() { return lab1; }
    public String getLab2() { return lab2; }
    public int getCourseNum() { return courseNum; }
    public int getCommentNum() { return commentNum; }
    public int getBuyNum() { return buyNum; }
    public String getIntro() { return intro; }
}

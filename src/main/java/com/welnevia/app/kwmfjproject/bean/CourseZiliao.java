package com.welnevia.app.kwmfjproject.bean;

/**
 * Course materials: download link and extraction code.
 */
public class CourseZiliao {

    private String down_url;
    private String code;

    public String getDown_url() { return down_url; }
    public String getCode() { return code; }
}

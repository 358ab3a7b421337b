package com.welnevia.app.kwmfjproject.bean;

/**
 * Days left until the exam date.
 */
public class DateRefresh {

    private int day;

    public void setDay(int day) { this.day = day; }
}

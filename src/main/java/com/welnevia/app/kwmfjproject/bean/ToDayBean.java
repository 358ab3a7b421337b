/*
 * Immutable daily-practice row whose three values are all strings fixed in the constructor.
 * Because the date is stored as text, ordering or comparing dates needs parsing.
 */
package com.welnevia.app.kwmfjproject.bean;

/**
 * A daily-practice row: title, difficulty and date (yyyy-MM-dd).
 */
public class ToDayBean {

    private final String toDayTitle;
    private final String toDayDifficulty;
    private final String toDayDate;

    public ToDayBean(String toDayTitle, String toDayDifficulty, String toDayDate) {
        this.toDayTitle = toDayTitle;
        this.toDayDifficulty = toDayDifficulty;
        this.toDayDate = toDayDate;
    }

    public String getToDayTitle() { return toDayTitle; }
    public String getToDayDifficulty() { return toDayDifficulty; }
    public String getToDayDate() { return toDayDate; }
}

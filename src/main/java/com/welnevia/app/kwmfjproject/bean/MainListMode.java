/*
 * Immutable pair of an int icon and a caption for one home grid cell, both fixed in the
 * constructor.
 */
package com.welnevia.app.kwmfjproject.bean;

/**
 * A home grid entry: icon and title.
 */
public class MainListMode {

    private final int mainPic;
    private final String mainItemTitle;

    public MainListMode(int mainPic, String mainItemTitle) {
        this.mainPic = mainPic;
        this.mainItemTitle = mainItemTitle;
    }

    public int getMainPic() { return mainPic; }
    public String getMainItemTitle() { return mainItemTitle; }
}

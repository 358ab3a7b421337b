/*
 * Read-only holder for the settings answer. With no setters, values arrive only through
 * deserialization, and a field the answer leaves out stays 0, which reads as off.
 */
package com.welnevia.app.kwmfjproject.bean;

/**
 * Server settings (api/settings); each flag is 1 for on.
 */
public class Setting {

    private int times;
    private int isLimit;
    private int isOpenShare;
    private int isOpenAd;
    private int isCheck;

    public int getTimes() { return times; }
    public int getIsLimit() { return isLimit; }
    public int getIsOpenShare() { return isOpenShare; }
    public int getIsOpenAd() { return isOpenAd; }
    public int getIsCheck() { return isCheck; }
}

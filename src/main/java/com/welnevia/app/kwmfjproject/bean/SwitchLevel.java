package com.welnevia.app.kwmfjproject.bean;

/**
 * EventBus event posted when the exam level (class type) is switched.
 */
public class SwitchLevel {

    private int level;

    public void setLevel(int level) { this.level = level; }
}

package com.welnevia.app.kwmfjproject.bean;

/**
 * EventBus event carrying a saved note and the id of its question.
 */
public class EventNote {

    private final String note;
    private final String id;

    public EventNote(String note, String id) {
        this.note = note;
        this.id = id;
    }

    public String getNote() { return note; }
    public String getId() { return id; }
}

package com.welnevia.app.kwmfjproject.bean;

/**
 * EventBus event asking the feed to reload.
 */
public class UpdateDynamic {

    private final boolean refreshDynamic;

    public UpdateDynamic(boolean refreshDynamic) {
        this.refreshDynamic = refreshDynamic;
    }

    public boolean isRefreshDynamic() { return refreshDynamic; }
}

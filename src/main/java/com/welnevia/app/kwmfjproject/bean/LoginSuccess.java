package com.welnevia.app.kwmfjproject.bean;

/**
 * EventBus event posted after a sign-in.
 */
public class LoginSuccess {

    private final boolean success;

    public LoginSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() { return success; }
}

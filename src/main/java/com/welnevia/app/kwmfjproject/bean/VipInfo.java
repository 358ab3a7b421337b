package com.welnevia.app.kwmfjproject.bean;

/**
 * Membership answer: plan "" (none), "A" (vip), "B" (svip) or "C" (both).
 */
public class VipInfo {

    private String plan;

    public String getPlan() { return plan; }
}

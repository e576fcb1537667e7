/*
 * Gson fills it from the appUpdate reply. In the tests a server offering currentVersion 2 counts
 * as an update, and one offering 1 counts as none.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * The newest version of the app that the server offers.
 */
public class VersionUpdateModel implements Serializable {

    private String updateUrl;
    private boolean forcedUpdate;
    private int currentVersion;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }
}

// Stand-in for the Mimo ad SDK's init listener (com.miui.zeus.mimo.sdk.api), which no registry serves.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}

// Stand-in for the HyDJ payment SDK (com.xiaomi.hy.dj.HyDJ), which no registry serves: only init, which
// completes for a non-empty app id and key.
package com.xiaomi.hy.dj;

import android.content.Context;
import android.text.TextUtils;

public class HyDJ {
    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("app id and app key are required");
        } else {
            callback.onInitCompleted();
        }
    }
}

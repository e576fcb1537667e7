// Stand-in for the HyDJ payment SDK's init callback (com.xiaomi.hy.dj), which no registry serves.
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}

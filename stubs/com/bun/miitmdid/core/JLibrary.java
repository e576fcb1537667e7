// Stand-in for the device-identifier SDK's JLibrary (com.bun.miitmdid.core), which no registry serves:
// InitEntry keeps the context that the SDK would load its native part with.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    static Context context;

    public static void InitEntry(Context base) {
        context = base;
    }
}

// Stand-in for Mob's core SDK (com.mob): not served by the registry (Mob ships it through its own
// repository). It only keeps the context that the SMS and share stand-ins work in.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}

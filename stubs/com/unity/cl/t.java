// Stand-in for the game engine's start-up hook, which is not rebuilt here: it does nothing.
package com.unity.cl;

import android.app.Activity;

public class t {

    public static void r(Activity activity) {
    }
}

// Stand-in for the Cocos2d-x engine's script bridge, which is not rebuilt here: it only logs the
// script that it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * Only logs the script, unlike Cocos2d-x, which runs it in its JavaScript engine.
     */
    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}

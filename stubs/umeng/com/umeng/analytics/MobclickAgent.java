// Stand-in for Umeng's analytics agent MobclickAgent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records nothing and sends nothing; in debug mode it logs the screen sessions it is told of.
 */
public class MobclickAgent {
    private static boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        MobclickAgent.debugMode = debugMode;
    }

    /**
     * Umeng's agent starts session timing here; this stub only logs, and only in debug mode.
     */
    public static void onResume(Context context) {
        if (debugMode) {
            Log.d("MobclickAgent", "resume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debugMode) {
            Log.d("MobclickAgent", "pause " + context.getClass().getName());
        }
    }
}

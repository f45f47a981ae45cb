/*
 * Splash activity that shows a full-screen image and then starts the game's real main activity.
 * onCreate reads that activity's class name from GameConfig under "ec_game_main" and completes a
 * name that starts with a dot by adding the package name. It launches the activity when
 * LaunchCheck.canLaunch allows it. Otherwise the launch is tried again in onResume after the app
 * has been in the background. On success the splash finishes itself; on failure it stays and shows
 * a toast.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.unity.cl.t;

import pl.droidsonroids.gif.GifDrawable;

import launcher.support.util.LaunchCheck;
import hc.sdl.ymls.ResourceUtil;

public class Game3dXStartActivity extends Activity {
    private String logTag = "TTTTTTT";
    private String mainActivityName;
    /**
     * Set only in onPause, so the first onResume after onCreate does not try the launch again.
     */
    private boolean isPaused;//表示 切后台

    private void showSplashGif() {
        RelativeLayout layout;
        Class gifClass = null;
        try {
            // If the GIF class is found, gifClass is non-null and the drawable fallback below is
            // skipped, even when building the GIF view throws.
            gifClass = Class.forName("pl.droidsonroids.gif.GifDrawable");
            if (gifClass != null) {
                GifDrawable gifDrawable = new GifDrawable(getAssets(), "bb_dialog_sp_bg" + ".gif");
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ScaleType.FIT_XY);
                imageView.setImageDrawable(gifDrawable);
                LayoutParams gifParent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layout = new RelativeLayout(this);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                RelativeLayout gifLayout = new RelativeLayout(this);
                gifLayout.addView(imageView, layoutParams);
                layout.addView(gifLayout, gifParent);
                setContentView(layout);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when Class.forName threw, which leaves gifClass null; the same name is then
        // looked up as a drawable resource.
        if (gifClass == null) {
            ImageView imgResource = new ImageView(this);
            imgResource.setBackgroundResource(ResourceUtil
                    .getDrawableId(this, "bb_dialog_sp_bg"));
            imgResource.setScaleType(ScaleType.FIT_XY);
            setContentView(imgResource);
        }
    }

    private void jumpToMainActivity(Context activity, String mainActivityClassName) {
        try {
            Log.e(logTag, "jumpMainAc..");
            // Loads and initialises the class through this activity's class loader; any failure,
            // including an unknown name, is caught and shown as a toast, and finish is not
            // reached.
            Intent intent = new Intent(activity, Class.forName(mainActivityClassName, true, getClassLoader()));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e("actv", mainActivityName);
            showBuildError();
        }
    }

    private void showBuildError() {
        Toast.makeText(this, "打包异常，请联系开发.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(logTag, "newConfig:" + newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(logTag, "onCreate..");
        t.r(this);
        super.onCreate(savedInstanceState);
        GameConfig.load(this);
        // 显示图片
        showSplashGif();
        // 取出真实的需要跳转的主Activity
        mainActivityName = GameConfig.getString(this, "ec_game_main",
                "def");
        // Example: a package name of "a.b" and a value of ".Main" give "a.b.Main".
        if (mainActivityName.startsWith(".")) {
            // 自己加上包名
            mainActivityName = getPackageName() + mainActivityName;
        }
        // "def" is the fallback returned when the key is absent; the toast does not stop the
        // launch check below from running.
        if ("def".equals(mainActivityName)) {
            // 弹窗，请联系开发
            showBuildError();
        }
        if (LaunchCheck.canLaunch(this)) {
            jumpToMainActivity(this, mainActivityName);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(logTag, "onPause..");
        //切后台
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(logTag, "onResume..");
        // mainActivityName is not re-read here, so the second attempt uses the name from onCreate.
        GameConfig.load(this);
        if (isPaused) {
            jumpToMainActivity(this, mainActivityName);
        }
    }

}

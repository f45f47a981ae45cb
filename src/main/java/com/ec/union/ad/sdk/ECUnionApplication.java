/*
 * Reads the ad config from the app's assets at process start and keeps its platform name and
 * params in static fields. It then builds that platform's entry class by reflection, passes it the
 * Application, params and a logging listener through init, and calls its application-create hook.
 * ECAd later reads the same two static fields, so ads work only after this has run.
 */
package com.ec.union.ad.sdk;

import android.app.Application;

import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Starts the ad platform named in the SDK config (assets/ec_ad_config.json) when the app starts.
 */
public class ECUnionApplication extends Application {

    public static String platform;
    public static JSONObject params;

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("ec_ad_config.json")) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            platform = config.getString("platform");
            params = config.getJSONObject("params");
            // A missing class makes getCls return null, and newInstance then throws; the catch
            // below logs that, as it does a missing config key.
            BaseEntry entry = (BaseEntry) Ut.getCls(getClassLoader(), "com.ec.union." + platform + ".Entry").newInstance();
            entry.init(this, params, new BaseEntry.InitListener() {
                @Override
                public void onSuccess() {
                    Ut.logI(platform + " init success");
                }

                @Override
                public void onFail(ECAdError error) {
                    Ut.logI(platform + " init failed: " + error);
                }
            });
            entry.onApplicationCreate();
        } catch (Exception e) {
            Ut.logI("ad sdk init failed: " + e);
        }
    }
}

/*
 * Base for banner adapters that fills in loading, readiness and scenario, so subclasses implement
 * only showing, visibility and the lifecycle calls.
 */
package com.ec.union.ad.sdk.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;

/**
 * A banner needs no loading: it is ready at once, as the other adapters' ads are.
 */
public abstract class BaseBanner implements IECAd {

    @Override
    public void load(Activity activity, ViewGroup container, String id, JSONObject extra, IECAdListener listener) {
        // The listener is called at once, so it must not be null.
        listener.onAdReady();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void entryAdScenario(String scenario) {
    }
}

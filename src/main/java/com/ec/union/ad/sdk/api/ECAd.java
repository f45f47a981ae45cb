/*
 * Finds one platform ad object by reflection from the configured platform and the type's class
 * name, then forwards load, readiness and show to it with the shared params. When no adapter class
 * exists, every call does nothing and isReady is false.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;

import com.ec.union.ad.sdk.ECUnionApplication;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * An ad of one type on the configured platform: the calls go to the platform adapter's class,
 * com.ec.union.&lt;platform&gt;.&lt;type's class&gt;, with no container and the platform's params.
 */
public class ECAd {

    private final Activity mActivity;
    private final IECAdListener mListener;
    private IECAd mAd;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        mActivity = activity;
        mListener = listener;
        // For example, platform m233ad with BANNER gives com.ec.union.m233ad.Banner.
        String clsNm = "com.ec.union." + ECUnionApplication.platform + "." + type.clsNm;
        try {
            // A null class from getCls throws here and is caught, leaving mAd null.
            mAd = (IECAd) Ut.getCls(activity.getClassLoader(), clsNm).newInstance();
        } catch (Exception e) {
            Ut.logI("no ad adapter " + clsNm + ": " + e);
        }
    }

    public void loadAd(String id) {
        if (mAd != null) {
            mAd.load(mActivity, null, id, ECUnionApplication.params, mListener);
        }
    }

    public boolean isReady() {
        return mAd != null && mAd.isReady();
    }

    public void showAd(String id) {
        if (mAd != null) {
            mAd.show(mActivity, null, id, ECUnionApplication.params, mListener);
        }
    }
}

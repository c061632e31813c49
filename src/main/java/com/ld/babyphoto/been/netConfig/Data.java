/*
 * Groups a ContentConfig, an AppRenew, the KaiPingAd and MiddleAd holders, and three lists of
 * GdtAllKeys, CSJAllKeys and ZiYingAllKey entries into one object. Every accessor passes a single
 * field straight through by reference, so each part is null until set, and the lists are shared,
 * not copied.
 */
package com.ld.babyphoto.been.netConfig;

import com.ld.babyphoto.been.netConfig.adKaiping.KaiPingAd;
import com.ld.babyphoto.been.netConfig.adMiddle.MiddleAd;
import com.ld.babyphoto.been.netConfig.csjAllKey.CSJAllKeys;
import com.ld.babyphoto.been.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.babyphoto.been.netConfig.ziyingAllKey.ZiYingAllKey;

import java.util.List;

public class Data {
    /**
     * Each field is named exactly like its type. Inside this class, a bare name such as
     * ContentConfig in an expression means the field, since Java prefers a variable over a type,
     * while in declarations such as a return type it still names the class.
     */
    private ContentConfig ContentConfig;
    private AppRenew AppRenew;
    private KaiPingAd KaiPingAd ;
    private MiddleAd MiddleAd;
    private List<GdtAllKeys> GdtAllKeys;
    private List<CSJAllKeys> CSJAllKeys;
    private List<ZiYingAllKey> ZiYingAllKey;

    public ContentConfig getContentConfig() {
        return ContentConfig;
    }

    public void setContentConfig(ContentConfig contentConfig) {
        ContentConfig = contentConfig;
    }

    public AppRenew getAppRenew() {
        return AppRenew;
    }

    public void setAppRenew(AppRenew appRenew) {
        AppRenew = appRenew;
    }

    public KaiPingAd getKaiPingAd() {
        return KaiPingAd;
    }

    public void setKaiPingAd(KaiPingAd kaiPingAd) {
        KaiPingAd = kaiPingAd;
    }

    public MiddleAd getMiddleAd() {
        return MiddleAd;
    }

    public void setMiddleAd(MiddleAd middleAd) {
        MiddleAd = middleAd;
    }

    public List<GdtAllKeys> getGdtAllKeys() {
        return GdtAllKeys;
    }

    public void setGdtAllKeys(List<GdtAllKeys> gdtAllKeys) {
        GdtAllKeys = gdtAllKeys;
    }

    public List<CSJAllKeys> getCSJAllKeys() {
        return CSJAllKeys;
    }

    public void setCSJAllKeys(List<CSJAllKeys> CSJAllKeys) {
        // Needs this because the parameter CSJAllKeys has the same name as the field and would
        // otherwise assign to itself.
        this.CSJAllKeys = CSJAllKeys;
    }

    public List<ZiYingAllKey> getZiYingAllKey() {
        return ZiYingAllKey;
    }

    public void setZiYingAllKey(List<ZiYingAllKey> ziYingAllKey) {
        ZiYingAllKey = ziYingAllKey;
    }
}

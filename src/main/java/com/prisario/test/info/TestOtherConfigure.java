/*
 * Parcelable record of app-wide test switches, ad setup and endpoint strings, filled piece by
 * piece through setters and add methods. Scalar setters just overwrite their field, while the two
 * lists only grow: group names get each map's keys appended, and preload ids are taken once.
 * writeToParcel and the Parcel constructor share one fixed field order that differs from the
 * declaration order, so both must change together.
 */
package com.prisario.test.info;

import android.os.Parcel;
import android.os.Parcelable;

import common.ui.util.ViewUtils;

import com.prisario.adv.request.AdmobIdGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TestOtherConfigure implements Parcelable {

    /**
     * 是否调试模式
     */
    private boolean debug;
    /**
     * 隐藏进入广告
     */
    private boolean hideEnterAd;

    /**
     * 隐藏所有广告
     */
    private boolean hideAllAds;

    /**
     * 是否预初始化统计sdk
     */
    private boolean statisticsSdkPreInited;

    /**
     * 是否初始化统计sdk
     */
    private boolean statisticsSdkInited;

    /**
     * admob版本
     */
    private String admobVersion;
    /**
     * 预加载广告
     */
    private List<String> preloadAds = new ArrayList<>();

    /**
     * admob的广告id组名称
     */
    private List<String> admobGroupNames = new ArrayList<>();

    /**
     * 资源地址
     */
    private String assetUrl;
    /**
     * 中国资源地址
     */
    private String assetChineseUrl;
    /**
     * Http地址
     */
    private String httpUrl;
    /**
     * 中国Http地址
     */
    private String httpChineseUrl;

    public TestOtherConfigure() {
    }

    /**
     * Fields are read in writeToParcel's order: three flags, the two lists, two flags, then five
     * strings, so the lists come before the statistics flags, unlike in the declarations.
     */
    protected TestOtherConfigure(Parcel in) {
        debug = in.readByte() != 0;
        hideEnterAd = in.readByte() != 0;
        hideAllAds = in.readByte() != 0;
        // createStringArrayList builds new lists that replace the empty ones created at
        // declaration.
        preloadAds = in.createStringArrayList();
        admobGroupNames = in.createStringArrayList();
        statisticsSdkPreInited = in.readByte() != 0;
        statisticsSdkInited = in.readByte() != 0;
        admobVersion = in.readString();
        assetUrl = in.readString();
        assetChineseUrl = in.readString();
        httpUrl = in.readString();
        httpChineseUrl = in.readString();
    }

    public static final Creator<TestOtherConfigure> CREATOR = new Creator<TestOtherConfigure>() {
        @Override
        public TestOtherConfigure createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so decoding rules live in one place.
            return new TestOtherConfigure(in);
        }

        @Override
        public TestOtherConfigure[] newArray(int size) {
            return new TestOtherConfigure[size];
        }
    };

    public void addAdmobGroupNames(Map<String, AdmobIdGroup> groups) {
        // Appends the keys in the map's key-set iteration order and keeps duplicates, so calling
        // this twice with the same map lists each name twice.
        admobGroupNames.addAll(groups.keySet());
    }

    public void setAdmobVersion(String admobVersion) {
        this.admobVersion = admobVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAssetChineseUrl(String assetChineseUrl) {
        this.assetChineseUrl = assetChineseUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setHideAllAds(boolean hideAllAds) {
        this.hideAllAds = hideAllAds;
    }

    public void setHideEnterAd(boolean hideEnterAd) {
        this.hideEnterAd = hideEnterAd;
    }

    public void setHttpChineseUrl(String httpChineseUrl) {
        this.httpChineseUrl = httpChineseUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setPreloadAds(String[] preloadAds) {
        // Preload ids are taken only while the list is still empty and ViewUtils.getLength reports
        // at least one entry; e.g. a first call with two ids stores both, and a later call with
        // three is ignored.
        if (this.preloadAds.isEmpty() && ViewUtils.getLength(preloadAds) > 0) {
            // Copies the array's elements into the list, so later changes to the array itself do
            // not reach the list.
            Collections.addAll(this.preloadAds, preloadAds);
        }
    }

    public void setStatisticsSdkInited(boolean statisticsSdkInited) {
        this.statisticsSdkInited = statisticsSdkInited;
    }

    public void setStatisticsSdkPreInited(boolean statisticsSdkPreInited) {
        this.statisticsSdkPreInited = statisticsSdkPreInited;
    }

    @Override
    public String toString() {
        return "TestOtherConfigure{" +
                "mDebug=" + debug +
                ", mHideEnterAd=" + hideEnterAd +
                ", mHideAllAds=" + hideAllAds +
                ", mStatisticsSdkPreInited=" + statisticsSdkPreInited +
                ", mStatisticsSdkInited=" + statisticsSdkInited +
                ", mAdmobVersion='" + admobVersion + '\'' +
                ", mPreloadAds=" + preloadAds +
                ", mAdmobGroupNames=" + admobGroupNames +
                ", mAssetUrl='" + assetUrl + '\'' +
                ", mAssetChineseUrl='" + assetChineseUrl + '\'' +
                ", mHttpUrl='" + httpUrl + '\'' +
                ", mHttpChineseUrl='" + httpChineseUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, and the constructor reads it back with a nonzero
        // test.
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeByte((byte) (hideEnterAd ? 1 : 0));
        dest.writeByte((byte) (hideAllAds ? 1 : 0));
        // Each list is written as its size followed by its strings, which createStringArrayList
        // reads back in the same order.
        dest.writeStringList(preloadAds);
        dest.writeStringList(admobGroupNames);
        dest.writeByte((byte) (statisticsSdkPreInited ? 1 : 0));
        dest.writeByte((byte) (statisticsSdkInited ? 1 : 0));
        // The five strings follow in declaration order, and any of them may be null since no
        // setter checks its argument.
        dest.writeString(admobVersion);
        dest.writeString(assetUrl);
        dest.writeString(assetChineseUrl);
        dest.writeString(httpUrl);
        dest.writeString(httpChineseUrl);
    }
}

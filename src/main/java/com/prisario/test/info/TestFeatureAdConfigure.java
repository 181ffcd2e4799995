/*
 * Parcelable snapshot of one ad feature's settings under a name. applyConfig fills the common
 * fields from any AdFeatureConfig, and fills the interval fields only when the config is an
 * IntervalAdFeatureConfig. writeToParcel and the Parcel constructor encode and decode the eight
 * fields in one matching order.
 */
package com.prisario.test.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.prisario.adv.config.AdFeatureConfig;
import com.prisario.adv.config.IntervalAdFeatureConfig;

public class TestFeatureAdConfigure implements Parcelable {

    private String name;

    /**
     * 广告打开时，销毁当前Activity
     */
    private boolean finishActivityWhenAdOpened;
    /**
     * 广告加载失败时显示礼品广告
     */
    private boolean showGiftAdWhenFailed;
    /**
     * 间隔次数分类
     */
    private String intervalClassify;
    /**
     * 间隔类型
     */
    private String intervalType;
    /**
     * 显示穿插广告
     */
    private boolean showInterstitialAd;
    /**
     * 默认的下次广告间隔次数
     */
    private int defaultIntervalCount;

    /**
     * 广告间隔值
     */
    private int intervalValue;

    public void applyConfig(String name, AdFeatureConfig featureConfig) {
        this.name = name;
        // Always reset to false, whatever the feature config holds.
        this.finishActivityWhenAdOpened = false;
        this.showGiftAdWhenFailed = featureConfig.isShowGiftAdWhenFailed();

        // For any other config type the interval fields keep their earlier values, which on a
        // fresh instance are null, false and 0.
        if (featureConfig instanceof IntervalAdFeatureConfig) {
            IntervalAdFeatureConfig intervalConfig = (IntervalAdFeatureConfig) featureConfig;
            this.intervalClassify = intervalConfig.getIntervalClassify();
            this.intervalType = intervalConfig.getIntervalType();
            this.showInterstitialAd = intervalConfig.isShowInterstitialAd();
            this.defaultIntervalCount = intervalConfig.getDefaultIntervalCount();
            this.intervalValue = intervalConfig.getIntervalValue();

        }
    }

    public TestFeatureAdConfigure() {
    }

    /**
     * The order here must mirror writeToParcel: name, two flags, two strings, one flag, then two
     * ints; a mismatch misreads every field after it.
     */
    protected TestFeatureAdConfigure(Parcel in) {
        name = in.readString();
        finishActivityWhenAdOpened = in.readByte() != 0;
        showGiftAdWhenFailed = in.readByte() != 0;
        // These strings are null when no interval config was applied, and the Parcel carries null
        // through.
        intervalClassify = in.readString();
        intervalType = in.readString();
        showInterstitialAd = in.readByte() != 0;
        defaultIntervalCount = in.readInt();
        // intervalValue is read last because it is written last.
        intervalValue = in.readInt();
    }

    public static final Creator<TestFeatureAdConfigure> CREATOR = new Creator<TestFeatureAdConfigure>() {
        @Override
        public TestFeatureAdConfigure createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so decoding rules live in one place.
            return new TestFeatureAdConfigure(in);
        }

        @Override
        public TestFeatureAdConfigure[] newArray(int size) {
            return new TestFeatureAdConfigure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TestFeatureAdConfigure{" +
                "mName='" + name + '\'' +
                ", mFinishActivityWhenAdOpened=" + finishActivityWhenAdOpened +
                ", mShowGiftAdWhenFailed=" + showGiftAdWhenFailed +
                ", mIntervalClassify='" + intervalClassify + '\'' +
                ", mIntervalType='" + intervalType + '\'' +
                ", mShowInterstitialAd=" + showInterstitialAd +
                ", mDefaultIntervalCount=" + defaultIntervalCount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (finishActivityWhenAdOpened ? 1 : 0));
        dest.writeByte((byte) (showGiftAdWhenFailed ? 1 : 0));
        // Strings sit between the two leading flags and showInterstitialAd, the same slots the
        // constructor reads them from.
        dest.writeString(intervalClassify);
        dest.writeString(intervalType);
        // The boolean is written as byte 1 or 0 and read back with a nonzero test.
        dest.writeByte((byte) (showInterstitialAd ? 1 : 0));
        dest.writeInt(defaultIntervalCount);
        dest.writeInt(intervalValue);
    }
}

/*
 * Parcelable snapshot of exit-ad settings under a name, so they can be passed between components
 * in a Parcel. applyConfig copies every value from an ExitAdSettings and replaces the field
 * defaults. writeToParcel and the Parcel constructor then encode and decode the same nine fields
 * in one fixed order, and toString gives a readable dump of them.
 */
package com.prisario.test.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.prisario.adv.config.ExitAdSettings;

public class TestExitAdConfigure implements Parcelable {

    private String name;

    /**
     * 是否显示穿插广告
     */
    private boolean showInterstitialAd = false;
    /**
     * 是否显示评价对话框
     */
    private boolean showRateDialog = true;
    /**
     * 是否显示退出提示对话框
     */
    private boolean showExitDialog = true;
    /**
     * 退出对话框显示时间
     */
    private int leavingDialogDuration = 2000;
    /**
     * 主题样式
     */
    private boolean blackTheme = false;
    /**
     * 是否显示大图标
     */
    private boolean largeIcon = false;
    /**
     * 是否需要显示退出文字
     */
    private boolean showLeavingText = true;
    /**
     * 是否显示评价礼品
     */
    private boolean showRateGift = true;

    public TestExitAdConfigure() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: name, three flags, the duration int, then
     * four flags; a reorder, or a field added on one side only, shifts every later value.
     */
    protected TestExitAdConfigure(Parcel in) {
        name = in.readString();
        // Booleans travel as one byte each: true is written as 1, and any nonzero byte reads back
        // as true.
        showInterstitialAd = in.readByte() != 0;
        showRateDialog = in.readByte() != 0;
        showExitDialog = in.readByte() != 0;
        leavingDialogDuration = in.readInt();
        blackTheme = in.readByte() != 0;
        largeIcon = in.readByte() != 0;
        showLeavingText = in.readByte() != 0;
        showRateGift = in.readByte() != 0;
    }

    /**
     * Overwrites all nine fields, so a later call fully replaces an earlier one; a null settings
     * throws NullPointerException on the first getter.
     */
    public void applyConfig(String name, ExitAdSettings settings) {
        this.name = name;
        this.showInterstitialAd = settings.isShowInterstitialAd();
        this.showRateDialog = settings.isShowRateDialog();
        this.showExitDialog = settings.isShowExitDialog();
        this.leavingDialogDuration = settings.getLeavingDialogDuration();
        this.blackTheme = settings.isBlackTheme();
        this.largeIcon = settings.isLargeIcon();
        this.showLeavingText = settings.isShowLeavingText();
        this.showRateGift = settings.isShowRateGift();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * allocates an array of nulls.
     */
    public static final Creator<TestExitAdConfigure> CREATOR = new Creator<TestExitAdConfigure>() {
        @Override
        public TestExitAdConfigure createFromParcel(Parcel in) {
            return new TestExitAdConfigure(in);
        }

        @Override
        public TestExitAdConfigure[] newArray(int size) {
            return new TestExitAdConfigure[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        return "TestExitAdConfigure{" +
                "mName='" + name + '\'' +
                ", mShowInterstitialAd=" + showInterstitialAd +
                ", mShowRateDialog=" + showRateDialog +
                ", mShowExitDialog=" + showExitDialog +
                ", mLeavingDialogDuration=" + leavingDialogDuration +
                ", mBlackTheme=" + blackTheme +
                ", mLargeIcon=" + largeIcon +
                ", mShowLeavingText=" + showLeavingText +
                ", mShowRateGift=" + showRateGift +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name may be null before applyConfig runs; writeString and readString carry null
        // through.
        dest.writeString(name);
        dest.writeByte((byte) (showInterstitialAd ? 1 : 0));
        dest.writeByte((byte) (showRateDialog ? 1 : 0));
        dest.writeByte((byte) (showExitDialog ? 1 : 0));
        // The duration sits between the third and fourth boolean bytes, matching the read order.
        dest.writeInt(leavingDialogDuration);
        dest.writeByte((byte) (blackTheme ? 1 : 0));
        dest.writeByte((byte) (largeIcon ? 1 : 0));
        dest.writeByte((byte) (showLeavingText ? 1 : 0));
        dest.writeByte((byte) (showRateGift ? 1 : 0));
    }
}

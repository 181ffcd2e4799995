/*
 * Persists the app's settings in one private SharedPreferences file behind a lazily created
 * singleton. Each setting is a getter with a fixed key and default plus a setter that writes
 * through apply(), which updates the in-memory values at once and writes to disk in the
 * background. Stored values outlive the process, so each key string must stay unchanged or saved
 * settings are no longer found.
 */
package com.alterel.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alterel.main.model.ScanOptions;
import com.lb.library.ApplicationHolder;

public class AppPrefs {

    public static AppPrefs instance;

    public final static AppPrefs getInstance() {
        // The null check is repeated inside the class lock so that concurrent first calls build
        // only one instance.
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    private final SharedPreferences prefs;

    private AppPrefs() {
        // The first getInstance call reads the application from ApplicationHolder, so it has to be
        // set by then.
        prefs = ApplicationHolder.getInstance().getApplication().getSharedPreferences("cleanmastermain_preference", Context.MODE_PRIVATE);
    }

    public final boolean isAppLockGesture() {
        // An unset value means gesture lock is on.
        return prefs.getBoolean("key_app_lock_gesture", true);
    }

    public final boolean isBigfileHint() {
        return prefs.getBoolean("key_bigfile_hint", false);
    }

    public final void setAppLockGesture(boolean appLockGesture) {
        prefs.edit().putBoolean("key_app_lock_gesture", appLockGesture).apply();
    }

    /**
     * One-way flag: this class only ever stores true, and isBigfileHint reads false until the
     * first call.
     */
    public final void setBigfileHint() {
        prefs.edit().putBoolean("key_bigfile_hint", true).apply();
    }

    public final int getAppLockMode() {
        return prefs.getInt("key_app_lock_mode", 0);
    }

    public final void setAppLockMode(int appLockMode) {
        prefs.edit().putInt("key_app_lock_mode", appLockMode).apply();
    }

    /**
     * The security question, answer and password read as null until a setter stores a value.
     */
    public final String getQuestionValue() {
        return prefs.getString("key_question_value", null);
    }

    public final void setQuestionValue(String questionValue) {
        prefs.edit().putString("key_question_value", questionValue).apply();
    }

    public final String getQuestionAnswer() {
        return prefs.getString("key_question_answer", null);
    }

    public final void setQuestionAnswer(String questionAnswer) {
        prefs.edit().putString("key_question_answer", questionAnswer).apply();
    }

    public final String getAppLockPassword() {
        return prefs.getString("key_app_lock_password", null);
    }

    public final void setAppLockPassword(String appLockPassword) {
        prefs.edit().putString("key_app_lock_password", appLockPassword).apply();
    }

    /**
     * Starts at 0; AdHelper increments it on each showInterstitialThen call and moves it forward
     * in showPendingAd.
     */
    public final int getOpenCount() {
        return prefs.getInt("preference_open_count", 0);
    }

    public final void setPreferenceOpenCount(int openCount) {
        prefs.edit().putInt("preference_open_count", openCount).apply();
    }

    /**
     * Each timestamp reads 0 until its setter runs; SpeedTimer stores System.currentTimeMillis()
     * here.
     */
    public final long getSpeedTime() {
        return prefs.getLong("key_speed_time", 0L);
    }

    public final void setSpeedTime(long speedTime) {
        prefs.edit().putLong("key_speed_time", speedTime).apply();
    }

    public final long getCoolingTime() {
        return prefs.getLong("key_cooling_time", 0L);
    }

    public final void setCoolingTime(long coolingTime) {
        prefs.edit().putLong("key_cooling_time", coolingTime).apply();
    }

    public final long getRubbishTime() {
        return prefs.getLong("key_rubbish_time", 0L);
    }

    public final void setRubbishTime(long rubbishTime) {
        prefs.edit().putLong("key_rubbish_time", rubbishTime).apply();
    }

    public final long getPowerTime() {
        return prefs.getLong("key_power_time", 0L);
    }

    public final void setPowerTime(long powerTime) {
        prefs.edit().putLong("key_power_time", powerTime).apply();
    }

    public final boolean isDesktopDisplay() {
        return prefs.getBoolean("key_desktop_display", false);
    }

    public final void setDesktopDisplay(boolean isDesktopDisplay) {
        prefs.edit().putBoolean("key_desktop_display", isDesktopDisplay).apply();
    }

    public final boolean isNotifiMessage() {
        // Unlike most switches here, message notifications default to true.
        return prefs.getBoolean("key_notifi_message", true);
    }

    public final void setNotifiMessage(boolean notifiMessage) {
        prefs.edit().putBoolean("key_notifi_message", notifiMessage).apply();
    }

    public final int getNotifiMessageType() {
        return prefs.getInt("key_notifi_message_type", 0);
    }

    public final void setNotifiMessageType(int notifiMessageType) {
        prefs.edit().putInt("key_notifi_message_type", notifiMessageType).apply();
    }

    public final boolean isLevitateWindow() {
        return prefs.getBoolean("key_levitate_window", false);
    }

    public final void setLevitateWindow(boolean levitateWindow) {
        prefs.edit().putBoolean("key_levitate_window", levitateWindow).apply();
    }

    public final String getFloatPoint() {
        return prefs.getString("key_float_point", null);
    }

    public final void setFloatPoint(String floatPoint) {
        prefs.edit().putString("key_float_point", floatPoint).apply();
    }

    public final boolean isNotificationSwitch() {
        return prefs.getBoolean("key_notification_switch", false);
    }

    public final void setNotificationSwitch(boolean notificationSwitch) {
        prefs.edit().putBoolean("key_notification_switch", notificationSwitch).apply();
    }

    /**
     * Three is returned when no value has been stored.
     */
    public final int getCleanRemindDay() {
        return prefs.getInt("key_clean_remind_day", 3);
    }

    public final void setCleanRemindDay(int cleanRemindDay) {
        prefs.edit().putInt("key_clean_remind_day", cleanRemindDay).apply();
    }

    public final long getCleanRemindTime() {
        return prefs.getLong("key_clean_remind_time", 0);
    }

    public final void setCleanRemindTime(long cleanRemindTime) {
        prefs.edit().putLong("key_clean_remind_time", cleanRemindTime).apply();
    }

    public final boolean isRubbishClean() {
        // Defaults to true when unset.
        return prefs.getBoolean("key_rubbish_clean", true);
    }

    public final void setRubbishClean(boolean rubbishClean) {
        prefs.edit().putBoolean("key_rubbish_clean", rubbishClean).apply();
    }

    public final boolean isStorageLack() {
        return prefs.getBoolean("key_storage_lack", false);
    }

    public final void setStorageLack(boolean storageLack) {
        prefs.edit().putBoolean("key_storage_lack", storageLack).apply();
    }

    public final boolean isNotifiRunning() {
        // The stored key is exactly "key_notifi_runing", so existing values are read only under
        // that spelling.
        return prefs.getBoolean("key_notifi_runing", false);
    }

    public final void setNotifiRunning(boolean notifiRunning) {
        prefs.edit().putBoolean("key_notifi_runing", notifiRunning).apply();
    }

    public final ScanOptions getBigfileFilterType() {
        // Null when nothing was stored; parsing is left to ScanOptionsJson.
        String value = prefs.getString("key_bigfile_filter_type", null);
        return ScanOptionsJson.parseScanOptions(value);
    }

    public final void setBigfileFilterType(ScanOptions scanOptions) {
        String value = ScanOptionsJson.scanOptionsToJson(scanOptions);
        // A null JSON result is stored as an empty string, so after any set the getter passes ""
        // rather than null to the parser.
        if (value == null) value = "";
        prefs.edit().putString("key_bigfile_filter_type", value).apply();
    }
}

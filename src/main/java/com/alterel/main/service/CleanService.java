/*
 * An accessibility service that passes window-state-change events to AccessibilityEventDispatcher
 * until CleanServiceManager reports the clean as finished. When the system connects it,
 * onServiceConnected sets the connected flag, publishes the instance through a static field and
 * posts ServiceConnectedEvent on the default EventBus. onDestroy clears that static field again.
 * onInterrupt marks the shared manager as interrupted. isServiceEnabled looks for a component
 * name, in the form getServiceName builds, in the secure settings list of enabled services.
 */
package com.alterel.main.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import cleaner.core.app.clean.service.CleanServiceManager;
import cleaner.core.app.general.accessibility.AccessibilityEventDispatcher;
import cleaner.core.app.general.event.ServiceConnectedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 辅助功能，启动和关闭的操作
 */
public class CleanService extends AccessibilityService {

  // The instance the system has connected, or null while the service is off.
  private static CleanService instance;

  /**
   * Set in onServiceConnected and cleared only after disableSelf succeeds, so
   * disableSelfIfSupported does nothing before a connection or after it has already disabled the
   * service.
   */
  private boolean serviceConnected;

  @Override
  public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    // Events without a source node are dropped, so the dispatcher only ever sees events that carry
    // one.
    if (accessibilityEvent == null || accessibilityEvent.getSource() == null) {
      return;
    }
    //如果是清理完成 的状态的话，也不在分发
    if (CleanServiceManager.getInstance().isClearFinished()) {
      return;
    }
    // Only window-state changes are forwarded, and all other event types are ignored.
    if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
      AccessibilityEventDispatcher.dispatch(accessibilityEvent);
    }
  }

  /**
   * Returns null before the first connection and after onDestroy, so callers must check for it.
   */
  public static CleanService getInstance() {
    return instance;
  }

  /**
   * Gives the "package/class" form used in the enabled-services setting, e.g.
   * "<package>/com.alterel.main.service.CleanService".
   */
  public String getServiceName(Context ctx) {
    return ctx.getPackageName() + '/' + CleanService.class.getName();
  }

  //某个服务是否可用
  public boolean isServiceEnabled(String serviceName, Activity owner) {
    final String ACCESSIBILITY_SERVICE_NAME = serviceName;
    // A missing setting reads as 0, which is treated like accessibility being switched off and
    // gives false.
    int accessibilityEnabled = Settings.Secure.getInt(owner.getContentResolver(),
        Settings.Secure.ACCESSIBILITY_ENABLED, 0);
    TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(
        ':');
    if (accessibilityEnabled == 1) {
      String settingValue = Settings.Secure.getString(owner.getContentResolver(),
          Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
      // The setting is colon-separated: "a/b.X:c/d.Y" yields "a/b.X" and then "c/d.Y", each
      // compared case-insensitively. A null serviceName never matches.
      mStringColonSplitter.setString(settingValue);
      while (mStringColonSplitter.hasNext()) {
        String accessibilityService = mStringColonSplitter.next();
        String componentNameString = accessibilityService.toString();
        if (ACCESSIBILITY_SERVICE_NAME != null && ACCESSIBILITY_SERVICE_NAME.equalsIgnoreCase(
            componentNameString)) {
          return true;
        }
      }
    }
    return false;
  }

  public void disableSelfIfSupported() {
    if (serviceConnected) {
      // disableSelf exists only from API 24 (N). On older versions nothing happens and the flag
      // stays true.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        disableSelf();
        serviceConnected = false;
      }
    }
  }

  @Override
  public void onDestroy() {
    // Cleared before super.onDestroy so getInstance stops handing out the destroyed service.
    instance = null;
    super.onDestroy();
  }

  @Override
  public void onInterrupt() {
    //标识是被中断了
    CleanServiceManager.getInstance().setInterrupted(true);
  }

  @Override
  protected void onServiceConnected() {
    //就将辅助功能的打开设置为True,
    serviceConnected = true;
    instance = this;
    // Posted after instance is set, so subscribers reacting to ServiceConnectedEvent can already
    // reach the service through getInstance.
    EventBus.getDefault().post(new ServiceConnectedEvent());
    super.onServiceConnected();
  }
}

/*
 * Dispatches lifecycle events to an AppOpenAdManager: only ON_START reaches it, as a call to
 * onStart, and when a MethodCallsLogger is given the call runs only if the logger approves it.
 * Catch-all onAny dispatches return without doing anything.
 */
package com.meltafen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Generated adapter to help dispatch lifecycle events to observers. */
public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenAdManager mReceiver;

  AppOpenAdManager_LifecycleAdapter(AppOpenAdManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}

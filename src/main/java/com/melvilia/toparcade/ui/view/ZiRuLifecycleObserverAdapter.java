/*
 * Lifecycle observer whose handlers are bound through OnLifecycleEvent to resume, pause and
 * destroy; each handler starts by passing the class name and the event name to Logger.d.
 */
package com.melvilia.toparcade.ui.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.melvilia.toparcade.tools.Logger;

/**
 * 生命周期观察者接口适配器
 */
public final class ZiRuLifecycleObserverAdapter implements LifecycleObserver {
    /**
     * Invoked by the lifecycle once its owner reaches ON_RESUME, after this observer has been
     * added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Logger.d("ZiRuLifecycleObserverAdapter" + " onResume");
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        Logger.d("ZiRuLifecycleObserverAdapter" + " onPause");
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Logger.d("ZiRuLifecycleObserverAdapter" + " onDestroy");
        throw null;
    }
}

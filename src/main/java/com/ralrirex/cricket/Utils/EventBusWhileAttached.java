package com.ralrirex.cricket.Utils;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a subscriber on the default EventBus while a view is attached to its window, so a card
 * gets live updates while it is on screen, and the bus does not keep it and its screen after.
 */
public class EventBusWhileAttached implements View.OnAttachStateChangeListener {
    private final Object subscriber;

    public EventBusWhileAttached(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventBus.getDefault().unregister(subscriber);
    }
}

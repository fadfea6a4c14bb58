package com.ralrirex.cricket.Utils;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps a subscriber on the default EventBus while a view is attached to its window, and while it
 * is scrolled off a list that is still attached, since the list may attach it again from its cache
 * without binding it. So a card gets live updates while its list is open, and the bus does not
 * keep it and its screen after the list leaves.
 */
public class EventBusWhileAttached implements View.OnAttachStateChangeListener {
    private final Object subscriber;
    /** The nearest list holding the view, found when the view is first attached. */
    private View list;

    public EventBusWhileAttached(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // EventBus register throws when the subscriber is already registered, so this check lets a
        // recycled view attach again without failing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        // The search runs only while no list is known, so this listener is added to the list once
        // and stops at the nearest RecyclerView.
        for (ViewParent parent = view.getParent(); list == null && parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                list = (View) parent;
                list.addOnAttachStateChangeListener(this);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // With a list known, the card's own detach keeps the subscription; only the list's detach
        // ends it.
        if (list == null || view == list) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}

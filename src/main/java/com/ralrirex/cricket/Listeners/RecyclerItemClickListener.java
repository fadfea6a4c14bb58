/*
 * Reports taps on RecyclerView rows by watching touches before the rows get them, and never
 * consumes any.
 */
package com.ralrirex.cricket.Listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView row with its adapter position; scrolls and flings are not taps.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true here makes onTouchEvent return true only for the up event of a single
        // tap, so scrolls and long presses report nothing.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only while a row is under the finger, because of short-circuit
        // evaluation. Touches on the gaps between rows never reach it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION when the row has no adapter position,
            // for example while it is being removed.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always false, so RecyclerView keeps handling scrolling and the rows still get their own
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

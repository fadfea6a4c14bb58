/*
 * Decides where a linear list settles after a scroll. findSnapView picks the row to snap, and
 * calculateDistanceToFinalSnap gives how far to scroll so that row's leading edge meets the list's
 * start padding. Returning null from findSnapView leaves the list where it stopped. Other layout
 * managers fall back to LinearSnapHelper's centring.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the list so that the row nearest the top lines up with the start of the list, instead of
 * LinearSnapHelper's centring.
 */
public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Each is created on first use and reused afterwards.
     */
    private OrientationHelper verticalHelper, horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // An axis the layout manager cannot scroll stays 0, so only the scrolling direction moves.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // Horizontal when the manager scrolls horizontally, vertical otherwise.
            OrientationHelper helper = layoutManager.canScrollHorizontally() ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
            return getStartView((LinearLayoutManager) layoutManager, helper);
        }
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // For example, a row whose top is at 40 with 16 of start padding gives 24, scrolling it up
        // to the padding. A row partly above the edge gives a negative value and scrolls back
        // down.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * The first visible row, or the next one when less than half of it is still showing. At the end
     * of the list nothing is snapped, so the last rows can be read.
     */
    private View getStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
        int firstChild = layoutManager.findFirstVisibleItemPosition();
        if (firstChild == RecyclerView.NO_POSITION) {
            return null;
        }
        // When the last item is fully visible, no row is snapped, so the list can rest at its end.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View child = layoutManager.findViewByPosition(firstChild);
        // For example, in a 200-high row, an end at 120 (at least 100) keeps that row; an end at
        // 80 moves on to the next one. The check end > 0 also rejects a row that has scrolled
        // wholly out.
        if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
            return child;
        }
        // May be null if the next row is not laid out, in which case nothing is snapped.
        return layoutManager.findViewByPosition(firstChild + 1);
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}

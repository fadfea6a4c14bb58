/*
 * Attaches ChartViewHolder's chart field to the LineChart with id line_chart in the source view,
 * and clears it again on unbind.
 */
package com.ralrirex.cricket.MatchDetails.MatchCard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrirex.cricket.R;

public class ChartViewHolder_ViewBinding implements Unbinder {
    private ChartViewHolder target;

    @UiThread
    public ChartViewHolder_ViewBinding(ChartViewHolder target, View source) {
        this.target = target;

        target.chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartViewHolder target = this.target;
        // Because target is nulled on the first unbind, a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart = null;
    }
}

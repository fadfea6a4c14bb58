// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served by the
// build's repositories. Only the members that MatchDetails ChartViewHolder and Widgits use; written
// from those callers, not from the library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Settings shared by both axes.
 */
public abstract class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private float axisMaximum;
    private float axisMinimum;
    private IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaximum = max;
    }

    /**
     * Until it is set, this stays 0. The library derives it from the data.
     */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMinValue(float min) {
        this.axisMinimum = min;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served by the
// build's repositories. Only the members that MatchDetails ChartViewHolder and Widgits use; written
// from those callers, not from the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/**
 * A plain View that keeps the chart settings and the data it is given; it draws nothing itself.
 */
public class LineChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;
    private String description;
    private String noDataText;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    /**
     * Only stores the data. The library also recalculates the chart for new data and redraws it.
     */
    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getLineData() {
        return data;
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
    }

    public void notifyDataSetChanged() {
    }

    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }
}

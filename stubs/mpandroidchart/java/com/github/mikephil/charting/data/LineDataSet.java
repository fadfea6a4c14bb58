// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served by the
// build's repositories. Only the members that MatchDetails ChartViewHolder and Widgits use; written
// from those callers, not from the library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A labelled list of entries with its drawing options.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private boolean drawCircles = true;
    private int circleColor;
    private int circleColorHole;
    private int color;
    private int fillColor;
    private boolean drawValues = true;
    private boolean drawFilled;
    private boolean highlightEnabled = true;

    public LineDataSet(List<Entry> entries, String label) {
        // A null list is kept as it is, so the count calls throw. The library substitutes an empty
        // list.
        this.entries = entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleColorHole(int color) {
        this.circleColorHole = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }
}

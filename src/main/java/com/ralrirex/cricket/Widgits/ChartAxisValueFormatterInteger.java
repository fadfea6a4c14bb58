package com.ralrirex.cricket.Widgits;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Axis labels as whole numbers (overs on the x-axis, runs on the y-axis), e.g. 12.0 shows "12".
 */
public class ChartAxisValueFormatterInteger implements IAxisValueFormatter {

    /**
     * The cast truncates toward zero rather than rounding, so 12.9 shows "12" and -0.5 shows "0".
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }
}

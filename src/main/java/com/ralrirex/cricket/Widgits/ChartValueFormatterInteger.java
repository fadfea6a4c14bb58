package com.ralrirex.cricket.Widgits;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Point values as whole numbers, e.g. a run total of 45.0 shows "45".
 */
public class ChartValueFormatterInteger implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Truncates rather than rounds, so 44.99 shows "44". NaN shows "0", and values past the
        // int range show Integer.MAX_VALUE or MIN_VALUE.
        return String.valueOf((int) value);
    }
}

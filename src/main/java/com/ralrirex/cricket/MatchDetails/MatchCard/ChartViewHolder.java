/*
 * Draws a match's run progression as a line chart inside a RecyclerView row, with a filled runs
 * line and a marker-only wickets line for each innings. bind stores the chart data and the live
 * match, then renderChartData builds the chart. The first call styles the axes from liveMatch and
 * attaches new LineData. Later calls refill the shared dataSets list and tell the chart to
 * refresh. Team order, colours and legend names come from the toss fields of liveMatch, so
 * liveMatch must be set before any render.
 */
package com.ralrirex.cricket.MatchDetails.MatchCard;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralrirex.cricket.Model.MatchDetails.Graph.GraphData;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;
import com.ralrirex.cricket.Widgits.ChartAxisValueFormatterInteger;
import com.ralrirex.cricket.Widgits.ChartValueFormatterInteger;

import java.util.ArrayList;
import java.util.List;

public class ChartViewHolder extends RecyclerView.ViewHolder {

  MatchModel chartDataModel;
  MatchModel liveMatch;
  /**
   * Set by customizeChart to the first innings' total overs, or to 20 or 50 by format, and stays 0
   * when none of those cases match.
   */
  float xRange = 0;

  @BindView(R.id.line_chart) LineChart chart;

  public ChartViewHolder(View chartView) {
    super(chartView);
    ButterKnife.bind(this, chartView);
    // The row is sized to 26% of the screen height, for example 520 px on a 2000 px screen. The
    // cast means the view's context must be an Activity, or a ClassCastException is thrown here.
    int height = (int) (DisplayScreen.getHeight((Activity) chartView.getContext())*0.26);
    chartView.getLayoutParams().height = height;
  }

  public void bind(MatchModel chartDataModel, MatchModel liveMatch) {
    this.chartDataModel = chartDataModel;
    this.liveMatch = liveMatch;
    renderChartData(chartDataModel);
  }

  /**
   * Empty until the first render, so its size also marks whether the chart has been set up. The
   * refresh path clears and refills this same list after it was handed to LineData, so it depends
   * on the chart still reading this list.
   */
  List<ILineDataSet> dataSets = new ArrayList<>();

  public void renderChartData(MatchModel chartDataModel) {

    // A null model leaves the chart exactly as it was.
    if (chartDataModel != null) {

      if (dataSets.size() < 1) {
        customizeChart(chartDataModel);
        dataSets.addAll(getDataLineSetArray(chartDataModel));
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new ChartValueFormatterInteger());
        chart.setData(data);
        chart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        chart.invalidate();
      } else {
        // Entries are rebuilt from scratch on every refresh, not appended, so each refresh
        // replaces the whole history.
        dataSets.clear();
        dataSets.addAll(getDataLineSetArray(chartDataModel));
        chart.getLineData().notifyDataChanged();
        chart.notifyDataSetChanged();
        // Index 0 is the first innings' runs line, and it is always present because
        // getDataLineSetArray adds at least two sets. With 21 entries (the origin plus 20 overs),
        // the view moves to x = 14, near the latest overs.
        chart.moveViewTo(dataSets.get(0).getEntryCount() - 7, 50f, YAxis.AxisDependency.LEFT);
        chart.setDrawMarkerViews(true);
        chart.invalidate();
      }
    }
  }

  void customizeChart(MatchModel chartDataModel) {
    // Any exception while styling, such as a null format, is printed and the rest of the styling
    // is skipped, but the chart data is still set afterwards.
    try {
      chart.setDescription("");
      chart.setNoDataText("Loading Chart data");
      chart.setDrawGridBackground(false);

      Legend l = chart.getLegend();

      l.setEnabled(true);

      chart.setScaleMinima(1, 1);

      XAxis xAxis = chart.getXAxis();
      xAxis.setAvoidFirstLastClipping(true);
      xAxis.setDrawGridLines(false);

      // Innings data takes precedence over the format. The axis and visible range run two overs
      // past the first innings' total, so 20 overs gives a maximum of 22.
      if (liveMatch.getInnings() != null && liveMatch.getInnings().size() > 0 && liveMatch.getInnings().get(0) != null) {
        xAxis.setAxisMaxValue(liveMatch.getInnings().get(0).getTotalOvers() + 2f);

        chart.setVisibleXRangeMaximum(liveMatch.getInnings().get(0).getTotalOvers() + 2f);
        xRange = liveMatch.getInnings().get(0).getTotalOvers();
      } else if (liveMatch.getFormat()
          .equals("T20") || liveMatch.getFormat()
          .equals("T20i")) {
        // Without innings data, T20 and T20i fix the axis at 20 overs. The format match is
        // case-sensitive.
        xRange = 20;
        xAxis.setAxisMaxValue(20f);

        chart.setVisibleXRangeMaximum(20f);
      } else if (liveMatch.getFormat().equals("ODI")) {
        // For ODI, the axis spans 50 overs but only 20 are visible at once, so the chart scrolls
        // sideways. Any other format sets no axis maximum.
        chart.setVisibleXRangeMaximum(20f);
        xRange = 50;
        xAxis.setAxisMaxValue(50f);
      }

      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setAxisMinValue(0f);
      xAxis.setValueFormatter(new ChartAxisValueFormatterInteger());

      YAxis leftAxis = chart.getAxisLeft();
      leftAxis.setDrawGridLines(false);
      leftAxis.setAxisMinValue(0f);
      leftAxis.setValueFormatter(new ChartAxisValueFormatterInteger());

      // Only the left axis shows runs.
      chart.getAxisRight().setEnabled(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * These are filled by getDataLineSetArray. They are not reset when the toss is unknown, so they
   * keep the colours from the previous call.
   */
  String inning1Color = null;
  String inning2Color = null;

  // Returns which team bats first (1 or 2), or 0 when the toss winner is unknown.
  int getBattingFirstTeam() {
    // A chose_to of "bowl", in any case, means the toss winner bowls and the other team bats
    // first. Any other value counts as choosing to bat.
    if (liveMatch.getToss_won_by_id() == liveMatch.getTeam_1_id()) {
        /*first team won the toss*/
      if (liveMatch.getChose_to().equalsIgnoreCase("bowl")) {
        return 2;    //second team bats first
      } else {

        return 1;        //first team bats first
      }
    } else if (liveMatch.getToss_won_by_id() == liveMatch.getTeam_2_id()) {
        /*second team won the toss*/
      if (liveMatch.getChose_to().equalsIgnoreCase("bowl")) {
        return 1;    //first team bats first
      } else {
        return 2;        //second team bats first
      }
    } else {
      return 0;
    }
  }

  /**
   * Returns a pair of sets for each innings, in order: the runs line, then the wickets markers.
   * Innings 1 and 3 take the first-batting team's colour and name, and innings 2 and 4 take the
   * other team's.
   */
  ArrayList<ILineDataSet> getDataLineSetArray(MatchModel matchModel) {
    String inning1Name = null;
    String inning2Name = null;

    // When the toss is unknown, the names stay null, so the legend shows no team labels.
    int battingFirstTeam = getBattingFirstTeam();
    if (battingFirstTeam != 0) {

      if (battingFirstTeam == 1) {
        inning1Color = liveMatch.getTeamA().getColor_hex();
        inning2Color = liveMatch.getTeamB().getColor_hex();

        inning1Name = liveMatch.getTeamA().getShortName();
        inning2Name = liveMatch.getTeamB().getShortName();
      } else {
        inning1Color = liveMatch.getTeamB().getColor_hex();
        inning2Color = liveMatch.getTeamA().getColor_hex();

        inning1Name = liveMatch.getTeamB().getShortName();
        inning2Name = liveMatch.getTeamA().getShortName();
      }
    }

    ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();


    if (matchModel.getInnings().size() > 0) {

      for (int ix = 0; ix < matchModel.getInnings().size(); ix++) {
        Innings innings = matchModel.getInnings().get(ix);

        List<Entry> wicketEntries = new ArrayList<>();
        List<Entry> runsEntries = new ArrayList<>();

        LineDataSet dataSet, wicketsDataSet;
        // Runs are cumulative, so over runs of 6, 4 and 10 give points at 6, 10 and 20.
        int totalRuns = 0;
        // The runs line always starts at the origin, even when there is no graph data.
        runsEntries.add(new Entry(0, 0));
        if (innings.getGraphDataList() != null && innings.getGraphDataList().size() > 0) {

          for (int index = 0; index < innings.getGraphDataList().size(); index++) {
            // turn your data into Entry objects
            float totalOvers = innings.getGraphDataList().get(index).getOver_number();
            totalRuns += innings.getGraphDataList().get(index).getRuns();
            if (innings.getGraphDataList().get(index).getWickets() != 0) {
              // The first wicket in an over is placed on the runs line. Each extra wicket in the
              // same over is drawn 5 runs above the one before, so three wickets in the over at a
              // total of 10 give markers at 10, 15 and 20.
              wicketEntries.add(new Entry(totalOvers, totalRuns));
              for (int jIndex = 1; jIndex < innings.getGraphDataList().get(index).getWickets(); jIndex++) {
                wicketEntries.add(new Entry(totalOvers, totalRuns + 5 * jIndex));
              }
            }
            runsEntries.add(new Entry(totalOvers, totalRuns));
          }
        }

        // This is true for ix = 0, 2 and so on, which are the odd-numbered innings.
        if ((ix + 1) % 2 == 1) {
          wicketsDataSet = new LineDataSet(wicketEntries, "");
          wicketsDataSet.setDrawCircles(true);
          if (inning1Color != null && !inning1Color.isEmpty()) {
            wicketsDataSet.setCircleColor(Color.parseColor(inning1Color));
          }
          // The connecting line is transparent, so only the wicket circles are drawn.
          wicketsDataSet.setColor(Color.TRANSPARENT);
          wicketsDataSet.setDrawValues(false);
          wicketsDataSet.setCircleColorHole(Color.WHITE);

          dataSet = new LineDataSet(runsEntries, inning1Name);
          if (inning1Color != null && !inning1Color.isEmpty()) {
            dataSet.setColor(Color.parseColor(inning1Color));
            dataSet.setFillColor(Color.parseColor(inning1Color));
          }
        } else {
          wicketsDataSet = new LineDataSet(wicketEntries, "");
          wicketsDataSet.setDrawCircles(true);
          if (inning2Color != null && !inning2Color.isEmpty()) {
            wicketsDataSet.setCircleColor(Color.parseColor(inning2Color));
          }
          wicketsDataSet.setColor(Color.TRANSPARENT);
          wicketsDataSet.setDrawValues(false);
          wicketsDataSet.setCircleColorHole(Color.WHITE);

          dataSet = new LineDataSet(runsEntries, inning2Name);
          if (inning2Color != null && !inning2Color.isEmpty()) {
            dataSet.setColor(Color.parseColor(inning2Color));
            dataSet.setFillColor(Color.parseColor(inning2Color));
          }
        }

        // The runs line is a filled area with no point circles, no value labels and no highlight.
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setHighlightEnabled(false);

        dataSets.add(dataSet);
        dataSets.add(wicketsDataSet);
      }
    } else {
      // With no innings, a one-point placeholder is added twice to keep the usual pair layout, so
      // index 0 still exists for renderChartData.
      ArrayList<Entry> entries = new ArrayList<>();
      entries.add(new Entry(0, 0));
      LineDataSet dataSet = new LineDataSet(entries, matchModel.getTitle());
      dataSets.add(dataSet);
      dataSets.add(dataSet);
    }
    return dataSets;
  }

}

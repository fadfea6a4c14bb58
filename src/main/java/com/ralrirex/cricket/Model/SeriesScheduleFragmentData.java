package com.ralrirex.cricket.Model;

/**
 * A page of a series schedule; it has the shape of MatchesListData (matches with paging).
 */
public class SeriesScheduleFragmentData extends MatchesListData {
}

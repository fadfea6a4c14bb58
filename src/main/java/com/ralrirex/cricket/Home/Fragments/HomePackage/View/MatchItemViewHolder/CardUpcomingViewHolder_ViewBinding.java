/*
 * Binds the views of the upcoming-match card holder. The constructor finds each required view by
 * id in the source view, checks it against its widget class and stores it in a field of the target
 * holder. It then reads one string from the source's resources. unbind undoes the view part and
 * can run only once, because it drops the stored target first and a second call finds it null and
 * throws. ButterKnife's lookup throws when an id is absent or has another type, and the quoted
 * field text names the field in that error.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class CardUpcomingViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is kept only so unbind can clear them, and it is
     * null once unbind has run.
     */
    private CardUpcomingViewHolder target;

    @UiThread
    public CardUpcomingViewHolder_ViewBinding(CardUpcomingViewHolder target, View source) {
        this.target = target;

        // Each lookup runs against the passed source view, so every id here must exist in the
        // layout that view was inflated from; otherwise the constructor throws before the later
        // fields are set.
        target.team1Falg = Utils.findRequiredViewAsType(source, R.id.team1Falg, "field 'team1Falg'", ImageView.class);
        target.team2Falg = Utils.findRequiredViewAsType(source, R.id.team2Falg, "field 'team2Falg'", ImageView.class);
        target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
        target.topHeader = Utils.findRequiredViewAsType(source, R.id.topHeader, "field 'topHeader'", RelativeLayout.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageButton.class);
        target.upComingMatchTextHeader = Utils.findRequiredViewAsType(source, R.id.upComingMatchTextHeader, "field 'upComingMatchTextHeader'", TextView.class);
        target.matchesText = Utils.findRequiredViewAsType(source, R.id.matchesText, "field 'matchesText'", TextView.class);
        target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
        target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
        target.scheduleMatchFixtureSeries = Utils.findRequiredViewAsType(source, R.id.scheduleMatchFixtureSeries, "field 'scheduleMatchFixtureSeries'", TextView.class);
        target.scheduleMatchFixture = Utils.findRequiredViewAsType(source, R.id.scheduleMatchFixture, "field 'scheduleMatchFixture'", TextView.class);
        target.scheduleMatchFixtureSeriesTitle = Utils.findRequiredViewAsType(source, R.id.scheduleMatchFixtureSeriesTitle, "field 'scheduleMatchFixtureSeriesTitle'", TextView.class);
        target.imgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", ImageView.class);
        target.imgUnFollow = Utils.findRequiredViewAsType(source, R.id.img_un_follow, "field 'imgUnFollow'", ImageView.class);

        // Resources come from the source view's context, so the string follows that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();

        //Strings
        target.upcoming    = res.getString(R.string.stringUpcoming);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardUpcomingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind call fail the check
        // above instead of nulling the fields a second time.
        this.target = null;

        // Only the view fields are cleared; the upcoming string set in the constructor stays on
        // the holder.
        target.team1Falg = null;
        target.team2Falg = null;
        target.previewLayout = null;
        target.topHeader = null;
        target.shareButton = null;
        target.upComingMatchTextHeader = null;
        target.matchesText = null;
        target.team1Name = null;
        target.team2Name = null;
        target.scheduleMatchFixtureSeries = null;
        target.scheduleMatchFixture = null;
        target.scheduleMatchFixtureSeriesTitle = null;
        target.imgFollow = null;
        target.imgUnFollow = null;
    }
}

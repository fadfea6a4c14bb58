/*
 * Fills one video row of the match timeline. The constructor binds the views and keeps the hosting
 * MatchDetailsScreen. bind() loads the thumbnail, sets the title and, while the match is not over,
 * shows the first tag's name and colour. All of bind runs inside one try block, so any exception
 * stops the rest of the row from being set and is only printed.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.R;

public class SummaryTimelineItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_bg_1)
    LinearLayout VideoTitleBg1;

    @BindView(R.id.video_title_1)
    TextView VideoTitle1;

    @BindView(R.id.tag_title_1)
    @NonNull
    TextView tagTitle1;

    @BindView(R.id.videoHighLightLayout1)
    RelativeLayout videoHighLightLayout1;

    @BindView(R.id.imagePlay1)
    ImageView imagePlay1;

    @BindView(R.id.videoHighLight1)
    public ImageButton videoHighLight1;

    @BindView(R.id.new_tag)
    TextView new_tag;

    RequestManager requestManager;
    MatchDetailsScreen activity;

    public SummaryTimelineItemViewHolder(@NonNull View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        // The item view's context must be a MatchDetailsScreen; any other context throws
        // ClassCastException here.
        activity = (MatchDetailsScreen) itemView.getContext();
    }

    public void bind(TimeLine item) {

        try {

            // INVISIBLE hides the new tag but keeps its space in the layout.
            new_tag.setVisibility(View.INVISIBLE);

            requestManager.load(item.getDatumVideoObject().getMed_image()).into(videoHighLight1);
            videoHighLightLayout1.setVisibility(View.VISIBLE);
            imagePlay1.setVisibility(View.VISIBLE);
            VideoTitle1.setText(item.getTitle());
            // The match state is read from the activity on every bind, so rows bound before and
            // after the match ends can show different titles.
            if (!activity.getCurrentMatchState().equals(MatchStateEnum.Over)) {
                VideoTitle1.setText(item.getTitle());
                // Only the first tag is used, and an empty tag list throws here so the catch
                // leaves the tag views as they were. The name comparison ignores case, so a tag
                // named "Package" is hidden too.
                if (item.getTagsList().get(0).getName() != null && !item.getTagsList().get(0).getName().equalsIgnoreCase("package")) {
                    tagTitle1.setText(item.getTagsList().get(0).getName());
                    tagTitle1.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text as well as hiding it keeps a recycled row from holding a
                    // previous item's tag.
                    tagTitle1.setVisibility(View.INVISIBLE);
                    tagTitle1.setText("");
                }
                // The colour is applied only when it is present, non-empty and not "#000000", and
                // in all other cases the background keeps whatever colour it had. A value like
                // "#FF0000" sets red, while a string Color.parseColor cannot read throws into the
                // catch.
                if (item.getTagsList().get(0).getColor_code() != null && !item.getTagsList().get(0).getColor_code().equals("") && !item.getTagsList().get(0).getColor_code().equalsIgnoreCase("#000000")) {
                    VideoTitleBg1.setBackgroundColor(Color.parseColor(item.getTagsList().get(0).getColor_code()));
                }
            } else {
                // For a finished match the title comes from the video object instead of the
                // timeline item and overwrites the one set above.
                VideoTitle1.setText(item.getDatumVideoObject().getTitle());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

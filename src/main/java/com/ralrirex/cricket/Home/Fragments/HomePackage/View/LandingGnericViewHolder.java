/*
 * Fills one card row with the first item of an article, news or video feed. The input comes in one
 * of two shapes: a landing object tagged with a sub type, or a series object whose nested list is
 * classified by the class of its first element. Each bindData overload picks a populate method.
 * That method loads the image through the shared Glide request manager, sets the section and item
 * text, and installs a click listener that posts an event on the default EventBus. Any exception
 * while binding is printed and swallowed, so a failed bind leaves the views as the previous item
 * set them.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.LandingGenericEnum;
import com.ralrirex.cricket.Model.LandingObjects.Gneric.LandingGnericObject;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.Model.SereiesHomeModels.SeriesHomeWithType;
import com.ralrirex.cricket.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LandingGnericViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every populate method sets this button's visibility: hidden for article and news rows, shown
     * for video rows. A recycled holder keeps whatever visibility the last item gave it, so each
     * path must set it.
     */
    @BindView(R.id.playButton)
    ImageView playButton;
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_match_info)
    TextView tv_match_info;


    private LinearLayoutManager linearLayoutManager;
    /**
     * getType returns these exact constants, and the series bindData compares its result against
     * them ignoring case, so a detected type always selects its branch.
     */
    public static final String TYPE_ARTICLES = "article";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_VIDEOS = "videos";

    RequestManager requestManager;
    Context context;


    public LandingGnericViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        context = itemView.getContext();
    }


    /**
     * Only the first element of getData is shown. A list that is null, empty or starts with null
     * leaves the row untouched, and an unmatched sub type binds nothing. A null object or null sub
     * type throws inside the try and is only printed.
     */
    public void bindData(LandingGnericObject genericObject) {
        try {
            if (genericObject.getSub_type().equals(LandingGenericEnum.article)) {
                if (genericObject != null && genericObject.getData() != null && genericObject.getData().size() > 0 && genericObject.getData().get(0) != null) {
                    populateArticleData(genericObject.getTitle(), genericObject.getData().get(0));
                }

            } else if (genericObject.getSub_type().equals(LandingGenericEnum.news)) {
                if (genericObject != null && genericObject.getData() != null && genericObject.getData().size() > 0 && genericObject.getData().get(0) != null) {
                    populateNewsData(genericObject.getTitle(), genericObject.getData().get(0));
                }

            } else if (genericObject.getSub_type().equals(LandingGenericEnum.video)) {
                if (genericObject != null && genericObject.getData() != null && genericObject.getData().size() > 0 && genericObject.getData().get(0) != null) {
                    populateVideoData(genericObject.getTitle(), genericObject.getData().get(0));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the medium image unless it is the empty string, in which case the large image is
     * loaded; for example, medium "" and large "a.jpg" loads "a.jpg". The card title is the
     * section title, and the second line shows the item title.
     */
    private void populateArticleData(String title, DatumVideoObject datumVideoObject) {
        playButton.setVisibility(View.INVISIBLE);
        requestManager
                .load(datumVideoObject.getMed_image().equalsIgnoreCase("") ? datumVideoObject.getLargeImage() : datumVideoObject.getMed_image())
                .into(imgMain);

        //set title and description
        tv_title.setText(title);
        tv_match_info.setText(datumVideoObject.getTitle());
        // A tap posts a new ArticlesData that carries only the item id, so subscribers receive no
        // other article fields.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticlesData articlesData = new ArticlesData();
                articlesData.setId(datumVideoObject.getId());
                EventBus.getDefault().post(articlesData);
            }
        });

    }

    /**
     * News rows load the plain image field with no fallback to another size.
     */
    private void populateNewsData(String title, DatumVideoObject datumVideoObject) {
        playButton.setVisibility(View.INVISIBLE);
        requestManager
                .load(datumVideoObject.getImage())
                .into(imgMain);

        //set title and description
        tv_title.setText(title);
        tv_match_info.setText(datumVideoObject.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies by, id, image, published and title into a fresh Datum instead of posting
                // the feed item, so subscribers get the same event type as the series news path.
                Datum newsData = new Datum();
                newsData.setBy(datumVideoObject.getBy());
                newsData.setId(datumVideoObject.getId());
                newsData.setImage(datumVideoObject.getImage());
                newsData.setPublished(datumVideoObject.getPublished());
                newsData.setTitle(datumVideoObject.getTitle());

                EventBus.getDefault().post(newsData);
            }
        });

    }

    /**
     * The click listener is set before the image load, so even if the image lookup throws, the row
     * still posts the video when tapped. The play button is shown again, since a recycled holder
     * may come from an article or news row that hid it.
     */
    private void populateVideoData(String title, DatumVideoObject datumVideoObject) {
        playButton.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(datumVideoObject);
            }
        });
        requestManager
                .load(datumVideoObject.getMed_image().equalsIgnoreCase("") ? datumVideoObject.getLargeImage() : datumVideoObject.getMed_image())
                .into(imgMain);

        //set title and description
        tv_title.setText(title);
        // Video rows show the match description on the second line, where article and news rows
        // show the item title.
        tv_match_info.setText(datumVideoObject.getMatchDesc());

    }


    /**
     * Builds one vertical manager lazily and returns that same instance on later calls. A layout
     * manager can be attached to only one RecyclerView at a time.
     */
    LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        return linearLayoutManager;

    }

    /**
     * getObjects must hold a list as its first element; the first item of that inner list both
     * decides the type and is the item shown. getType runs once per branch tested, up to three
     * times. An empty result matches no branch, so nothing is bound.
     */
    public void bindData(SeriesHomeWithType seriesHomeWithType) {

        try {
            if (getType(seriesHomeWithType.getObjects()).equalsIgnoreCase(TYPE_ARTICLES)) {
                // The cast selects the ArticlesData overload rather than the DatumVideoObject one.
                // An item of another class throws ClassCastException, which is caught below.
                populateArticleData(seriesHomeWithType.getTitle(), (ArticlesData) ((List) seriesHomeWithType.getObjects().get(0)).get(0));

            } else if (getType(seriesHomeWithType.getObjects()).equalsIgnoreCase(TYPE_NEWS)) {
                populateNewsData(seriesHomeWithType.getTitle(), (NewsData) ((List) seriesHomeWithType.getObjects().get(0)).get(0));

            } else if (getType(seriesHomeWithType.getObjects()).equalsIgnoreCase(TYPE_VIDEOS)) {
                populateVideoData(seriesHomeWithType.getTitle(), (DatumVideoObject) ((List) seriesHomeWithType.getObjects().get(0)).get(0));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same rule as the other article path: an empty image name selects large_image instead.
     */
    private void populateArticleData(String title, ArticlesData articlesData) {
        playButton.setVisibility(View.INVISIBLE);
        requestManager
                .load(articlesData.getImage().equalsIgnoreCase("") ? articlesData.getLarge_image() : articlesData.getImage())
                .into(imgMain);

        //set title and description
        tv_title.setText(title);
        tv_match_info.setText(articlesData.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticlesData article = new ArticlesData();
                article.setId(articlesData.getId());
                EventBus.getDefault().post(article);
            }
        });


    }

    private void populateNewsData(String title, NewsData newsData) {
        playButton.setVisibility(View.INVISIBLE);
        requestManager
                .load(newsData.getImage())
                .into(imgMain);

        //set title and description
        tv_title.setText(title);
        tv_match_info.setText(newsData.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Datum newsDetail = new Datum();
                newsDetail.setBy(newsData.getBy());
                newsDetail.setId(newsData.getId());
                newsDetail.setImage(newsData.getImage());
                // The posted Datum's published value comes from the news item's created_at.
                newsDetail.setPublished(newsData.getCreated_at());
                newsDetail.setTitle(newsData.getTitle());

                EventBus.getDefault().post(newsDetail);
            }
        });
    }


    /**
     * Tests the first inner item in the order video, news, article and returns the matching
     * constant. It returns the empty string when the inner list is empty or the item is none of
     * the three classes. It also returns it when a lookup fails, such as an empty objects list
     * (IndexOutOfBoundsException) or a first element that is not a list (ClassCastException); both
     * are printed in the catch.
     */
    String getType(List<Object> objects) {
        try {
            List<Object> items = (List<Object>) objects.get(0);
            if (items.size() > 0 && items.get(0) instanceof DatumVideoObject) {
                return TYPE_VIDEOS;
            } else if (items.size() > 0 && items.get(0) instanceof NewsData) {
                return TYPE_NEWS;
            } else if (items.size() > 0 && items.get(0) instanceof ArticlesData) {
                return TYPE_ARTICLES;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}

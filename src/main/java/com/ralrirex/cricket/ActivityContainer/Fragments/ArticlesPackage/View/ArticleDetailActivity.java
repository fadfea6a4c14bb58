/*
 * Shows one article with its title, author line, header image and HTML body, and reports each
 * shown article to analytics. The article comes either as a serialized intent extra or is fetched
 * by id through the presenter. The presenter answers through setResponse or onError. The loader
 * starts during setup and stops when the WebView finishes the body or when something fails. A
 * failed fetch shows a snackbar whose Retry asks again for articleId.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.ArticleDetailContractor;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter.ArticlesPresenter;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Activity.View.HomeActivity;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CommonUtils;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.DisplayScreen;
import com.ralrirex.cricket.Utils.RotateLoading;
import com.ralrirex.cricket.Utils.SnakbarHandler;

public class ArticleDetailActivity extends AppCompatActivity implements ArticleDetailContractor.ArticleDetailViewContract{

    @BindView(R.id.rotating_loader)
    RotateLoading rotateLoading;
    @BindView(R.id.articleTitle)
    TextView articleTitle;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.articleBy)
    TextView articleBy;
    @BindView(R.id.descriptionWV)
    WebView descriptionWV;
    @BindView(R.id.detailArticleLayout)
    LinearLayout articleLayout;

    private ArticleDetailContractor.ArticleDetailPresenterContract presenter;
    private Unbinder unbinder;
    private ArticlesData articlesData;
    /**
     * -1 means no article id is known yet; the Retry handler checks for this value before falling
     * back to the loaded article's id.
     */
    private int articleId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        initiization();
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Binding must run first because every later step uses bound views, and the presenter must
     * exist before getIntentData, which may fetch at once.
     */
    private void initiization() {
        unbinder= ButterKnife.bind(this);
        presenter=new ArticlesPresenter(this, ((CricketApp) getApplication()).providePerRetrofit());
        // Gives the image a height of 0.563 of the screen width, matching the 16:9 placeholder;
        // for a 1080 px wide screen, (int)(0.563 * 1080) = 608 px.
        image.getLayoutParams().height = (int) (0.563 * DisplayScreen.getWidth(this));
        startLoader();
        getIntentData();
    }

    private void getIntentData() {
        // An article passed in full is shown at once with no network request.
        if (getIntent().hasExtra(CricStrings.INTENT_ARTICLE)){
            articlesData=(ArticlesData)getIntent().getSerializableExtra(CricStrings.INTENT_ARTICLE);
            setDataInArticle(articlesData);
            return;
        }
        fetchDataFromServer();

    }

    private void fetchDataFromServer() {
        Intent intent = getIntent();
        String idExtra = intent.getStringExtra("id");
        Uri data = intent.getData();

        // articleId is set to the id each branch asks for, so a Retry asks for the same article.
        if (data != null) {
            try {
                // The parsed id extra is a fallback; each branch below overwrites articleId with
                // the id it actually requests, and a bad extra only prints its stack trace here.
                articleId = Integer.parseInt(idExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = data.toString();
            String urls[] = url.split("/");
            // Deep link: the article id is the first numeric path segment at index 4 or 5
            if (urls.length >= 5){
                if (urls[4].matches("-?\\d+")) {
                    presenter.fetchSingleArticle(articleId = Integer.parseInt(urls[4]));
                }else {
                    presenter.fetchSingleArticle(articleId = Integer.parseInt(urls[5]));
                }
            }else {
                presenter.fetchSingleArticle(articleId = Integer.parseInt(idExtra));
            }

        }else {
            presenter.fetchSingleArticle(articleId = Integer.parseInt(idExtra));
        }
    }

    /**
     * The loader keeps running after this returns and is stopped by the WebViewClient once the
     * body has rendered, or in the catch block if any step throws.
     */
    private void setDataInArticle(ArticlesData data) {
        try {
            if (articlesData==null)
                return;
            articleTitle.setText(data.getTitle());
            // The author name is shown with a "By " prefix.
            articleBy.setText("By "+data.getBy());
            ((CricketApp) getApplication()).provideGlide(R.drawable.placeholder_16_9,R.drawable.placeholder_16_9)
                    .load(data.getFull_image()).into(image);
            descriptionWV.getSettings().setJavaScriptEnabled(true);
            // The body is HTML text rather than a URL, so it is loaded with an explicit HTML MIME
            // type and UTF-8 encoding.
            descriptionWV.loadData(data.getBody(), "text/html; charset=utf-8", "UTF-8");
            descriptionWV.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            descriptionWV.setLayerType(WebView.LAYER_TYPE_NONE, null);
            descriptionWV.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    stopLoader();
                }
            });
            // Analytics are sent only after every display step above has succeeded.
            sendArticleAnalytics(data);
        }catch (Exception e){
            e.printStackTrace();
            stopLoader();
        }
    }

    /**
     * Builds a label of the form "article : <title>- id=<id>"; if reading the title or id throws,
     * the label stays "article : " and is still sent.
     */
    private void sendArticleAnalytics(ArticlesData data) {
        String analytics="article : ";
        try {
            analytics+=data.getTitle()+"- id="+data.getId();
        }catch (Exception e){
            e.printStackTrace();
        }
        ((CricketApp) getApplication()).sendAnalytics("article", analytics,
                "article", true);
    }

    /**
     * Share does nothing until an article is held, because it needs the loaded data.
     */
    @OnClick({R.id.shareButton, R.id.backButton})
    void onClick(View view){
        switch (view.getId()){
            case R.id.shareButton:
                if (articlesData!=null)
                    CommonUtils.shareArticle(articlesData, this);
                break;
            case R.id.backButton:
                onBackPressed();
                break;
        }
    }

    /**
     * Storing the fetched article lets Share and the Retry fallback use it later.
     */
    @Override
    public void setResponse(ArticlesData data) {
        articlesData=data;
        setDataInArticle(articlesData);
    }

    @Override
    public void onError() {
        stopLoader();
        showSnackBar();
    }

    void showSnackBar(){
        try {
            // The helper may return null, and the null check below skips the Retry action in that
            // case.
            Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(articleLayout, this, CricStrings.NO_INTERNET);
            if (snackBar != null) {
                snackBar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        // With no id from the intent, the id of an article that is already loaded
                        // is reused.
                        if (articleId==-1&&articlesData!=null)
                            articleId=articlesData.getId();
                        presenter.fetchSingleArticle(articleId);
                    }

                });
                snackBar.show();
            }
        }catch (Exception e){
            // Any failure while building or showing the snackbar is only logged.
            Log.e("SnakBar","View not fined for snak bar");
        }
    }

    @Override
    public void onBackPressed() {
        // When this activity is the only one in its task, such as when it is opened from a link,
        // back opens HomeActivity instead of leaving the app.
        if(isTaskRoot()){
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }else
          super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both loader helpers check the loader's state first, so repeated start or stop calls do
     * nothing.
     */
    void startLoader(){
        if (!rotateLoading.isStart())
            rotateLoading.start();
    }

    void stopLoader(){
        if (rotateLoading.isStart())
            rotateLoading.stop();
    }
}

/*
 * Shows a non-cancelable dialog with four switches that choose which alerts a user gets for one
 * match: start, innings, end and highlights. The switches start from the FollowModel passed in,
 * and each toggle writes 1 or 0 back into that same object, so the caller sees the choices after
 * dismissal. Each toggle also subscribes to or unsubscribes from the matching Firebase topic,
 * built from the match id, but only while topics are enabled globally. Only the Done text closes
 * the dialog.
 */
package com.ralrirex.cricket.follow_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.follow_file.FollowModel;

import java.util.Locale;

public class FollowDialog extends AlertDialog implements CompoundButton.OnCheckedChangeListener {
    private FollowModel followModel;
    private TextView tvDone;
    private TextView tvTitle;
    private SwitchCompat swStart;
    private SwitchCompat swInning;
    private SwitchCompat swEnd;
    private SwitchCompat swHighlights;
    private MatchModel match;
    private Context context;

    /**
     * Forces the English locale before the layout inflates; any failure there is only printed and
     * the dialog still opens.
     */
    public FollowDialog(Context context, FollowModel followModel, MatchModel match) {
        super(context);
        this.context = context;
        this.followModel = followModel;
        this.match = match;
        try {
            changeLanguage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        setContentView(R.layout.dialog_following);
        initDialog();

    }

    private void initDialog() {
        // With cancel disabled, back and outside touches do nothing, leaving Done as the only
        // exit.
        FollowDialog.this.setCancelable(false);
        swStart = findViewById(R.id.sw_start);
        swInning = findViewById(R.id.sw_inning);
        swEnd = findViewById(R.id.sw_end);
        swHighlights = findViewById(R.id.sw_highlights);
        tvDone = findViewById(R.id.tv_done);
        tvTitle = findViewById(R.id.tv_title);
        // Needs the match and both teams to be non-null; for example, short names "AAA" and "BBB"
        // with title "Final" give "AAA VS BBB - Final".
        String title = match.getTeamA().getShortName() + " VS " + match.getTeamB().getShortName() +
                " - " + match.getTitle();
        tvTitle.setText(title);

        // Runs before the listeners are attached, so setting the initial switch states does not
        // re-send subscribe or unsubscribe for each topic.
        setFollowState();
        swStart.setOnCheckedChangeListener(this);
        swInning.setOnCheckedChangeListener(this);
        swEnd.setOnCheckedChangeListener(this);
        swHighlights.setOnCheckedChangeListener(this);
        addListeners();
    }

    private void addListeners() {
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void setFollowState() {
        // With no follow model the switches keep their layout defaults (off), and a new model
        // takes the choices.
        if(followModel ==null){
            followModel = new FollowModel();
            return;
        }
        // Only 1 turns a switch on; any other stored value shows it off.
        if (followModel.isMatchStart() == 1)
            swStart.setChecked(true);
        else swStart.setChecked(false);

        if (followModel.isInningAlert() == 1)
            swInning.setChecked(true);
        else swInning.setChecked(false);

        if (followModel.isMatchEnd() == 1)
            swEnd.setChecked(true);
        else swEnd.setChecked(false);

        if (followModel.isMatchHighlights() == 1)
            swHighlights.setChecked(true);
        else swHighlights.setChecked(false);

    }

    /**
     * Maps the switch id to a topic string formatted with the match id and stores 1 or 0 for that
     * alert. An id outside the four leaves the topic empty.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String topic = "";
        switch (compoundButton.getId()) {
            case R.id.sw_start:
                topic = context.getString(R.string.topic_start, match.getId());
                followModel.setMatchStart(isChecked ? 1 : 0);
                break;
            case R.id.sw_inning:
                topic = context.getString(R.string.topic_innings, match.getId());
                followModel.setInningAlert(isChecked ? 1 : 0);
                break;
            case R.id.sw_end:
                topic = context.getString(R.string.topic_end, match.getId());
                followModel.setMatchEnd(isChecked ? 1 : 0);
                break;
            case R.id.sw_highlights:
                topic = context.getString(R.string.topic_highlights, match.getId());
                followModel.setMatchHighlights(isChecked ? 1 : 0);
                break;
        }

        Log.e("Topic", topic);
        if (isChecked) {
            Log.e("Topic", "checked");
            // The model is updated whether or not topics are active; only the Firebase
            // subscription depends on the flag.
            if (CricStrings.ACTIVATE_TOPICS)
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            Log.e("Topic", "UnChecked");
            if (CricStrings.ACTIVATE_TOPICS)
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }


    }

    /**
     * These constructors hand straight to AlertDialog and set none of the context, model or match
     * fields.
     */
    protected FollowDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected FollowDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

/**
 * Sets the process default locale and this context's resource configuration to English, so the
 * dialog's strings and topic formats resolve in English.
 */
public void changeLanguage() {
    Locale locale = new Locale("en");
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
}
}

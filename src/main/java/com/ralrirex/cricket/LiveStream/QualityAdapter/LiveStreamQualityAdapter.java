/*
 * Shows the stream qualities as rows, each with a title and a radio button. Tapping either one
 * makes that row the single checked row through setCheckOfQuality and reports its position to the
 * LiveStreamInterface. The checked state is stored on the LiveStreamQualities objects in the
 * shared list, so each redraw after notifyDataSetChanged reads it back into the radio buttons.
 */
package com.ralrirex.cricket.LiveStream.QualityAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrirex.cricket.LiveStream.LiveStreamInterface;
import com.ralrirex.cricket.R;

import java.util.ArrayList;

public class LiveStreamQualityAdapter extends ArrayAdapter<LiveStreamQualities> {

    /**
     * Held by reference, not copied; setCheckOfQuality changes the checked flags of these same
     * objects.
     */
    ArrayList<LiveStreamQualities> qualities;
    LiveStreamInterface liveStreamInterface;

    public LiveStreamQualityAdapter(@NonNull Context context, int resource,ArrayList<LiveStreamQualities> qualities,LiveStreamInterface liveStreamInterface) {
        super(context, resource);
        this.qualities= qualities;
        this.liveStreamInterface = liveStreamInterface;
    }

    @Override
    public int getCount() {
        // The count and items come from this list, not from ArrayAdapter's own storage, which the
        // constructor leaves empty.
        return qualities.size();
    }

    @Nullable
    @Override
    public LiveStreamQualities getItem(int position) {
        return qualities.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = null;
        // A recycled row is reused as it is; only a fresh row is inflated.
        if (null==convertView){
            view= LayoutInflater.from(getContext()).inflate(R.layout.include_livestream_quality,null);
        }
        else  view = convertView;
        LiveStreamQualities quality = getItem(position);
        if (quality!=null){
            RadioButton radioButton = view.findViewById(R.id.icon_selected);
            TextView res = view.findViewById(R.id.title);
            res.setText(quality.getResolution());
            // This is set on every bind because a recycled row still carries the previous row's
            // radio state.
            radioButton.setChecked(quality.getChecked());
            res.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveStreamInterface.qualitySelected(position);
                    // The title reports the position before updating the checks, while the radio
                    // button does these two steps in the opposite order.
                    setCheckOfQuality(position);
                }
            });
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckOfQuality(position);
                    liveStreamInterface.qualitySelected(position);

                }
            });
        }
        return view;
    }

    public void setCheckOfQuality ( int pos)
    {
        // Exactly one entry ends up checked. For example, with size 3 and pos 1 the flags become
        // false, true, false. A pos outside 0..size-1 leaves every entry unchecked.
        for (int i = 0; i < qualities.size();i++){
            qualities.get(i).setChecked(i == pos);
        }
        notifyDataSetChanged();
    }
}

/*
 * Wires PlayingXIListFragment's RecyclerView and banner image into its fields by id, and clears
 * them on unbind. Each lookup checks that the view exists and has the expected class. Calling
 * unbind a second time throws, because the target was already released.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class PlayingXIListFragment_ViewBinding implements Unbinder {
  private PlayingXIListFragment target;

  @UiThread
  public PlayingXIListFragment_ViewBinding(PlayingXIListFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another class.
    target.playerListRV = Utils.findRequiredViewAsType(source, R.id.rv_playerList, "field 'playerListRV'", RecyclerView.class);
    target.noInternetIMG = Utils.findRequiredViewAsType(source, R.id.NoInternetBanner, "field 'noInternetIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayingXIListFragment target = this.target;
    // target is nulled on the first unbind, so this guard turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerListRV = null;
    target.noInternetIMG = null;
  }
}

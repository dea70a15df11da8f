/*
 * Binds the activity_sound_options layout, whose LinearLayout root holds five buttons (cancel,
 * play, record, save and stop), plus an image, a text and a FrameLayout toolbar. Either inflate
 * overload builds the tree and passes it to bind. bind finds the eight children by id in
 * alphabetical order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so a binding held by a caller never has a null
 * field.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivitySoundOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button play;

  @NonNull
  public final Button record;

  @NonNull
  public final Button save;

  @NonNull
  public final Button stop;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout toolbar;

  private ActivitySoundOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull ImageView image, @NonNull Button play, @NonNull Button record, @NonNull Button save,
      @NonNull Button stop, @NonNull TextView text, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.image = image;
    this.play = play;
    this.record = record;
    this.save = save;
    this.stop = stop;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's own root; the parent only supplies layout
    // params, and attaching happens afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the throw after the block report the view that
      // was missing; with cancel and stop both absent, the message names cancel.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.record;
      Button record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all eight lookups; a different root type throws
      // ClassCastException instead of the missing-id exception.
      return new ActivitySoundOptionsBinding((LinearLayout) rootView, cancel, image, play, record,
          save, stop, text, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four child views of the activity_playground layout, which sit under a
 * RelativeLayout root: two images, a RecyclerView and a sentence text. Either inflate overload
 * inflates the layout and passes the result to bind. bind finds each child by id in the order
 * admin, backSpace, playgroundView, sentence, and throws a NullPointerException naming the first
 * one missing, so every field of a returned binding is non-null.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivityPlaygroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView admin;

  @NonNull
  public final ImageView backSpace;

  @NonNull
  public final RecyclerView playgroundView;

  @NonNull
  public final TextView sentence;

  private ActivityPlaygroundBinding(@NonNull RelativeLayout rootView, @NonNull ImageView admin,
      @NonNull ImageView backSpace, @NonNull RecyclerView playgroundView,
      @NonNull TextView sentence) {
    this.rootView = rootView;
    this.admin = admin;
    this.backSpace = backSpace;
    this.playgroundView = playgroundView;
    this.sentence = sentence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaygroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, then attaches by hand, so bind receives the
    // RelativeLayout root rather than the parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_playground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaygroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin;
      ImageView admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.backSpace;
      ImageView backSpace = ViewBindings.findChildViewById(rootView, id);
      if (backSpace == null) {
        break missingId;
      }

      id = R.id.playgroundView;
      RecyclerView playgroundView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundView == null) {
        break missingId;
      }

      id = R.id.sentence;
      TextView sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all four lookups; a root of another type
      // throws ClassCastException.
      return new ActivityPlaygroundBinding((RelativeLayout) rootView, admin, backSpace,
          playgroundView, sentence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

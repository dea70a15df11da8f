/*
 * View binding for the activity_info layout: a RelativeLayout root with four buttons, a title
 * TextView and an ImageView, all required. inflate creates the tree and passes it to bind, which
 * checks each id in turn and returns an immutable holder or throws naming the first absent view.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView contactUsTitle;

  @NonNull
  public final Button email;

  @NonNull
  public final Button share;

  @NonNull
  public final Button website;

  @NonNull
  public final ImageView youtubeThumb;

  private ActivityInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull TextView contactUsTitle, @NonNull Button email, @NonNull Button share,
      @NonNull Button website, @NonNull ImageView youtubeThumb) {
    this.rootView = rootView;
    this.back = back;
    this.contactUsTitle = contactUsTitle;
    this.email = email;
    this.share = share;
    this.website = website;
    this.youtubeThumb = youtubeThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the explicit addView attaches, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A missing view breaks straight to the throw, skipping later lookups, with id holding the
    // failed id.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      TextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.website;
      Button website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.youtubeThumb;
      ImageView youtubeThumb = ViewBindings.findChildViewById(rootView, id);
      if (youtubeThumb == null) {
        break missingId;
      }

      // Reached only after all six lookups found views; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ActivityInfoBinding((RelativeLayout) rootView, back, contactUsTitle, email, share,
          website, youtubeThumb);
    }
    // The resource name gives the full package:type/entry form, so the message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

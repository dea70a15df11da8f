/*
 * Binds the activity_user layout, a FrameLayout root with a CardView, an image, four buttons and
 * two LinearLayout button containers. The inflate overloads build the tree and hand it to bind.
 * bind looks up each of the eight children by id, in alphabetical order of id name. It either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id it did not find.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final Button changeImage;

  @NonNull
  public final Button female;

  @NonNull
  public final LinearLayout genderButtonsContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button male;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout photoButtonsContainer;

  /**
   * Private, so bind is the only way in; it stores its arguments unchanged and relies on bind to
   * have rejected nulls.
   */
  private ActivityUserBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull Button changeImage, @NonNull Button female,
      @NonNull LinearLayout genderButtonsContainer, @NonNull ImageView image, @NonNull Button male,
      @NonNull Button next, @NonNull LinearLayout photoButtonsContainer) {
    this.rootView = rootView;
    this.card = card;
    this.changeImage = changeImage;
    this.female = female;
    this.genderButtonsContainer = genderButtonsContainer;
    this.image = image;
    this.male = male;
    this.next = next;
    this.photoButtonsContainer = photoButtonsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, so the returned view is the
    // FrameLayout root that bind expects; with attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // findChildViewById searches below rootView, so an id carried only by the root itself is not
      // found here and would be reported as missing.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.changeImage;
      Button changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.female;
      Button female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.genderButtonsContainer;
      LinearLayout genderButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderButtonsContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.male;
      Button male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.photoButtonsContainer;
      LinearLayout photoButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoButtonsContainer == null) {
        break missingId;
      }

      return new ActivityUserBinding((FrameLayout) rootView, card, changeImage, female,
          genderButtonsContainer, image, male, next, photoButtonsContainer);
    }
    // getResourceName gives the full name, package:id/entry, so a tree lacking the male button
    // yields a message ending in id/male.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

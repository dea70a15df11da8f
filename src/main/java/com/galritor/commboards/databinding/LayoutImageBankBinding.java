/*
 * Binds the image bank layout: a LinearLayout root holding the category buttons, the bank
 * RecyclerView and a cancel image. Both inflate overloads create the view and then go through
 * bind. bind checks the seven children in the order all, bank, cancelImage, drink, food, general,
 * play. The first one not found stops the search, and its resource name goes into the thrown
 * exception.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

/**
 * Binding for layout_image_bank: a LinearLayout root with seven required views; bind throws if any is
 * absent.
 */
public final class LayoutImageBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button all;

  @NonNull
  public final RecyclerView bank;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final Button drink;

  @NonNull
  public final Button food;

  @NonNull
  public final Button general;

  @NonNull
  public final Button play;

  private LayoutImageBankBinding(@NonNull LinearLayout rootView, @NonNull Button all,
      @NonNull RecyclerView bank, @NonNull ImageView cancelImage, @NonNull Button drink,
      @NonNull Button food, @NonNull Button general, @NonNull Button play) {
    this.rootView = rootView;
    this.all = all;
    this.bank = bank;
    this.cancelImage = cancelImage;
    this.drink = drink;
    this.food = food;
    this.general = general;
    this.play = play;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so the caller must give the view layout params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards. Inflating with attach set to
    // true would return the parent instead of the layout root, and bind would then receive the
    // parent rather than the LinearLayout.
    View root = inflater.inflate(R.layout.layout_image_bank, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all;
      Button all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.bank;
      RecyclerView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.cancelImage;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.drink;
      Button drink = ViewBindings.findChildViewById(rootView, id);
      if (drink == null) {
        break missingId;
      }

      id = R.id.food;
      Button food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.general;
      Button general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // Unchecked cast: a root other than a LinearLayout raises a ClassCastException here.
      return new LayoutImageBankBinding((LinearLayout) rootView, all, bank, cancelImage, drink,
          food, general, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

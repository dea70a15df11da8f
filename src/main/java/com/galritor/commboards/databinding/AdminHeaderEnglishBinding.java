/*
 * Binds the admin_header_english layout, a RelativeLayout holding add, back and settings buttons.
 * The inflate overloads build the tree and pass it to bind, which finds the three buttons by id
 * and throws a NullPointerException naming the first one missing.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class AdminHeaderEnglishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button add;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout adminToolbar;

  @NonNull
  public final Button back;

  @NonNull
  public final Button settings;

  private AdminHeaderEnglishBinding(@NonNull RelativeLayout rootView, @NonNull Button add,
      @NonNull RelativeLayout adminToolbar, @NonNull Button back, @NonNull Button settings) {
    this.rootView = rootView;
    this.add = add;
    this.adminToolbar = adminToolbar;
    this.back = back;
    this.settings = settings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminHeaderEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminHeaderEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_header_english, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminHeaderEnglishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, because findChildViewById searches only below
      // the root and would not return the root itself. No id is set because this step cannot
      // report a missing view, though it throws ClassCastException when the root is not a
      // RelativeLayout.
      RelativeLayout adminToolbar = (RelativeLayout) rootView;

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.settings;
      Button settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new AdminHeaderEnglishBinding((RelativeLayout) rootView, add, adminToolbar, back,
          settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

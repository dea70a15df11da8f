/*
 * View binding for the activity_admin layout. inflate builds the view tree and passes its root to
 * bind. bind looks up five required children by id and wraps them, with the RelativeLayout root,
 * in an immutable holder. If any child is absent, bind throws instead of returning, so a returned
 * holder never has a null field.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivityAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelReorder;

  @NonNull
  public final ViewStub headerStub;

  @NonNull
  public final RecyclerView mainBoardsView;

  @NonNull
  public final LinearLayout reorderLayout;

  @NonNull
  public final Button saveReorder;

  private ActivityAdminBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelReorder,
      @NonNull ViewStub headerStub, @NonNull RecyclerView mainBoardsView,
      @NonNull LinearLayout reorderLayout, @NonNull Button saveReorder) {
    this.rootView = rootView;
    this.cancelReorder = cancelReorder;
    this.headerStub = headerStub;
    this.mainBoardsView = mainBoardsView;
    this.reorderLayout = reorderLayout;
    this.saveReorder = saveReorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no container layout params for the root, and the tree
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and the
    // addView below does the attaching, so attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this block past the return, so control falls to the throw with
    // id still set to the failing id; only the first missing view is named.
    missingId: {
      id = R.id.cancelReorder;
      Button cancelReorder = ViewBindings.findChildViewById(rootView, id);
      if (cancelReorder == null) {
        break missingId;
      }

      id = R.id.headerStub;
      ViewStub headerStub = ViewBindings.findChildViewById(rootView, id);
      if (headerStub == null) {
        break missingId;
      }

      id = R.id.mainBoardsView;
      RecyclerView mainBoardsView = ViewBindings.findChildViewById(rootView, id);
      if (mainBoardsView == null) {
        break missingId;
      }

      id = R.id.reorderLayout;
      LinearLayout reorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reorderLayout == null) {
        break missingId;
      }

      id = R.id.saveReorder;
      Button saveReorder = ViewBindings.findChildViewById(rootView, id);
      if (saveReorder == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAdminBinding((RelativeLayout) rootView, cancelReorder, headerStub,
          mainBoardsView, reorderLayout, saveReorder);
    }
    // getResourceName returns the full package:type/entry form, for example ending in
    // ":id/saveReorder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

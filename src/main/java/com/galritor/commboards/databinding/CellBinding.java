/*
 * Binds an inflated cell view to typed fields. bind looks up the five children by id in a fixed
 * order (edit, grad, image, innerContainer, text) and hands them with the root to the private
 * constructor. Each lookup writes its id into the shared id variable before searching. When one
 * comes back null, the labelled block is left, and that id names the missing view in the
 * exception.
 */
package com.galritor.commboards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;
import com.galritor.commboards.customviews.CellView;

/**
 * Binding for cell: a CellView root with five required views; bind throws if any is absent.
 */
public final class CellBinding implements ViewBinding {
  @NonNull
  private final CellView rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final View grad;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final TextView text;

  private CellBinding(@NonNull CellView rootView, @NonNull ImageView edit, @NonNull View grad,
      @NonNull ImageView image, @NonNull LinearLayout innerContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.edit = edit;
    this.grad = grad;
    this.image = image;
    this.innerContainer = innerContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public CellView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBinding bind(@NonNull View rootView) {
    // Holds the id being looked for. After a break it is the first missing one, e.g. R.id.grad
    // when edit was found but grad was not.
    int id;
    missingId: {
      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.grad;
      View grad = ViewBindings.findChildViewById(rootView, id);
      if (grad == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind fails with a ClassCastException on a root that is not
      // a CellView, even when all five children exist.
      return new CellBinding((CellView) rootView, edit, grad, image, innerContainer, text);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the number-of-columns layout, whose root is a radio group holding eight radio buttons for
 * the column counts three through ten, and exposes each view as a field. Callers either inflate
 * the layout through one of the two inflate overloads or pass an existing view to bind. Both paths
 * end in bind, which looks up every button by ID and builds the binding only when all of them are
 * found. The root group is stored twice: once as the private root and once as the public
 * numColumns field.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

/**
 * A view binding for a radio group representing the number of columns.
 */
public final class LayoutNumberOfColumnsRadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final RadioGroup numColumns;

  @NonNull
  public final RadioButton numColumns10;

  @NonNull
  public final RadioButton numColumns3;

  @NonNull
  public final RadioButton numColumns4;

  @NonNull
  public final RadioButton numColumns5;

  @NonNull
  public final RadioButton numColumns6;

  @NonNull
  public final RadioButton numColumns7;

  @NonNull
  public final RadioButton numColumns8;

  @NonNull
  public final RadioButton numColumns9;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so no argument is null.
   */
  private LayoutNumberOfColumnsRadioGroupBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup numColumns, @NonNull RadioButton numColumns10,
      @NonNull RadioButton numColumns3, @NonNull RadioButton numColumns4,
      @NonNull RadioButton numColumns5, @NonNull RadioButton numColumns6,
      @NonNull RadioButton numColumns7, @NonNull RadioButton numColumns8,
      @NonNull RadioButton numColumns9) {
    this.rootView = rootView;
    this.numColumns = numColumns;
    this.numColumns10 = numColumns10;
    this.numColumns3 = numColumns3;
    this.numColumns4 = numColumns4;
    this.numColumns5 = numColumns5;
    this.numColumns6 = numColumns6;
    this.numColumns7 = numColumns7;
    this.numColumns8 = numColumns8;
    this.numColumns9 = numColumns9;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberOfColumnsRadioGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberOfColumnsRadioGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_number_of_columns_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberOfColumnsRadioGroupBinding bind(@NonNull View rootView) {
    // The root itself is the numColumns group, so it is cast rather than looked up. A root of any
    // other type fails here with a ClassCastException before any ID is checked.
    RadioGroup  rootView1 = (RadioGroup) rootView;

    int id;
    // Each step stores its ID in id before searching. Breaking out of this block therefore leaves
    // id holding the first view that was not found. The checks run in the order 10, 3, 4, 5, 6, 7,
    // 8, 9.
    missingId: {
      id = R.id.numColumns10;
      RadioButton numColumns10 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns10 == null) {
        break missingId;
      }

      id = R.id.numColumns3;
      RadioButton numColumns3 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns3 == null) {
        break missingId;
      }

      id = R.id.numColumns4;
      RadioButton numColumns4 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns4 == null) {
        break missingId;
      }

      id = R.id.numColumns5;
      RadioButton numColumns5 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns5 == null) {
        break missingId;
      }

      id = R.id.numColumns6;
      RadioButton numColumns6 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns6 == null) {
        break missingId;
      }

      id = R.id.numColumns7;
      RadioButton numColumns7 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns7 == null) {
        break missingId;
      }

      id = R.id.numColumns8;
      RadioButton numColumns8 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns8 == null) {
        break missingId;
      }

      id = R.id.numColumns9;
      RadioButton numColumns9 = ViewBindings.findChildViewById(rootView, id);
      if (numColumns9 == null) {
        break missingId;
      }

      return new LayoutNumberOfColumnsRadioGroupBinding((RadioGroup) rootView, rootView1,
          numColumns10, numColumns3, numColumns4, numColumns5, numColumns6, numColumns7,
          numColumns8, numColumns9);
    }
    // Converts the failing ID to its resource name for the exception message. For example, a
    // layout that has numColumns10 and numColumns3 but lacks numColumns4 reports numColumns4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

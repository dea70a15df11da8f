/*
 * Binds the activity_settings layout: a LinearLayout root holding buttons, check boxes, texts, a
 * container, a ViewStub and an included layout. The inflate overloads build the tree and pass it
 * to bind, which looks up each view by id and throws a NullPointerException naming the first one
 * missing. The included columns section is not kept as a plain view. Its root is handed to
 * LayoutNumberOfColumnsRadioGroupBinding.bind, and the resulting nested binding is stored, so
 * callers reach its children through includeColumns.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backup;

  /**
   * Refers to the ViewStub itself; once the stub is inflated, Android removes it from the tree, so
   * this field keeps pointing at the detached stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub headerStub;

  /**
   * A nested binding rather than a View; its root is the view found under the includeColumns id.
   */
  @NonNull
  public final LayoutNumberOfColumnsRadioGroupBinding includeColumns;

  @NonNull
  public final LinearLayout numberOfColumnsContainer;

  @NonNull
  public final TextView numberOfColumnsTitle;

  @NonNull
  public final CheckBox requireCodeForAdmin;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final Button unlockPro;

  @NonNull
  public final CheckBox useMaxVolumeCheckbox;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Button backup,
      @NonNull ViewStub headerStub, @NonNull LayoutNumberOfColumnsRadioGroupBinding includeColumns,
      @NonNull LinearLayout numberOfColumnsContainer, @NonNull TextView numberOfColumnsTitle,
      @NonNull CheckBox requireCodeForAdmin, @NonNull Button reset, @NonNull TextView resetText,
      @NonNull Button unlockPro, @NonNull CheckBox useMaxVolumeCheckbox) {
    this.rootView = rootView;
    this.backup = backup;
    this.headerStub = headerStub;
    this.includeColumns = includeColumns;
    this.numberOfColumnsContainer = numberOfColumnsContainer;
    this.numberOfColumnsTitle = numberOfColumnsTitle;
    this.requireCodeForAdmin = requireCodeForAdmin;
    this.reset = reset;
    this.resetText = resetText;
    this.unlockPro = unlockPro;
    this.useMaxVolumeCheckbox = useMaxVolumeCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching by hand afterwards keeps the
    // returned view the settings root, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backup;
      Button backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.headerStub;
      ViewStub headerStub = ViewBindings.findChildViewById(rootView, id);
      if (headerStub == null) {
        break missingId;
      }

      id = R.id.includeColumns;
      // Looked up as a plain View because its only use is as the root handed to the nested
      // binding's bind below.
      View includeColumns = ViewBindings.findChildViewById(rootView, id);
      if (includeColumns == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything it throws propagates before the
      // numberOfColumnsContainer lookup and every later lookup is made.
      LayoutNumberOfColumnsRadioGroupBinding binding_includeColumns = LayoutNumberOfColumnsRadioGroupBinding.bind(includeColumns);

      id = R.id.numberOfColumnsContainer;
      LinearLayout numberOfColumnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfColumnsContainer == null) {
        break missingId;
      }

      id = R.id.numberOfColumnsTitle;
      TextView numberOfColumnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberOfColumnsTitle == null) {
        break missingId;
      }

      id = R.id.requireCodeForAdmin;
      CheckBox requireCodeForAdmin = ViewBindings.findChildViewById(rootView, id);
      if (requireCodeForAdmin == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.unlockPro;
      Button unlockPro = ViewBindings.findChildViewById(rootView, id);
      if (unlockPro == null) {
        break missingId;
      }

      id = R.id.useMaxVolumeCheckbox;
      CheckBox useMaxVolumeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (useMaxVolumeCheckbox == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the nested binding, not the raw included view,
      // goes into includeColumns.
      return new ActivitySettingsBinding((LinearLayout) rootView, backup, headerStub,
          binding_includeColumns, numberOfColumnsContainer, numberOfColumnsTitle,
          requireCodeForAdmin, reset, resetText, unlockPro, useMaxVolumeCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the left-to-right settings header layout, a relative layout holding a back button, a title
 * text and an info button. Both inflate overloads lead into bind. Bind finds each child by ID and
 * throws, naming the first absent one, if any is missing.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

/**
 * View binding for a header of a settings page with text displaying in LTR.
 */
public final class SettingHeaderLtrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  /**
   * This is the same object as the root, because bind casts the root view instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button info;

  private SettingHeaderLtrBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull RelativeLayout header, @NonNull TextView headerTitle, @NonNull Button info) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.headerTitle = headerTitle;
    this.info = info;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingHeaderLtrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingHeaderLtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added to it below. Passing
    // attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_header_ltr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHeaderLtrBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves the first missing one for the
    // message. The checks run back, then headerTitle, then info.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws a
      // ClassCastException only after back has been found.
      RelativeLayout  header = (RelativeLayout) rootView;

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.info;
      Button info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new SettingHeaderLtrBinding((RelativeLayout) rootView, back, header, headerTitle,
          info);
    }
    // Reports the missing view by its resource name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

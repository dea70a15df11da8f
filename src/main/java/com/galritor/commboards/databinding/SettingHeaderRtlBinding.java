/*
 * Binds the right-to-left settings header layout, a relative layout holding a back button, a title
 * text and an info button. The fields match the left-to-right header's, but the views come from
 * their own layout resource. Every inflate path ends in bind, which throws if a child ID is
 * missing.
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
 * View binding for a header of a settings page with text displaying in RTL.
 */
public final class SettingHeaderRtlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  /**
   * This is the root view itself, cast in bind, and not a separate child.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button info;

  private SettingHeaderRtlBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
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
  public static SettingHeaderRtlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated header has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingHeaderRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and it is added to by hand below. A true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.setting_header_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHeaderRtlBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks (back, headerTitle, info) decides which ID is reported when several
    // are missing. id is set before each search for exactly that purpose.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the root is not a RelativeLayout. It runs
      // after back is found and before the other lookups.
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

      return new SettingHeaderRtlBinding((RelativeLayout) rootView, back, header, headerTitle,
          info);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

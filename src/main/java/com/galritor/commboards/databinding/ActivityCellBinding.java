/*
 * View binding for the activity_cell layout, a scrolling form of about thirty widgets. inflate
 * builds the tree and hands its root to bind, which finds each required child by id in field-name
 * order, wraps the two included layouts in their own binding classes, and builds an immutable
 * holder with the LinearLayout root. The first child that can't be found ends binding with a
 * NullPointerException, so callers get either a fully populated holder or none. Nested views
 * inside the includes are reached through cellInclude and parentsDivider, not through fields here.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;
import com.galritor.commboards.lib.CircleView;

/**
 * All fields are final and set once by the private constructor, which only bind calls; callers get
 * instances from inflate or bind.
 */
public final class ActivityCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The colour-named CircleView fields (blue, green, greenLight, grey, purple, red, white, yellow)
   * are separate views, each looked up by its own id, and any one of them missing fails the whole
   * bind.
   */
  @NonNull
  public final CircleView blue;

  @NonNull
  public final LinearLayout cardName;

  @NonNull
  public final TextView cellBgStyle;

  @NonNull
  public final TextView cellCategory;

  /**
   * This reference stays pointing at the ViewStub itself; once the stub is inflated, the framework
   * replaces it in its parent, so the inflated content must come from the view that inflate()
   * returns.
   */
  @NonNull
  public final ViewStub cellHeaderViewStub;

  @NonNull
  public final TextView cellImage;

  /**
   * A nested binding, not a View: bind finds the include's root view by id and passes it to
   * CellBinding.bind, so the included layout's children are reached through this object.
   */
  @NonNull
  public final CellBinding cellInclude;

  @NonNull
  public final TextView cellName;

  @NonNull
  public final TextView cellOptions;

  @NonNull
  public final TextView cellSound;

  @NonNull
  public final Button changeSound;

  @NonNull
  public final LinearLayout colorSelection;

  @NonNull
  public final Button fromBank;

  @NonNull
  public final Button fromCamera;

  @NonNull
  public final Button fromGallery;

  @NonNull
  public final CircleView green;

  @NonNull
  public final CircleView greenLight;

  @NonNull
  public final CircleView grey;

  @NonNull
  public final EditText name;

  @NonNull
  public final CheckBox parentCheck;

  @NonNull
  public final RecyclerView parents;

  /**
   * Holds the included divider layout's binding, built the same way as cellInclude.
   */
  @NonNull
  public final DividerBinding parentsDivider;

  @NonNull
  public final CheckBox playAndWrite;

  @NonNull
  public final Button playSound;

  @NonNull
  public final TextView preview;

  @NonNull
  public final CircleView purple;

  @NonNull
  public final CircleView red;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RelativeLayout soundContainer;

  @NonNull
  public final CircleView white;

  @NonNull
  public final CircleView yellow;

  /**
   * Takes every view already resolved; it does no lookups or checks of its own, so the non-null
   * guarantee rests on bind.
   */
  private ActivityCellBinding(@NonNull LinearLayout rootView, @NonNull CircleView blue,
      @NonNull LinearLayout cardName, @NonNull TextView cellBgStyle,
      @NonNull TextView cellCategory, @NonNull ViewStub cellHeaderViewStub,
      @NonNull TextView cellImage, @NonNull CellBinding cellInclude, @NonNull TextView cellName,
      @NonNull TextView cellOptions, @NonNull TextView cellSound, @NonNull Button changeSound,
      @NonNull LinearLayout colorSelection, @NonNull Button fromBank, @NonNull Button fromCamera,
      @NonNull Button fromGallery, @NonNull CircleView green, @NonNull CircleView greenLight,
      @NonNull CircleView grey, @NonNull EditText name, @NonNull CheckBox parentCheck,
      @NonNull RecyclerView parents, @NonNull DividerBinding parentsDivider,
      @NonNull CheckBox playAndWrite, @NonNull Button playSound, @NonNull TextView preview,
      @NonNull CircleView purple, @NonNull CircleView red, @NonNull ScrollView scroll,
      @NonNull RelativeLayout soundContainer, @NonNull CircleView white,
      @NonNull CircleView yellow) {
    this.rootView = rootView;
    this.blue = blue;
    this.cardName = cardName;
    this.cellBgStyle = cellBgStyle;
    this.cellCategory = cellCategory;
    this.cellHeaderViewStub = cellHeaderViewStub;
    this.cellImage = cellImage;
    this.cellInclude = cellInclude;
    this.cellName = cellName;
    this.cellOptions = cellOptions;
    this.cellSound = cellSound;
    this.changeSound = changeSound;
    this.colorSelection = colorSelection;
    this.fromBank = fromBank;
    this.fromCamera = fromCamera;
    this.fromGallery = fromGallery;
    this.green = green;
    this.greenLight = greenLight;
    this.grey = grey;
    this.name = name;
    this.parentCheck = parentCheck;
    this.parents = parents;
    this.parentsDivider = parentsDivider;
    this.playAndWrite = playAndWrite;
    this.playSound = playSound;
    this.preview = preview;
    this.purple = purple;
    this.red = red;
    this.scroll = scroll;
    this.soundContainer = soundContainer;
    this.white = white;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens only through the explicit
    // addView, so a true flag needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each null check breaks out of this labelled block and skips the final return, which leaves
    // id holding the id that failed for the throw below.
    missingId: {
      id = R.id.blue;
      CircleView blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.card_name;
      LinearLayout cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cell_bg_style;
      TextView cellBgStyle = ViewBindings.findChildViewById(rootView, id);
      if (cellBgStyle == null) {
        break missingId;
      }

      id = R.id.cell_category;
      TextView cellCategory = ViewBindings.findChildViewById(rootView, id);
      if (cellCategory == null) {
        break missingId;
      }

      id = R.id.cellHeaderViewStub;
      ViewStub cellHeaderViewStub = ViewBindings.findChildViewById(rootView, id);
      if (cellHeaderViewStub == null) {
        break missingId;
      }

      id = R.id.cell_image;
      TextView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.cellInclude;
      // The include's root is fetched as a plain View because only CellBinding needs its concrete
      // type.
      View cellInclude = ViewBindings.findChildViewById(rootView, id);
      if (cellInclude == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before the later lookups, so anything
      // CellBinding.bind throws comes out before the remaining ids are checked.
      CellBinding binding_cellInclude = CellBinding.bind(cellInclude);

      id = R.id.cell_name;
      TextView cellName = ViewBindings.findChildViewById(rootView, id);
      if (cellName == null) {
        break missingId;
      }

      id = R.id.cell_options;
      TextView cellOptions = ViewBindings.findChildViewById(rootView, id);
      if (cellOptions == null) {
        break missingId;
      }

      id = R.id.cell_sound;
      TextView cellSound = ViewBindings.findChildViewById(rootView, id);
      if (cellSound == null) {
        break missingId;
      }

      id = R.id.changeSound;
      Button changeSound = ViewBindings.findChildViewById(rootView, id);
      if (changeSound == null) {
        break missingId;
      }

      id = R.id.colorSelection;
      LinearLayout colorSelection = ViewBindings.findChildViewById(rootView, id);
      if (colorSelection == null) {
        break missingId;
      }

      id = R.id.fromBank;
      Button fromBank = ViewBindings.findChildViewById(rootView, id);
      if (fromBank == null) {
        break missingId;
      }

      id = R.id.fromCamera;
      Button fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = R.id.fromGallery;
      Button fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      id = R.id.green;
      CircleView green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }

      id = R.id.green_light;
      CircleView greenLight = ViewBindings.findChildViewById(rootView, id);
      if (greenLight == null) {
        break missingId;
      }

      id = R.id.grey;
      CircleView grey = ViewBindings.findChildViewById(rootView, id);
      if (grey == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent_check;
      CheckBox parentCheck = ViewBindings.findChildViewById(rootView, id);
      if (parentCheck == null) {
        break missingId;
      }

      id = R.id.parents;
      RecyclerView parents = ViewBindings.findChildViewById(rootView, id);
      if (parents == null) {
        break missingId;
      }

      id = R.id.parentsDivider;
      // The divider include is found by its own id on the include tag, then bound like
      // cellInclude.
      View parentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (parentsDivider == null) {
        break missingId;
      }
      // The DividerBinding, not the raw view, is what goes into the holder's parentsDivider field.
      DividerBinding binding_parentsDivider = DividerBinding.bind(parentsDivider);

      id = R.id.play_and_write;
      CheckBox playAndWrite = ViewBindings.findChildViewById(rootView, id);
      if (playAndWrite == null) {
        break missingId;
      }

      id = R.id.playSound;
      Button playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.purple;
      CircleView purple = ViewBindings.findChildViewById(rootView, id);
      if (purple == null) {
        break missingId;
      }

      id = R.id.red;
      CircleView red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.soundContainer;
      RelativeLayout soundContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundContainer == null) {
        break missingId;
      }

      id = R.id.white;
      CircleView white = ViewBindings.findChildViewById(rootView, id);
      if (white == null) {
        break missingId;
      }

      id = R.id.yellow;
      CircleView yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the cast requires the layout root to
      // be a LinearLayout, or ClassCastException is thrown.
      return new ActivityCellBinding((LinearLayout) rootView, blue, cardName, cellBgStyle,
          cellCategory, cellHeaderViewStub, cellImage, binding_cellInclude, cellName, cellOptions,
          cellSound, changeSound, colorSelection, fromBank, fromCamera, fromGallery, green,
          greenLight, grey, name, parentCheck, parents, binding_parentsDivider, playAndWrite,
          playSound, preview, purple, red, scroll, soundContainer, white, yellow);
    }
    // Converts the failing numeric id into its full resource name so the exception names the view,
    // such as one ending in ":id/yellow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the activity_language layout in one object, so callers reach each language
 * label, its container, the title text, the logo and the languages container through typed final
 * fields instead of repeated id lookups. Callers get an instance from either inflate overload,
 * which builds the view tree and hands it to bind, or by calling bind on a tree they already hold.
 * bind looks up all twenty-three child views in a fixed order. It either returns a binding holding
 * all of them or throws naming the first id it could not find, so a returned binding never holds a
 * null field.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and reached only through getRoot; bind casts it to
   * FrameLayout, so this binding fits only a layout whose top element is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView arabic;

  @NonNull
  public final LinearLayout arabicContainer;

  @NonNull
  public final TextView chinese;

  @NonNull
  public final LinearLayout chineseContainer;

  @NonNull
  public final TextView chooseLanguage;

  @NonNull
  public final TextView english;

  @NonNull
  public final LinearLayout englishContainer;

  @NonNull
  public final TextView france;

  @NonNull
  public final LinearLayout frenchContainer;

  @NonNull
  public final TextView german;

  @NonNull
  public final LinearLayout germanContainer;

  @NonNull
  public final TextView hebrew;

  @NonNull
  public final LinearLayout hebrewContainer;

  @NonNull
  public final TextView korean;

  @NonNull
  public final LinearLayout koreanContainer;

  @NonNull
  public final LinearLayout languagesContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView porto;

  @NonNull
  public final LinearLayout portoContainer;

  @NonNull
  public final TextView russian;

  @NonNull
  public final LinearLayout russianContainer;

  @NonNull
  public final TextView spanish;

  @NonNull
  public final LinearLayout spanishContainer;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked for
   * null; the constructor just stores each argument in the field of the same name and does no
   * checking of its own.
   */
  private ActivityLanguageBinding(@NonNull FrameLayout rootView, @NonNull TextView arabic,
      @NonNull LinearLayout arabicContainer, @NonNull TextView chinese,
      @NonNull LinearLayout chineseContainer, @NonNull TextView chooseLanguage,
      @NonNull TextView english, @NonNull LinearLayout englishContainer, @NonNull TextView france,
      @NonNull LinearLayout frenchContainer, @NonNull TextView german,
      @NonNull LinearLayout germanContainer, @NonNull TextView hebrew,
      @NonNull LinearLayout hebrewContainer, @NonNull TextView korean,
      @NonNull LinearLayout koreanContainer, @NonNull LinearLayout languagesContainer,
      @NonNull ImageView logo, @NonNull TextView porto, @NonNull LinearLayout portoContainer,
      @NonNull TextView russian, @NonNull LinearLayout russianContainer, @NonNull TextView spanish,
      @NonNull LinearLayout spanishContainer) {
    this.rootView = rootView;
    this.arabic = arabic;
    this.arabicContainer = arabicContainer;
    this.chinese = chinese;
    this.chineseContainer = chineseContainer;
    this.chooseLanguage = chooseLanguage;
    this.english = english;
    this.englishContainer = englishContainer;
    this.france = france;
    this.frenchContainer = frenchContainer;
    this.german = german;
    this.germanContainer = germanContainer;
    this.hebrew = hebrew;
    this.hebrewContainer = hebrewContainer;
    this.korean = korean;
    this.koreanContainer = koreanContainer;
    this.languagesContainer = languagesContainer;
    this.logo = logo;
    this.porto = porto;
    this.portoContainer = portoContainer;
    this.russian = russian;
    this.russianContainer = russianContainer;
    this.spanish = spanish;
    this.spanishContainer = spanishContainer;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is still
    // used to build the root's layout params, and attaching by hand afterwards makes inflate
    // return the layout root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; each step sets it before the lookup, so after a
    // break it names exactly the view that was missing.
    int id;
    // Labeled block used as the single exit for failure: any missing view breaks out to the throw
    // below, while full success returns from inside the block, so code after the block runs only
    // on failure.
    missingId: {
      // Lookups run in alphabetical order of id name and stop at the first miss; if both chinese
      // and english are absent, the exception names chinese because it is checked first.
      // findChildViewById searches the views below rootView, and its generic result takes the
      // variable's type, so a view with this id but another class fails with ClassCastException
      // rather than the missing-id exception.
      id = R.id.arabic;
      TextView arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.arabicContainer;
      LinearLayout arabicContainer = ViewBindings.findChildViewById(rootView, id);
      if (arabicContainer == null) {
        break missingId;
      }

      id = R.id.chinese;
      TextView chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.chineseContainer;
      LinearLayout chineseContainer = ViewBindings.findChildViewById(rootView, id);
      if (chineseContainer == null) {
        break missingId;
      }

      id = R.id.chooseLanguage;
      TextView chooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguage == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.englishContainer;
      LinearLayout englishContainer = ViewBindings.findChildViewById(rootView, id);
      if (englishContainer == null) {
        break missingId;
      }

      id = R.id.france;
      TextView france = ViewBindings.findChildViewById(rootView, id);
      if (france == null) {
        break missingId;
      }

      id = R.id.frenchContainer;
      LinearLayout frenchContainer = ViewBindings.findChildViewById(rootView, id);
      if (frenchContainer == null) {
        break missingId;
      }

      id = R.id.german;
      TextView german = ViewBindings.findChildViewById(rootView, id);
      if (german == null) {
        break missingId;
      }

      id = R.id.germanContainer;
      LinearLayout germanContainer = ViewBindings.findChildViewById(rootView, id);
      if (germanContainer == null) {
        break missingId;
      }

      id = R.id.hebrew;
      TextView hebrew = ViewBindings.findChildViewById(rootView, id);
      if (hebrew == null) {
        break missingId;
      }

      id = R.id.hebrewContainer;
      LinearLayout hebrewContainer = ViewBindings.findChildViewById(rootView, id);
      if (hebrewContainer == null) {
        break missingId;
      }

      id = R.id.korean;
      TextView korean = ViewBindings.findChildViewById(rootView, id);
      if (korean == null) {
        break missingId;
      }

      id = R.id.koreanContainer;
      LinearLayout koreanContainer = ViewBindings.findChildViewById(rootView, id);
      if (koreanContainer == null) {
        break missingId;
      }

      id = R.id.languagesContainer;
      LinearLayout languagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (languagesContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.porto;
      TextView porto = ViewBindings.findChildViewById(rootView, id);
      if (porto == null) {
        break missingId;
      }

      id = R.id.portoContainer;
      LinearLayout portoContainer = ViewBindings.findChildViewById(rootView, id);
      if (portoContainer == null) {
        break missingId;
      }

      id = R.id.russian;
      TextView russian = ViewBindings.findChildViewById(rootView, id);
      if (russian == null) {
        break missingId;
      }

      id = R.id.russianContainer;
      LinearLayout russianContainer = ViewBindings.findChildViewById(rootView, id);
      if (russianContainer == null) {
        break missingId;
      }

      id = R.id.spanish;
      TextView spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      id = R.id.spanishContainer;
      LinearLayout spanishContainer = ViewBindings.findChildViewById(rootView, id);
      if (spanishContainer == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups succeed. The FrameLayout cast comes last, so a
      // tree missing a view reports the missing id even if its root has another type, while a
      // complete tree with a different root type throws ClassCastException.
      return new ActivityLanguageBinding((FrameLayout) rootView, arabic, arabicContainer, chinese,
          chineseContainer, chooseLanguage, english, englishContainer, france, frenchContainer,
          german, germanContainer, hebrew, hebrewContainer, korean, koreanContainer,
          languagesContainer, logo, porto, portoContainer, russian, russianContainer, spanish,
          spanishContainer);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view readably, for example ending in id/chinese.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the @NonNull promise of bind holds for every result it
    // does return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the validation question layout: a linear layout with a question text, an editable result
 * field, an error text and a done button. Callers inflate the layout or bind an existing view.
 * Bind resolves all four children and builds the binding only once every one is found; otherwise
 * it throws, naming the missing ID.
 */
package com.galritor.commboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galritor.commboards.R;

/**
 * ViewBinding for a validation question.
 */
public final class ValidationQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView mathQuestion;

  @NonNull
  public final EditText result;

  private ValidationQuestionBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull TextView error, @NonNull TextView mathQuestion, @NonNull EditText result) {
    this.rootView = rootView;
    this.done = done;
    this.error = error;
    this.mathQuestion = mathQuestion;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is added below. A true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.validation_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order done, error, mathQuestion, result. id keeps the ID being searched,
    // so when several views are absent, the earliest one in this order is reported.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.mathQuestion;
      TextView mathQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mathQuestion == null) {
        break missingId;
      }

      id = R.id.result;
      EditText result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws a ClassCastException
      // only when all four children were found.
      return new ValidationQuestionBinding((LinearLayout) rootView, done, error, mathQuestion,
          result);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the contact_component layout to typed fields for its twelve required child views, one
 * of them a nested ConstraintLayout kept apart from the root. Either inflate method produces the
 * layout's root view and passes it to bind. bind resolves the ids in a fixed order and constructs
 * the object only if all of them are found, so no public field of an instance is null. The first
 * unresolved id ends the process with a NullPointerException carrying that id's resource name.
 */
package com.oblanor.oblanor_android_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.oblanor.oblanor_android_sdk.R;

import androidx.viewbinding.ViewBinding;
public final class ContactComponentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialAutoCompleteTextView atvPersonTitle;

  public final ConstraintLayout clComponentSubRoot;

  public final AppCompatEditText etAlternatePhoneNumber;

  public final AppCompatEditText etEmail;

  public final AppCompatEditText etFirstName;

  public final AppCompatEditText etLastName;

  public final AppCompatEditText etPhoneNumber;

  public final AppCompatImageView ivEmailValidatedCheck;

  public final AppCompatImageView ivTooltip;

  public final ProgressBar pbEmailLoader;

  public final TextInputLayout tilPersonTitleDropDown;

  public final AppCompatTextView tvTitle;

  /**
   * Takes the views by position, and several parameters share a type: five AppCompatEditText and
   * two AppCompatImageView. Swapping two of them in the call at the end of bind would still
   * compile but would store etFirstName's view in the etEmail field, for example.
   */
  private ContactComponentBinding(ConstraintLayout rootView,
      MaterialAutoCompleteTextView atvPersonTitle,
      ConstraintLayout clComponentSubRoot,
      AppCompatEditText etAlternatePhoneNumber, AppCompatEditText etEmail,
      AppCompatEditText etFirstName, AppCompatEditText etLastName,
      AppCompatEditText etPhoneNumber, AppCompatImageView ivEmailValidatedCheck,
      AppCompatImageView ivTooltip, ProgressBar pbEmailLoader,
      TextInputLayout tilPersonTitleDropDown, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.atvPersonTitle = atvPersonTitle;
    this.clComponentSubRoot = clComponentSubRoot;
    this.etAlternatePhoneNumber = etAlternatePhoneNumber;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.ivEmailValidatedCheck = ivEmailValidatedCheck;
    this.ivTooltip = ivTooltip;
    this.pbEmailLoader = pbEmailLoader;
    this.tilPersonTitleDropDown = tilPersonTitleDropDown;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind receives the layout's own root; the
    // attached form of LayoutInflater.inflate returns parent instead.
    View root = inflater.inflate(R.layout.contact_component, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactComponentBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names exactly the view that was
    // missing. Lookups run in the order of the field list, which decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.atvPersonTitle;
      // The cast checks the found view's class: a view with this id but of another type throws
      // ClassCastException rather than taking the missing-id path.
      MaterialAutoCompleteTextView atvPersonTitle = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvPersonTitle == null) {
        break missingId;
      }

      id = R.id.clComponentSubRoot;
      ConstraintLayout clComponentSubRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clComponentSubRoot == null) {
        break missingId;
      }

      id = R.id.etAlternatePhoneNumber;
      AppCompatEditText etAlternatePhoneNumber = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAlternatePhoneNumber == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      AppCompatEditText etFirstName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      AppCompatEditText etLastName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      AppCompatEditText etPhoneNumber = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivEmailValidatedCheck;
      AppCompatImageView ivEmailValidatedCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmailValidatedCheck == null) {
        break missingId;
      }

      id = R.id.ivTooltip;
      AppCompatImageView ivTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.pbEmailLoader;
      // ProgressBar is a platform widget rather than an AppCompat one, so the view with this id
      // passes the cast when it is a ProgressBar or a subclass of it.
      ProgressBar pbEmailLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbEmailLoader == null) {
        break missingId;
      }

      id = R.id.tilPersonTitleDropDown;
      TextInputLayout tilPersonTitleDropDown = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPersonTitleDropDown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable after all twelve checks pass; bind accepts any View but fails here with
      // ClassCastException unless the root is a ConstraintLayout.
      return new ContactComponentBinding((ConstraintLayout) rootView, atvPersonTitle,
          clComponentSubRoot, etAlternatePhoneNumber, etEmail, etFirstName, etLastName,
          etPhoneNumber, ivEmailValidatedCheck, ivTooltip, pbEmailLoader, tilPersonTitleDropDown,
          tvTitle);
    }
    // Resolves the numeric id to its full resource name so the message identifies the view in the
    // layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the count-down layout directly into a CustomCountDownLayout. It then checks, one after
 * another, that the day, hour, minute and second text views and the click view exist, and it stops
 * with the resource name of the first one that is missing.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomCountDownLayout;
import se.soltador.app.prod.R;

public final class LayoutCountDownBinding implements ViewBinding {

  // Inflates the layout into the parent and only verifies that the required child views exist.
  @NonNull
  public static void inflate(@NonNull final LayoutInflater inflater,
      @NonNull final CustomCountDownLayout parent) {
    // Passing the parent as root attaches the inflated children to it, so the lookups below can
    // search the parent itself.
    inflater.inflate(R.layout.layout_count_down, parent);
    // id is reassigned before each lookup so that, when a check fails, it still holds the view
    // that was missing; for example, if the hours view is absent, id is R.id.textCountDownHours
    // when the exception is built.
    int id = R.id.textCountDownDays;
    AppCompatTextView textCountDownDays = ViewBindings.findChildViewById(parent, id);
    if (textCountDownDays != null) {
      id = R.id.textCountDownHours;
      AppCompatTextView textCountDownHours = ViewBindings.findChildViewById(parent, id);
      if (textCountDownHours != null) {
        id = R.id.textCountDownMinutes;
        AppCompatTextView textCountDownMinutes = ViewBindings.findChildViewById(parent, id);
        if (textCountDownMinutes != null) {
          id = R.id.textCountDownSeconds;
          AppCompatTextView textCountDownSeconds = ViewBindings.findChildViewById(parent, id);
          if (textCountDownSeconds != null) {
            id = R.id.viewCountDownClick;
            View viewCountDownClick = ViewBindings.findChildViewById(parent, id);
            if (viewCountDownClick != null) {
              return;
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(parent.getResources().getResourceName(id)));
  }

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}

/*
 * Binds one week-day schedule row. bind looks up the day text, the intervals text and the divider
 * inside an already inflated root. It wraps them in a binding, with the root cast to
 * ConstraintLayout, and getRoot returns that root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.prod.R;

public final class LayoutDetailsWeekDayScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView intervalsText;

  @NonNull
  public final View dividerView;

  public LayoutDetailsWeekDayScheduleBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final AppCompatTextView dayText,
      @NonNull final AppCompatTextView intervalsText,
      @NonNull final View dividerView) {
    this.rootLayout = rootLayout;
    this.dayText = dayText;
    this.intervalsText = intervalsText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static LayoutDetailsWeekDayScheduleBinding bind(@NonNull final View rootView) {
    // Lookups run in a fixed order and stop at the first miss; id always holds the id of the view
    // just searched, so the exception names that view.
    int id = R.id.textWeekDayScheduleDay;
    AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
    if (dayText != null) {
      id = R.id.textWeekDayScheduleIntervals;
      AppCompatTextView intervalsText = ViewBindings.findChildViewById(rootView, id);
      if (intervalsText != null) {
        id = R.id.viewWeekDayScheduleDivider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
          // The cast requires the row's root to be a ConstraintLayout; any other root type throws
          // ClassCastException here, after all three children were found.
          return new LayoutDetailsWeekDayScheduleBinding((ConstraintLayout) rootView,
              dayText, intervalsText, dividerView);
        }
      }
    }
    // For example, if the intervals text is missing, id is R.id.textWeekDayScheduleIntervals, and
    // its resource name ends the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

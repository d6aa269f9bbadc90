/*
 * Holds the views of one row: seven nested LayoutDetailsWeekDayScheduleBinding objects, one per
 * layoutDay field, next to a title, an icon, a background View and a ConstraintLayout Group. Only
 * a constructor is given, so the caller must build the seven nested bindings first and pass them
 * in order, layoutDay1 to layoutDay7. getRoot returns only the outer ConstraintLayout, not any
 * nested root.
 */
package se.soltador.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ItemListGenericWorkScheduleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so setting
     * this one field can show or hide several views at once. The referenced views are not listed
     * in this class.
     */
    @NonNull
    public final Group groupSchedule;
    @NonNull
    public final AppCompatImageView imageIcon;
    /**
     * These fields hold nested bindings rather than views, so reach a nested view through its
     * binding; for example, layoutDay1.getRoot() gives the first one's root.
     */
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay1;
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay2;
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay3;
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay4;
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay5;
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay6;
    @NonNull
    public final LayoutDetailsWeekDayScheduleBinding layoutDay7;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final View viewBackground;

    public ItemListGenericWorkScheduleBinding(@NonNull final ConstraintLayout rootView, @NonNull final Group groupSchedule, @NonNull final AppCompatImageView imageIcon, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay1, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay2, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay3, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay4, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay5, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay6, @NonNull final LayoutDetailsWeekDayScheduleBinding layoutDay7, @NonNull final AppCompatTextView textTitle, @NonNull final View viewBackground) {
        this.rootView = rootView;
        this.groupSchedule = groupSchedule;
        this.imageIcon = imageIcon;
        this.layoutDay1 = layoutDay1;
        this.layoutDay2 = layoutDay2;
        this.layoutDay3 = layoutDay3;
        this.layoutDay4 = layoutDay4;
        this.layoutDay5 = layoutDay5;
        this.layoutDay6 = layoutDay6;
        this.layoutDay7 = layoutDay7;
        this.textTitle = textTitle;
        this.viewBackground = viewBackground;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Gives typed access to the views of a search result row. The static inflate builds
 * R.layout.item_list_result without attaching it, then looks up twenty-two child IDs in a fixed
 * order. Sixteen of the found views become final fields. Four barriers, an arrow image and a
 * new-services RecyclerView are only checked for presence. The first absent ID stops the search
 * and is reported by resource name in a NullPointerException. Otherwise the constructor stores
 * each view, and getRoot returns the ConstraintLayout root.
 */
package se.soltador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.soltador.app.component.CustomRatingAverageLayout;
import se.soltador.app.prod.R;

public final class ItemListResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.composeBookingSlots. Being a ComposeView, its content is supplied through a
   * Compose setContent call rather than by child views in the layout.
   */
  @NonNull
  public final ComposeView bookingSlots;

  /**
   * Found under R.id.imageItemResultLogo; the field name differs from the ID.
   */
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CustomRatingAverageLayout ratingAverage;

  /**
   * Found under R.id.tagsCompose; a second ComposeView host.
   */
  @NonNull
  public final ComposeView tags;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView distanceAddress;

  @NonNull
  public final AppCompatTextView firstAvailableTime;

  @NonNull
  public final AppCompatTextView name;

  /**
   * This field and the other View-typed background fields are stored without a cast, so any view
   * class is accepted for them. The typed fields are cast and throw ClassCastException on a
   * mismatch.
   */
  @NonNull
  public final View backgroundLogo;

  @NonNull
  public final View backgroundTopImage;

  @NonNull
  public final View leftBackgroundImage;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final View rightBackgroundImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final AppCompatImageView topImage;

  /**
   * Found under R.id.viewItemResultsBackground, which has Results in the plural, unlike the
   * sibling viewItemResult IDs.
   */
  @NonNull
  public final View resultsBackground;

  /**
   * Parameter order matches the argument list in inflate. Many parameters share a type, so
   * swapping two image views or two text views still compiles but binds the wrong view to a field.
   */
  public ItemListResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bookingSlots, @NonNull AppCompatImageView logo,
      @NonNull CustomRatingAverageLayout ratingAverage, @NonNull ComposeView tags,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView distanceAddress,
      @NonNull AppCompatTextView firstAvailableTime, @NonNull AppCompatTextView name,
      @NonNull View backgroundLogo, @NonNull View backgroundTopImage,
      @NonNull View leftBackgroundImage, @NonNull AppCompatImageView leftImage,
      @NonNull View rightBackgroundImage, @NonNull AppCompatImageView rightImage,
      @NonNull AppCompatImageView topImage, @NonNull View resultsBackground) {
    this.rootView = rootView;
    this.bookingSlots = bookingSlots;
    this.logo = logo;
    this.ratingAverage = ratingAverage;
    this.tags = tags;
    this.description = description;
    this.distanceAddress = distanceAddress;
    this.firstAvailableTime = firstAvailableTime;
    this.name = name;
    this.backgroundLogo = backgroundLogo;
    this.backgroundTopImage = backgroundTopImage;
    this.leftBackgroundImage = leftBackgroundImage;
    this.leftImage = leftImage;
    this.rightBackgroundImage = rightBackgroundImage;
    this.rightImage = rightImage;
    this.topImage = topImage;
    this.resultsBackground = resultsBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater use the parent only to build layout
   * parameters; it does not add the row to the parent. With a null parent, the root gets no
   * parent-derived layout parameters.
   */
  @NonNull
  public static ItemListResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_list_result, parent, false);

    int id;
    missingId: {
      // The four barriers are looked up only to confirm they exist; none of them reaches the
      // constructor.
      id = R.id.barrierItemResultImages;
      Barrier barrierItemResultImages = (Barrier) ViewBindings.findChildViewById(root, id);
      if (barrierItemResultImages == null) {
        break missingId;
      }

      id = R.id.barrierItemResultNewServices;
      Barrier barrierItemResultNewServices = (Barrier) ViewBindings.findChildViewById(root, id);
      if (barrierItemResultNewServices == null) {
        break missingId;
      }

      id = R.id.barrierItemResultTags;
      Barrier barrierItemResultTags = (Barrier) ViewBindings.findChildViewById(root, id);
      if (barrierItemResultTags == null) {
        break missingId;
      }

      id = R.id.barrierItemResultTextInfo;
      Barrier barrierItemResultTextInfo = (Barrier) ViewBindings.findChildViewById(root, id);
      if (barrierItemResultTextInfo == null) {
        break missingId;
      }

      id = R.id.composeBookingSlots;
      ComposeView bookingSlots = (ComposeView) ViewBindings.findChildViewById(root, id);
      if (bookingSlots == null) {
        break missingId;
      }

      // The arrow image is required, but it is not stored in any field.
      id = R.id.imageItemResultArrow;
      AppCompatImageView imageItemResultArrow = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (imageItemResultArrow == null) {
        break missingId;
      }

      id = R.id.imageItemResultLogo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ratingAverageLayoutItemResult;
      CustomRatingAverageLayout ratingAverage = (CustomRatingAverageLayout) ViewBindings.findChildViewById(root, id);
      if (ratingAverage == null) {
        break missingId;
      }

      // The new-services RecyclerView is required but not stored, so the binding exposes no field
      // for it.
      id = R.id.recyclerViewItemResultNewServices;
      RecyclerView recyclerViewItemResultNewServices = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerViewItemResultNewServices == null) {
        break missingId;
      }

      id = R.id.tagsCompose;
      ComposeView tags = (ComposeView) ViewBindings.findChildViewById(root, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.textItemResultDescription;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.textItemResultDistanceAddress;
      AppCompatTextView distanceAddress = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (distanceAddress == null) {
        break missingId;
      }

      id = R.id.textItemResultFirstAvailableTime;
      AppCompatTextView firstAvailableTime = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (firstAvailableTime == null) {
        break missingId;
      }

      // Found under R.id.textItemResultName and stored as the name field.
      id = R.id.textItemResultName;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.viewItemResultBackgroundLogo;
      View backgroundLogo = ViewBindings.findChildViewById(root, id);
      if (backgroundLogo == null) {
        break missingId;
      }

      id = R.id.viewItemResultBackgroundTopImage;
      View backgroundTopImage = ViewBindings.findChildViewById(root, id);
      if (backgroundTopImage == null) {
        break missingId;
      }

      id = R.id.viewItemResultLeftBackgroundImage;
      View leftBackgroundImage = ViewBindings.findChildViewById(root, id);
      if (leftBackgroundImage == null) {
        break missingId;
      }

      id = R.id.viewItemResultLeftImage;
      AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.viewItemResultRightBackgroundImage;
      View rightBackgroundImage = ViewBindings.findChildViewById(root, id);
      if (rightBackgroundImage == null) {
        break missingId;
      }

      id = R.id.viewItemResultRightImage;
      AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.viewItemResultTopImage;
      AppCompatImageView topImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.viewItemResultsBackground;
      View resultsBackground = ViewBindings.findChildViewById(root, id);
      if (resultsBackground == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise it throws
      // ClassCastException after all the lookups have passed.
      return new ItemListResultBinding((ConstraintLayout) root, bookingSlots, logo, ratingAverage,
          tags, description, distanceAddress, firstAvailableTime, name, backgroundLogo,
          backgroundTopImage, leftBackgroundImage, leftImage, rightBackgroundImage, rightImage,
          topImage, resultsBackground);
    }
    // Example: if every view except textItemResultName is present, the first thirteen checks pass.
    // The break then leaves id at R.id.textItemResultName, and the message ends with that resource
    // name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Captures the size, color, shape and modifier of a skeleton placeholder and reruns one of two
 * SkeletonBox composables with them when invoked with a Composer. Variant 0 calls the one in
 * BokaSkeletonKt and variant 1 the one in SkeletonKt. The two constructors take the same values in
 * different orders, and the one used sets the variant.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.soltador.design.components.skeleton.BokaSkeletonKt;
import se.soltador.design.mp.components.skeleton.SkeletonKt;

public final class SkeletonLambda implements Function2 {
   public final int variant;
   public final float width;
   public final float height;
   public final Modifier modifier;
   /**
    * Color as a long, passed through unchanged to either SkeletonBox.
    */
   public final long color;
   public final Shape shape;
   public final int changed;
   public final int defaults;

   public SkeletonLambda(float width, float height, Modifier modifier, long color, Shape shape, int changed, int defaults) {
      this.variant = 0;
      this.width = width;
      this.height = height;
      this.modifier = modifier;
      this.color = color;
      this.shape = shape;
      this.changed = changed;
      this.defaults = defaults;
   }

   public SkeletonLambda(Modifier modifier, Shape shape, long color, float width, float height, int changed, int defaults) {
      this.variant = 1;
      this.modifier = modifier;
      this.shape = shape;
      this.color = color;
      this.width = width;
      this.height = height;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // The flags are the stored changed value with the lowest bit set, so 2 becomes 3,
            // while defaults goes through as is.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // The arguments follow the SkeletonBox parameter order, not field order: sizes, flags,
            // defaults, color, then composer, modifier and shape.
            BokaSkeletonKt.SkeletonBox(this.width, this.height, updatedChanged, this.defaults, this.color, composer, this.modifier, this.shape);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // Same arguments as variant 0; only the target function differs.
            SkeletonKt.SkeletonBox(this.width, this.height, updatedChanged, this.defaults, this.color, composer, this.modifier, this.shape);
            return Unit.INSTANCE;
         }
      }
   }
}

package atd.u;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Color 0 is fully transparent ARGB, so each call makes that outline shadow component invisible.
 */
public final class BottomAppBarCompat {
    public static void resetAmbientShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void resetSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}

/*
 * Renders home screen content in one of three modes, chosen by mode. Mode 0 lays out a column with
 * a title and one clickable card per place. The other two modes each draw one gallery image for a
 * page index. Every click handler is kept in the composer's slot table through composer.z() and
 * composer.s(). It is rebuilt only when onItemClick, the place or list, or the page reports a
 * change.
 */
package se.soltador.app.screen.home

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import coil.compose.SingletonAsyncImageKt
import composeutil.ComposeNodeUtil
import gallery.GalleryClickLambda
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.booking.checkout.CheckoutActionLambda
import se.soltador.app.screen.place.details.ui.ContentImageGalleryKt
import se.soltador.app.screen.place.details.ui.PlaceImageGalleryKt
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.components.CardKt
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.Modifier_clickable_extKt
import se.soltador.app.prod.R

/**
 * mode picks which body invoke runs. Only the gallery modes read places, indexing it by page; mode
 * 0 takes its list from invoke's argument.
 */
class HomeContentLambda2(
    val mode: Int,
    val places: List<*>,
    val onItemClick: Function1<*, *>,
) :
    Function4<Any, Any, Composer, Int, Unit> {

    /**
     * Defaults mode to 0, so an instance built this way renders the place section.
     */
    constructor(places: List<*>, onItemClick: Function1<*, *>) : this(0, places, onItemClick)

    /**
     * receiver is never read. argument is a List in mode 0 and a page index in the other modes,
     * and flags feed only the gallery modes' page check.
     */
    override fun invoke(
        receiver: Any,
        argument: Any,
        composer: Composer,
        flags: Int
    ) {
        when (mode) {
            0 -> {
                // An argument that is not a List fails this cast before anything is emitted.
                val placesForSection = argument as List<*>
                val modifier = PaddingKt.j(
                    Modifier.Companion,
                    0.0f,
                    0.0f,
                    0.0f,
                    BokaTheme.getSpacing(composer).large,
                    7
                )
                val policy: ColumnMeasurePolicy = ColumnKt.a(Arrangement.d, Alignment.Companion.n, composer, 0)
                val hashCode = composer.m().hashCode()
                val map: PersistentCompositionLocalMap = composer.p()
                val modifier1 = ComposedModifierKt.c(composer, modifier)
                val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                // If composer.j() returns null, ComposablesKt.a() runs and a NullPointerException
                // is thrown, so no column is emitted.
                if (composer.j() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                // Opens the column node, which stays open until composer.t() at the end of this
                // branch; the title and cards emitted in between become its children.
                composer.E()
                if (composer.f()) {
                    composer.F(factory)
                } else {
                    composer.q()
                }
                Updater.a(composer, policy, ComposeUiNode.Companion.f)
                Updater.a(composer, map, ComposeUiNode.Companion.e)
                val setHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g
                // The key hash is written only when f() is true or when the value from
                // composer.z() differs from hashCode, so an unchanged hash is not rewritten.
                if (composer.f() || composer.z() != hashCode) {
                    ComposeNodeUtil.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
                }
                Updater.a(composer, modifier1, ComposeUiNode.Companion.d)
                val title = StringResources_androidKt.b(R.string.home_newly_shown, composer)
                val style: TextStyle = BokaTheme.getTypography(composer).title.medium
                val weight: FontWeight = FontWeight.h
                TextKt.b(
                    title,
                    PaddingKt.j(
                        Modifier.Companion, BokaTheme.getSpacing(composer).medium, 0.0f,
                        BokaTheme.getSpacing(composer).medium, BokaTheme.getSpacing(composer).small, 2
                    ),
                    0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 196608, 0, 65500
                )
                // Opens a group around the card loop that the composer.I() after the loop closes.
                // With an empty placesForSection, only the title is shown.
                composer.O(-1246989479)
                placesForSection.forEachIndexed { index, item ->
                    val details = item as PartialPlaceDetails
                    // The non-short-circuit or runs both N and B on every pass, so the composer
                    // sees the same sequence of checks each time.
                    val changed = composer.N(onItemClick) or composer.B(details)
                    var clickHandler = composer.z()
                    // Recreate the click handler when the callback or the place changed
                    if (changed || clickHandler === Composer.Companion.b) {
                        clickHandler = CheckoutActionLambda(26, onItemClick, details)
                        composer.s(clickHandler)
                    }
                    val topPadding: Float
                    // With three places, index 0 gets medium top padding and indexes 1 and 2 get
                    // small. With one place, index 0 gets medium padding at both top and bottom.
                    if (index == 0) {
                        // Each branch opens its own group key, and the composer.I() after the if
                        // closes whichever one was opened.
                        composer.O(-226766713)
                        topPadding = BokaTheme.getSpacing(composer).medium
                    } else {
                        composer.O(-226765912)
                        topPadding = BokaTheme.getSpacing(composer).small
                    }
                    composer.I()
                    val startPadding = BokaTheme.getSpacing(composer).medium
                    val endPadding = BokaTheme.getSpacing(composer).medium
                    val bottomPadding: Float
                    // The card whose index equals placesForSection.lastIndex gets medium bottom
                    // padding. All other cards get small.
                    if (index == placesForSection.lastIndex) {
                        composer.O(-226759641)
                        bottomPadding = BokaTheme.getSpacing(composer).medium
                    } else {
                        composer.O(-226758840)
                        bottomPadding = BokaTheme.getSpacing(composer).small
                    }
                    composer.I()
                    // Card content is HomeItemContentLambda in mode 1, which shows the place's
                    // name, address, image and rating.
                    CardKt.clickableCard(
                        clickHandler as Function0<Unit>, null,
                        PaddingKt.i(Modifier.Companion, startPadding, topPadding, endPadding, bottomPadding),
                        null, 0L, null, 0.0f, null, null,
                        ComposableLambdaKt.b(792052636, HomeItemContentLambda(1, details), composer),
                        composer, 805306416, 504
                    )
                }
                composer.I()
                composer.t()
            }

            1 -> {
                // An index outside places throws, and an item that is not MediaType.ImageMedia
                // fails the cast.
                val page = argument as Int
                val url = (places[page] as MediaType.ImageMedia).url
                val modifier = SizeKt.f(Modifier.Companion, ContentImageGalleryKt.imageHeight)
                // Only this mode clips to the theme's medium shape.
                val modifier1 = ClipKt.a(modifier, BokaTheme.getShapes(composer).medium)
                // composer.d(page) runs only when the masked flags XOR 0x30 exceed 32. The page
                // part is also true whenever those masked bits equal 32.
                val changed = composer.N(onItemClick) or composer.B(places) or
                    (((flags and 0x70) xor 0x30) > 32 && composer.d(page) || (flags and 0x30) == 32)
                var clickHandler = composer.z()
                if (changed || clickHandler === Composer.Companion.b) {
                    // The last argument is 0 here and 1 in the other gallery mode; the callback,
                    // list and page are the same.
                    clickHandler = GalleryClickLambda(onItemClick, places, page, 0)
                    composer.s(clickHandler)
                }
                val modifier2 = ClickableKt.c(
                    modifier1, false, null, null,
                    Modifier_clickable_extKt.rememberClickHandler(clickHandler as Function0<Unit>, composer, 0), 15
                )
                SingletonAsyncImageKt.b(url, modifier2, ContentScale.Companion.b, composer, 1572912, 4024)
            }

            else -> {
                val page = argument as Int
                val url = (places[page] as MediaType.ImageMedia).url
                // No clip here, and the height comes from PlaceImageGalleryKt.imageHeight.
                val modifier = SizeKt.f(Modifier.Companion, PlaceImageGalleryKt.imageHeight)
                val itemsChanged = composer.N(onItemClick) or composer.B(places)
                // Same change rule as mode 1, but N and B both run first into itemsChanged.
                val changed =
                    (((flags and 0x70) xor 0x30) > 32 && composer.d(page) || (flags and 0x30) == 32) or itemsChanged
                var clickHandler = composer.z()
                if (changed || clickHandler === Composer.Companion.b) {
                    clickHandler = GalleryClickLambda(onItemClick, places, page, 1)
                    composer.s(clickHandler)
                }
                val modifier1 = ClickableKt.c(
                    modifier, false, null, null,
                    Modifier_clickable_extKt.rememberClickHandler(clickHandler as Function0<Unit>, composer, 0), 15
                )
                SingletonAsyncImageKt.b(url, modifier1, ContentScale.Companion.b, composer, 1572912, 4024)
            }
        }
    }
}

/*
 * Shares one Function0 shape between two unrelated jobs. Variants 0 and 1 call a stored Function1
 * with a new MediaGalleryModel built from the stored number, the media list and false. Those two
 * branches differ only in which GalleryHeight they read into a local. Variant 2, set by the second
 * constructor, returns an array of SerialDescriptors made by SerialDescriptorsKt.d with
 * StructureKind.OBJECT. Each descriptor's name joins the serial name, a dot and an entry of
 * enumDescriptor.e. The Object fields target and data take their real types from the constructor
 * used.
 */
package quasanex;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

import se.soltador.app.screen.place.details.ui.ContentImageGalleryKt;
import se.soltador.app.screen.place.details.ui.PlaceImageGalleryKt;
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel;

public final class GalleryOpenAction implements Function0 {
    // 0 and 1 open the media gallery, 2 builds the element descriptors of an enum.
    public final int variant;
    /**
     * In variants 0 and 1 this is the first MediaGalleryModel argument. In variant 2 it is the
     * number of descriptors to build.
     */
    public final int number;
    /**
     * Holds the Function1 callback in variants 0 and 1 and the serial name String in variant 2.
     * invoke casts it back on the assumption that the constructor matches the variant.
     */
    public final Object target;
    /**
     * Holds the media List in variants 0 and 1 and the EnumDescriptor in variant 2.
     */
    public final Object data;

    /**
     * A variant of 2 or more sends invoke to the descriptor branch, which casts target to String.
     */
    public GalleryOpenAction(Function1 onOpen, List media, int number, int variant) {
        this.variant = variant;
        this.target = onOpen;
        this.data = media;
        this.number = number;
    }

    public GalleryOpenAction(int number, String serialName, EnumDescriptor enumDescriptor) {
        this.variant = 2;
        this.number = number;
        this.target = serialName;
        this.data = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 onOpen = (Function1) this.target;
                float contentGalleryHeight = ContentImageGalleryKt.GalleryHeight;
                onOpen.invoke(new MediaGalleryModel(this.number, (List) this.data, false));
                return Unit.INSTANCE;
            case 1:
                Function1 onOpenPlace = (Function1) this.target;
                float placeGalleryHeight = PlaceImageGalleryKt.GalleryHeight;
                onOpenPlace.invoke(new MediaGalleryModel(this.number, (List) this.data, false));
                return Unit.INSTANCE;
            default:
                String serialName = (String) this.target;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.data;
                // The array has number slots, and the loop reads enumDescriptor.e from index 0 up
                // to number - 1. With number 3 and serial name "Kind", the names are "Kind."
                // followed by e[0], e[1] and e[2]. A number of 0 returns an empty array.
                SerialDescriptor[] descriptors = new SerialDescriptor[this.number];
                for (int i = 0; i < this.number; i++) {
                    descriptors[i] = SerialDescriptorsKt.d(serialName + "." + enumDescriptor.e[i], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return descriptors;
        }
    }
}

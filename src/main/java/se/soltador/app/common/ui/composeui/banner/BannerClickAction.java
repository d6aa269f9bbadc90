/*
 * Serves as a banner click callback: invoking it hands the stored BannerData to onClick and
 * returns Unit. The variant field picks a switch branch, but all five branches (0 to 3 and
 * default) read BannerKt.ImageWidth and make the same onClick call. Any variant value therefore
 * gives the same result.
 */
package se.soltador.app.common.ui.composeui.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.soltador.app.manager.amplitude.BannerData;

public final class BannerClickAction implements Function0 {

    public final int variant;
    /**
     * Called with bannerData as its only argument; its return value is discarded.
     */
    public final Function1 onClick;
    public final BannerData bannerData;

    /**
     * variant comes first here, while CountdownBannerCenteredLambda takes it as the last
     * constructor argument.
     */
    public BannerClickAction(int variant, Function1 onClick, BannerData bannerData) {
        this.variant = variant;
        this.onClick = onClick;
        this.bannerData = bannerData;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        BannerData bannerData = this.bannerData;
        Function1 function1 = this.onClick;
        switch (variant) {
            case 0:
                {
                    float imageWidth = BannerKt.ImageWidth;
                    function1.invoke(bannerData);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    float imageWidth = BannerKt.ImageWidth;
                    function1.invoke(bannerData);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    float imageWidth = BannerKt.ImageWidth;
                    function1.invoke(bannerData);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    float imageWidth = BannerKt.ImageWidth;
                    function1.invoke(bannerData);
                    return Unit.INSTANCE;
                }
            default:
                {
                    float imageWidth = BannerKt.ImageWidth;
                    function1.invoke(bannerData);
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Restyles a base card-scan screen, walks it through hold, scanning and success instructions, and
 * returns the scanned card to the caller as an activity result. onCreate builds the analytics
 * manager first and then rearranges the inherited layout. The w override then switches the screen
 * to a loading state, and the p override switches it to a success state with the card's network
 * icon before finishing. Instruction text comes from the config file's localized text, falling
 * back to string resources. Each UI step catches any Throwable and reports it through trackEvent
 * and Logger instead of crashing the screen.
 */
package com.selviren.mobile.sdk.core.natives.cardscan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.getbouncer.cardscan.base.ScanActivityImpl;
import com.getbouncer.cardscan.base.g_2;
import com.getbouncer.cardscan.base.h_2;
import com.selviren.mobile.sdk.core.analytics.AnalyticLogger;
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager;
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent;
import com.selviren.mobile.sdk.core.io.assets.base.AssetManager;
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager;
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile;
import com.selviren.mobile.sdk.core.io.configuration.model.config.TextItem;
import com.selviren.mobile.sdk.core.log.Logger;
import com.selviren.mobile.sdk.core.util.DeviceInfoHelper;
import com.selviren.mobile.sdk.core.util.platform.DimensionUtils;

import resources.DrawableResources;
import se.soltador.app.prod.R;

import java.util.ArrayList;

public class KlarnaCardScanActivity extends ScanActivityImpl {

    /**
     * Result code sent back when the user dismisses the camera-permission dialog; cancelScanning
     * passes the same value as a literal.
     */
    public static final int RESULT_CANCELED_CODE = 51000;
    /**
     * Created in onCreate and used by trackEvent from every catch block, so it must exist before
     * any view setup that can fail.
     */
    private AnalyticsManager analyticsManager;

    private final String holdInstructionKey = "paymentView.card.instructions.hold";

    private final String scanningInstructionKey = "paymentView.card.instructions.scanning";

    /**
     * Its text carries a placeholder that showSuccessState fills with the detected card network
     * name, or "Card" when the network is unknown.
     */
    private final String successInstructionKey = "paymentView.card.instructions.success";

    /**
     * This key and the two after it supply the title, message and only button of the dialog shown
     * when camera permission is denied.
     */
    private final String accessTitleKey = "paymentView.card.access.title";

    private final String accessDescriptionKey = "paymentView.card.access.description";

    private final String accessActionKey = "paymentView.card.access.action";

    /**
     * Starts at HOLD and only moves forward through the show methods; each show method checks it
     * first, so repeated callbacks do not add duplicate icons.
     */
    private CARD_SCAN_STATE scanState = CARD_SCAN_STATE.HOLD;
    /**
     * Delay between showing the success state and finishing, so the confirmation is visible before
     * the screen closes.
     */
    private final int scanDelayMillis = 700;
    /**
     * Stays -1 until showScanningState creates the loading icon; showSuccessState looks it up, and
     * findViewById(-1) gives null, which is why that lookup is null-checked.
     */
    private int scanningViewId = -1;

    public enum CARD_SCAN_STATE {
        HOLD,
        SCANNING,
        SUCCESS
    }

    public static void deliverCardResult(KlarnaCardScanActivity activity, String cardNumber, String expiryMonth, String expiryYear) {
        activity.setCardResultAndFinish(cardNumber, expiryMonth, expiryYear);
    }

    /**
     * Runs once from onCreate and rebuilds the inherited layout in place: it moves the close
     * button, resizes and hides the card frame, restyles the instruction text and swaps the shaded
     * background for the custom overlay.
     */
    private void setupCardScanningView() {
        try {
            View closeButtonView = findViewById(R.id.closeButton);
            ConstraintLayout constraintLayout = (ConstraintLayout) closeButtonView.getParent();
            androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            constraintSet.clone(constraintLayout);
            Button closeButton = (Button) findViewById(R.id.closeButton);
            ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
            // Move the close button to the end side of the screen
            constraintSet.connect(closeButton.getId(), 7, 0, 7, 0);
            // ConstraintSet side 7 is END and 6 is START; the start anchor is cleared so only the
            // end anchor to the parent (id 0) positions the button.
            constraintSet.clear(closeButton.getId(), 6);
            constraintSet.applyTo(constraintLayout);
            DimensionUtils.Companion companion = DimensionUtils.a;
            int closeButtonMargin = companion.a(20);
            closeButtonParams.setMarginEnd(closeButtonMargin);
            closeButtonParams.setMarginStart(0);
            closeButtonParams.setMargins(0, companion.a(20), 0, 0);
            closeButton.setLayoutParams(closeButtonParams);
            View cardRectangle = findViewById(R.id.cardRectangle);
            ConstraintLayout.LayoutParams cardRectangleParams = (ConstraintLayout.LayoutParams) cardRectangle.getLayoutParams();
            int cardRectangleMarginEnd = companion.a(28);
            cardRectangleParams.setMarginEnd(cardRectangleMarginEnd);
            int cardRectangleMarginStart = companion.a(28);
            cardRectangleParams.setMarginStart(cardRectangleMarginStart);
            cardRectangle.setLayoutParams(cardRectangleParams);
            // 4 is View.INVISIBLE, so the frame and the scan label keep their space in the layout,
            // and constraints anchored to them still resolve.
            cardRectangle.setVisibility(4);
            findViewById(R.id.scanCard).setVisibility(4);
            TextView textView = (TextView) findViewById(R.id.positionCard);
            ConstraintLayout.LayoutParams textParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            textParams.setMargins(textParams.leftMargin, companion.a(28), textParams.rightMargin, textParams.bottomMargin);
            textView.setLayoutParams(textParams);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this is 12sp text.
            textView.setTextSize(2, 12.0f);
            textView.setText(getLocalizedText("paymentView.card.instructions.hold"));
            // 8 is View.GONE, so the flashlight button takes no space.
            findViewById(R.id.flashlightButton).setVisibility(8);
            View shadedBackground = findViewById(R.id.shadedBackground);
            // Replace the default shaded background with the overlay
            View overlay = new KlarnaCardScanOverlay(this, null);
            overlay.setLayoutParams(shadedBackground.getLayoutParams());
            // Reusing the old id and layout params keeps every constraint that pointed at the
            // shaded background valid for the overlay.
            overlay.setId(shadedBackground.getId());
            ViewGroup viewGroup = (ViewGroup) shadedBackground.getParent();
            viewGroup.removeView(shadedBackground);
            viewGroup.addView(overlay);
            // addView appends the overlay as the last child, which draws it above everything else;
            // this brings the instruction text back on top of it.
            findViewById(R.id.positionCard).bringToFront();
        } catch (Throwable throwable) {
            String message = "Error setting up the card scanning view. Error: " + throwable.getMessage();
            AnalyticsEvent.f.getClass();
            trackEvent(AnalyticsEvent.Companion.a("failedToSetupCardScanningView", message));
            Logger.a(message, this);
        }
    }

    /**
     * Looks the key up in the config file's text items in the device's localization first, then in
     * the app's string resources by the same name, and returns null when neither has a non-empty
     * value or any step throws. Each argument i replaces every match of placeholder i using
     * String.replaceAll, so placeholders act as regular expressions. For example, placeholders
     * ["X"] and args ["Card"] turn "X detected" into "Card detected".
     */
    private String getLocalizedText(String key, String... args) {
        String text;
        try {
            TextItem readTextObject = ((ConfigFile) AssetManager.a(ConfigManager.q.a(null))).readTextObject(key);
            if (readTextObject != null) {
                text = readTextObject.readLocalizationValue(DeviceInfoHelper.a(this));
            } else {
                text = null;
            }
            if (text == null || text.isEmpty()) {
                // Fall back to the app's string resources, ignoring lookup failures
                try {
                    Resources resources = getResources();
                    // getIdentifier returns 0 for an unknown name and getString(0) throws, which
                    // the empty catch absorbs, leaving text null so the method returns null.
                    text = getString(resources.getIdentifier(key, "string", getPackageName()));
                } catch (Throwable ignored) {
                }
                if (text == null || text.isEmpty()) {
                    return null;
                }
            }
            ArrayList<String> textPlaceholders = getTextPlaceholders(key);
            // Replacement is skipped when either list is empty, so keys without args, such as the
            // hold and scanning texts, return the text unchanged.
            if (textPlaceholders != null && textPlaceholders.size() > 0 && args != null && args.length > 0) {
                // The loop is driven by args, so the placeholder list must be at least as long as
                // args; otherwise get(i) throws, and the outer catch reports it and returns null.
                for (int i = 0; i < args.length; i++) {
                    text = text.replaceAll(textPlaceholders.get(i), args[i]);
                }
            }
            return text;
        } catch (Throwable throwable) {
            String message = "Error getting the text value in card scanning. Error: " + throwable.getMessage();
            AnalyticsEvent.f.getClass();
            trackEvent(AnalyticsEvent.Companion.a("failedToSetupCardScanningView", message));
            Logger.a(message, this);
            return null;
        }
    }

    /**
     * Reads the same config text item again and returns its placeholder list, or null when the key
     * is absent or reading fails.
     */
    private ArrayList<String> getTextPlaceholders(String key) {
        try {
            TextItem readTextObject = ((ConfigFile) AssetManager.a(ConfigManager.q.a(null))).readTextObject(key);
            if (readTextObject != null) {
                return readTextObject.getPlaceholders();
            }
            return null;
        } catch (Throwable throwable) {
            String message = "Error reading the text placeholder from config file in card scanning. Error: " + throwable.getMessage();
            AnalyticsEvent.f.getClass();
            trackEvent(AnalyticsEvent.Companion.a("failedToSetupCardScanningView", message));
            Logger.a(message, this);
            return null;
        }
    }

    /**
     * -1 is Activity.RESULT_OK; the three values travel as extras under the keys "cardNumber",
     * "expiryMonth" and "expiryYear".
     */
    private void setCardResultAndFinish(String cardNumber, String expiryMonth, String expiryYear) {
        Intent intent = new Intent();
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("expiryMonth", expiryMonth);
        intent.putExtra("expiryYear", expiryYear);
        setResult(-1, intent);
        finish();
    }

    /**
     * Handler for the permission dialog's only button; the dialog and which arguments are unused.
     */
    private void cancelScanning(DialogInterface dialogInterface, int which) {
        setResult(51000);
        finish();
    }

    private void trackEvent(AnalyticsEvent.Builder builder) {
        this.analyticsManager.a(builder);
    }

    /**
     * Adds an animated loading icon to the left of the instruction text and records its id in
     * scanningViewId. It does nothing when the state is already SCANNING.
     */
    private void showScanningState() {
        try {
            if (this.scanState != CARD_SCAN_STATE.SCANNING) {
                this.scanState = CARD_SCAN_STATE.SCANNING;
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.closeButton).getParent();
                TextView textView = (TextView) findViewById(R.id.positionCard);
                textView.setText(getLocalizedText("paymentView.card.instructions.scanning"));
                // -2 is WRAP_CONTENT, so the text is only as wide as its content and the packed
                // chain can center icon and text together.
                textView.getLayoutParams().width = -2;
                androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                AppCompatImageView appCompatImageView = new AppCompatImageView(this);
                // The icon needs an id before clone, because ConstraintSet.clone throws on any
                // child without one; it is added before cloning so the set includes it.
                appCompatImageView.setId(View.generateViewId());
                this.scanningViewId = appCompatImageView.getId();
                constraintLayout.addView(appCompatImageView);
                constraintSet.clone(constraintLayout);
                appCompatImageView.setImageDrawable(DrawableResources.getDrawable(this, R.drawable.cardscanning_loading_klarna_inapp_sdk));
                Drawable drawable = appCompatImageView.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
                // Place the loading icon before the text as a packed horizontal chain
                constraintSet.connect(appCompatImageView.getId(), 3, textView.getId(), 3);
                constraintSet.connect(appCompatImageView.getId(), 4, textView.getId(), 4);
                // Sides 3 and 4 are TOP and BOTTOM, so the icon is vertically aligned with the
                // text; its END links to the text's START.
                constraintSet.connect(appCompatImageView.getId(), 7, textView.getId(), 6);
                constraintSet.connect(appCompatImageView.getId(), 6, 0, 6);
                // Style 2 is CHAIN_PACKED, so the icon and text sit side by side as a centered
                // group rather than spreading out.
                constraintSet.getConstraint(appCompatImageView.getId()).layout.horizontalChainStyle = 2;
                constraintSet.connect(textView.getId(), 6, appCompatImageView.getId(), 7);
                constraintSet.applyTo(constraintLayout);
            }
        } catch (Throwable throwable) {
            String message = "Error showing the scanning state in card scanning. Error: " + throwable.getMessage();
            AnalyticsEvent.f.getClass();
            trackEvent(AnalyticsEvent.Companion.a("failedToSetupCardScanningView", message));
            Logger.a(message, this);
        }
    }

    /**
     * Stops and hides the loading icon if one exists, then replaces the instruction with the
     * success text and an icon for the card network that h_2.a derives from the number. It uses
     * the same packed chain layout as the scanning state.
     */
    private void showSuccessState(String cardNumber) {
        try {
            if (this.scanState != CARD_SCAN_STATE.SUCCESS) {
                this.scanState = CARD_SCAN_STATE.SUCCESS;
                ImageView imageView = (ImageView) findViewById(this.scanningViewId);
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable) {
                        ((Animatable) drawable).stop();
                    }
                    imageView.setVisibility(8);
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.closeButton).getParent();
                TextView textView = (TextView) findViewById(R.id.positionCard);
                g_2 cardNetwork = h_2.a(cardNumber, true);
                String cardName;
                if (cardNetwork != g_2.UNKNOWN) {
                    cardName = cardNetwork.a;
                } else {
                    cardName = "Card";
                }
                textView.setText(getLocalizedText(this.successInstructionKey, cardName));
                // WRAP_CONTENT again, for the packed icon-and-text chain below.
                textView.getLayoutParams().width = -2;
                androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                AppCompatImageView appCompatImageView = new AppCompatImageView(this);
                appCompatImageView.setId(View.generateViewId());
                constraintLayout.addView(appCompatImageView);
                constraintSet.clone(constraintLayout);
                g_2 iconNetwork = h_2.a(cardNumber, true);
                Integer iconResId = h_2.h.get(iconNetwork);
                // When the icon map has no entry for the network, a fixed drawable resource id is
                // used instead.
                appCompatImageView.setImageDrawable(DrawableResources.getDrawable(this, iconResId != null ? iconResId.intValue() : 2131165333));
                // Place the card icon before the text as a packed horizontal chain
                constraintSet.connect(appCompatImageView.getId(), 3, textView.getId(), 3);
                constraintSet.connect(appCompatImageView.getId(), 4, textView.getId(), 4);
                constraintSet.connect(appCompatImageView.getId(), 7, textView.getId(), 6);
                constraintSet.connect(appCompatImageView.getId(), 6, 0, 6);
                constraintSet.getConstraint(appCompatImageView.getId()).layout.horizontalChainStyle = 2;
                constraintSet.connect(textView.getId(), 6, appCompatImageView.getId(), 7);
                constraintSet.applyTo(constraintLayout);
            }
        } catch (Throwable throwable) {
            String message = "Error showing the successful state in card scanning. Error: " + throwable.getMessage();
            AnalyticsEvent.f.getClass();
            trackEvent(AnalyticsEvent.Companion.a("failedToSetupCardScanningView", message));
            Logger.a(message, this);
        }
    }

    /**
     * The analytics manager is built from the intent's "session_id" extra before
     * setupCardScanningView, because that method's error path calls trackEvent.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String sessionId = getIntent().getStringExtra("session_id");
        Object obj = AnalyticsManager.c;
        AnalyticLogger.g.getClass();
        this.analyticsManager = new AnalyticsManager(null, new AnalyticLogger(null, sessionId));
        setupCardScanningView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty grantResults array throws here and
            // is reported by the catch below.
            if (grantResults[0] == 0) {
                this.A = true;
            } else {
                this.t = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getLocalizedText(this.accessDescriptionKey, new String[0])).setTitle(getLocalizedText(this.accessTitleKey, new String[0]));
                builder.setPositiveButton(getLocalizedText(this.accessActionKey, new String[0]), (dialogInterface, which) -> cancelScanning(dialogInterface, which));
                Dialog dialog = builder.create();
                // The dialog cannot be dismissed by tapping outside it or pressing back, so its
                // button is the only exit, and it ends the screen with result code 51000.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Throwable throwable) {
            String message = "Error processing the camera permission result in card scanning. Error: " + throwable.getMessage();
            AnalyticsEvent.f.getClass();
            trackEvent(AnalyticsEvent.Companion.a("failedToSetupCardScanningView", message));
            Logger.a(message, this);
        }
    }

    @Override
    public void p(String cardNumber, String expiryMonth, String expiryYear) {
        showSuccessState(cardNumber);
        new Handler(Looper.myLooper()).postDelayed(() -> deliverCardResult(this, cardNumber, expiryMonth, expiryYear), this.scanDelayMillis);
    }

    @Override
    public void w(long elapsed) {
        showScanningState();
    }
}

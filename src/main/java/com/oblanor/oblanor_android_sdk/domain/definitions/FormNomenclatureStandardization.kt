/*
 * Defines the typed vocabulary for form definitions and the typed shapes of a parsed form. Four
 * sealed hierarchies (LayoutsFilter, RatingLayoutTypes, ContactElements, InputFormats) each expose
 * a companion `map` from a wire string to one shared instance. A caller can look up a key such as
 * "select" and branch on the typed result with an exhaustive `when`. The `Layouts` cases are the
 * per-element records that make up a FormDataStructure. FormParameters bundles the form with its
 * text, send options, trigger, translation flag and languages.
 */
package com.oblanor.oblanor_android_sdk.domain.definitions

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Text
import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.Language
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.NameSubElements

/**
 * Holds only nested types and no state, so it acts as a namespace. The nested classes are not
 * `inner`, so they can be created without an instance of this class.
 */
class FormNomenclatureStandardization {

    sealed class LayoutsFilter {
        companion object {
            /**
             * Lookup is case-sensitive and returns null for an unknown key. Wire names do not
             * always match case names: map["select"] gives Dropdown and map["radio"] gives
             * RadioButton, but map["dropdown"] gives null. The map is a mutable HashMap shared by
             * every caller through the companion.
             */
            val map = hashMapOf(
                "category" to Category,
                "textarea" to Textarea,
                "rating" to Rating,
                "page_break" to PageBreak,
                "section_break" to SectionBreak,
                "contact" to Contact,
                "select" to Dropdown,
                "nps" to NetPromoterScore,
                "ces" to CustomerEffortScore,
                "gcr" to GoalCompletionRate,
                "thumbs" to Thumbs,
                "input" to SingleLineInput,
                "radio" to RadioButton,
                "screenshot" to ScreenShot,
                "checkbox" to CheckBox,
                "link" to Link,
                "multimedia" to Multimedia
            )
        }

        /**
         * Each case is an `object`, so there is exactly one instance, and `==` or `is` checks
         * against a map result both match.
         */
        object Category : LayoutsFilter()
        object Rating : LayoutsFilter()
        object Textarea : LayoutsFilter()
        object PageBreak : LayoutsFilter()
        object SectionBreak : LayoutsFilter()
        object Contact : LayoutsFilter()
        object Dropdown : LayoutsFilter()
        object NetPromoterScore : LayoutsFilter()
        object CustomerEffortScore : LayoutsFilter()
        object GoalCompletionRate : LayoutsFilter()
        object Thumbs : LayoutsFilter()
        object SingleLineInput : LayoutsFilter()
        object RadioButton : LayoutsFilter()
        object ScreenShot : LayoutsFilter()
        object CheckBox : LayoutsFilter()
        object Link : LayoutsFilter()
        object Multimedia : LayoutsFilter()

    }

    sealed class RatingLayoutTypes {
        companion object {
            /**
             * As in LayoutsFilter, the key is the wire name and not the case name: "emoji" yields
             * SmileyRating, and a key absent here, such as "slider", yields null.
             */
            val map = hashMapOf(
                "stars" to StarRating,
                "numeric" to NumericRating,
                "emoji" to SmileyRating,
                "bar" to BarRating,
            )
        }

        object StarRating : RatingLayoutTypes()
        object NumericRating : RatingLayoutTypes()
        object SmileyRating : RatingLayoutTypes()
        object BarRating : RatingLayoutTypes()
    }

    /**
     * Unlike the other filters, these cases are data classes and not objects, so they can carry
     * per-field settings.
     */
    sealed class ContactElements {
        companion object {
            /**
             * Each value is a default instance with every field null. Data-class equality compares
             * fields, so a Phone(format = "x") is not equal to map["phone"]; match with `is Phone`
             * instead of `==`.
             */
            val map = hashMapOf(
                "phone2" to AlternatePhone(),
                "email" to Email(),
                "name" to Name(),
                "phone" to Phone(),
                "title" to Title(),
            )
        }

        /**
         * Every field is nullable with a null default, so null means the setting was not supplied
         * rather than false or empty.
         */
        data class Phone(
            val format: String? = null,
            val required: Boolean? = null,
            val placeholder: String? = null,
            val show: Boolean? = null,
        ) : ContactElements()

        /**
         * Same fields as Phone but a distinct type, so `when` branches can tell the second number
         * apart; it is keyed by "phone2".
         */
        data class AlternatePhone(
            val format: String? = null,
            val required: Boolean? = null,
            val placeholder: String? = null,
            val show: Boolean? = null,
        ) : ContactElements()

        data class Email(
            val format: String? = null,
            val required: Boolean? = null,
            val placeholder: String? = null,
            val show: Boolean? = null,
        ) : ContactElements()

        /**
         * Replaces `format` with `subElements` and `combine`, because a name is described through
         * its parts rather than by one input format.
         */
        data class Name(
            val subElements: NameSubElements? = null,
            val required: Boolean? = null,
            val combine: Boolean? = null,
            val show: Boolean? = null,
            val placeholder: String? = null,
        ) : ContactElements()

        /**
         * The only contact element with an `options` list. It has no `format`.
         */
        data class Title(
            val required: Boolean? = null,
            val placeholder: String? = null,
            val options: List<String>? = null,
            val show: Boolean? = null,
        ) : ContactElements()

    }

    sealed class InputFormats {
        companion object {
            /**
             * "tel" maps to Phone and "url" to URL, so the key is the HTML-style input type and
             * not the case name.
             */
            val map = hashMapOf(
                "date" to Date,
                "text" to Text,
                "email" to Email,
                "number" to Number,
                "tel" to Phone,
                "url" to URL,
            )
        }

        object Date : InputFormats()
        object Text : InputFormats()
        object Email : InputFormats()
        object Number : InputFormats()
        object Phone : InputFormats()
        object URL : InputFormats()
    }

    /**
     * One case per renderable form element. Most cases share id, title, typeName, an optional
     * tooltip, properties and blockRules. The rating kinds listed in RatingLayoutTypes each have
     * their own case here, while LayoutsFilter has a single Rating.
     */
    sealed class Layouts {
        data class Categories(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        /**
         * `blockRules` is nullable but has no default, so every constructor call must pass it,
         * even as null.
         */
        data class StarsRating(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class TextArea(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        /**
         * Unlike the other cases, it has no typeName, properties or blockRules. Every field except
         * `id` is nullable and defaults to null.
         */
        data class PageBreak(
            val id: String,
            val autoPost: Boolean? = null,
            val nextLabel: String? = null,
            val required: Boolean? = null,
            val isFirst: Boolean? = null,
            val prevLabel: String? = null,
            val title: String? = null
        ) : Layouts()
        data class Contact(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class Dropdown(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class NumericRating(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class SmileyRating(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class BarRating(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class NetPromoterScore(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        data class CustomerEffortScore(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        data class GoalCompletionRate(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        data class Thumbs(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        data class SingleLineInput(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        /**
         * Named CustomRadioButton, while the matching filter case is LayoutsFilter.RadioButton;
         * code mapping one to the other must pair them explicitly.
         */
        data class CustomRadioButton(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class ScreenShot(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        data class CheckBox(
            val id: String,
            val title: String,
            val typeName: String,
            val tooltip: String? = null,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        /**
         * `required` is a non-null Boolean here, while PageBreak's is nullable. The case also has
         * no tooltip.
         */
        data class SectionBreak(
            val id: String,
            val typeName: String,
            val required: Boolean,
            val title: String,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()

        /**
         * Has no tooltip parameter, unlike most element cases.
         */
        data class Link(
            val id: String,
            val typeName: String,
            val title: String,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        ) : Layouts()

        /**
         * Same shape as Link: no tooltip, and `blockRules` must be passed explicitly.
         */
        data class Multimedia(
            val id: String,
            val typeName: String,
            val title: String,
            val properties: LayoutProperties,
            val blockRules: BlockRules?
        )  : Layouts()


    }

    /**
     * The element list keeps the order in which it is built. An empty list is allowed by the type.
     */
    data class FormDataStructure(
        val layouts: List<Layouts>
    )

    /**
     * `form`, `text`, `sendOptions`, `surveyKey` and `triggerType` are nullable but have no
     * default, so each must be passed, even as null. `errorMessage` and `streamProperties` default
     * to null. `useToggleTranslations` and `languages` are non-null, though `languages` may be an
     * empty list.
     */
    data class FormParameters(
        val form: Form?,
        val text: Text?,
        val errorMessage: String? = null,
        val streamProperties: StreamProperties? = null,
        val sendOptions: SendOptions?,
        val surveyKey: String?,
        val triggerType: String?,
        val useToggleTranslations: Boolean,
        val languages: List<Language>

    )
}

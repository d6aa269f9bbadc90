/*
 * Loads one stored form by its key and turns it into pages of typed layout blocks plus form-wide
 * parameters, optionally in a chosen language. invoke reads the form through the local database
 * service and walks its layout order. For each block it looks up the block's JSON, picks the block
 * type from typeName (and, for ratings, from properties.type), and fills that type's properties
 * through one provide function. Most provide functions have a translated path and a default path:
 * translated text wins key by key, and the default block JSON fills the gaps. The get...Safe
 * helpers turn missing or mistyped JSON values into '', null, false or 0, while reads that throw
 * end in invoke's catch, which reports any exception as FormData.Error. Parsed blocks are then
 * grouped into pages that each end at a page break.
 */
package com.oblanor.oblanor_android_sdk.domain.usecases.getdata

import com.oblanor.oblanor_android_sdk.core.ex.createGenericException
import com.oblanor.oblanor_android_sdk.core.ex.getTheme
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.data.localdb.services.LocalDatabaseService
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Text
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.ContactElements
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormDataStructure
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.FormParameters
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.InputFormats
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.BarRating
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.Categories
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.CheckBox
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.Contact
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.CustomRadioButton
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.CustomerEffortScore
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.Dropdown
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.GoalCompletionRate
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.Link
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.Multimedia
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.NetPromoterScore
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.NumericRating
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.PageBreak
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.ScreenShot
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.SectionBreak
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.SingleLineInput
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.SmileyRating
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.StarsRating
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.TextArea
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.Layouts.Thumbs
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.LayoutsFilter
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization.RatingLayoutTypes
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.FirstName
import com.oblanor.oblanor_android_sdk.domain.model.Form
import com.oblanor.oblanor_android_sdk.domain.model.Language
import com.oblanor.oblanor_android_sdk.domain.model.LastName
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.NameSubElements
import com.oblanor.oblanor_android_sdk.domain.model.Rule
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.google.gson.Gson
import com.google.gson.JsonObject
import storage.DatabaseHolder
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * Holds no state besides the injected service, and every invoke call rebuilds each JSON object it
 * needs, so one instance can serve repeated calls. When no service is passed, the default argument
 * creates its own LocalDatabaseService.
 */
class GetFormDataFromLocalDatabase(private val dao: LocalDatabaseService = LocalDatabaseService()) {

    /**
     * Returns FormData.Success with the pages, the form parameters and the theme, or
     * FormData.Error for a missing form, a missing block, a form with no recognised block, or any
     * exception. languageVariable selects a key in streamProperties.translation. The literal
     * "default_lang" skips the text, form and stream-property translation, but block lookups still
     * try it as a key in the translation object.
     */
    suspend operator fun invoke(
        formKey: String,
        languageVariable: String
    ): FormData<List<FormDataStructure>> {

        // Everything below runs inside one try. An exception thrown by any helper ends the whole
        // call as FormData.Error with the exception's message, and no partial form is returned.
        // Examples are a numeric sort that meets a non-numeric option key, or a block rule without
        // an action object.
        try {

            val formParams: Form = dao.getForm(formKey)?.toDomain()
                ?: return FormData.Error(createGenericException("Form not found"))

            // Filled in layout order. Blocks with an unrecognised type add nothing, so this list
            // can end up shorter than layout, or empty.
            val layoutsParsedList = mutableListOf<Layouts>()

            // layout gives the display order as block ids. Each id is turned into a string key,
            // because the blocks, translation and rules JSON objects are keyed by string. The
            // whole blocks map is serialized again on each pass. An id with no matching block
            // object aborts the call with the "Block doesn't exists." error, even after earlier
            // blocks have parsed.
            formParams.layout?.forEach { index ->

                val blocks =
                    getJsonObjectSafe(JSONObject(Gson().toJson(formParams.blocks)), index.toString())
                        ?: return FormData.Error(createGenericException("Block doesn't exists."))

                // Stays null unless translation holds an object for languageVariable whose blocks
                // object contains this id. A null sends every provide function below down its
                // default path. A language entry without a blocks object throws inside
                // getTranslatedBlock and fails the whole call.
                val translatedProperties = getTranslatedBlock(
                    index.toString(),
                    languageVariable,
                    formParams.streamProperties?.translation
                )

                // Serialized once per block. When blockRules is null, Gson writes the JSON literal
                // null, which the JSONObject constructor rejects. The catch turns that into null,
                // so provideBlockRules then returns null for every block.
                val blockRulesJson = try {
                    JSONObject(Gson().toJson(formParams.blockRules))
                } catch (e: Exception) {
                    null
                }

                // Switch block
                when (LayoutsFilter.map[getStringSafeOrNull(blocks, "typeName")]) {

                    // Categories, like most block types, get title, typeName and tooltip from the
                    // three-argument getStringSafeOrEmpty. Each text prefers the translated block,
                    // then the default block, then ''. All three are read at the block's top
                    // level, not under properties.
                    LayoutsFilter.Category -> {
                        layoutsParsedList.add(
                            Categories(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideCategoriesLayoutProperties(blocks, translatedProperties),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Page breaks carry no block rules. Their button labels and autopost flag come
                    // from properties, and their title from the block's top level. The two false
                    // arguments are fixed values, not read from JSON.
                    LayoutsFilter.PageBreak -> {
                        val nextLabel = provideNextLabelOnPageBreaker(blocks, translatedProperties)
                        val prevLabel =
                            providePrevLabelOnPageBreaker(blocks, translatedProperties)

                        layoutsParsedList.add(
                            PageBreak(
                                index.toString(),
                                providePageBreakerAutoPost(blocks),
                                nextLabel,
                                false,
                                false,
                                prevLabel,
                                getStringSafeOrEmpty("title", blocks, translatedProperties)
                            )
                        )
                    }

                    // No tooltip is read here. The description under properties is the only
                    // translatable property, and the false argument is a fixed value.
                    LayoutsFilter.SectionBreak -> {
                        layoutsParsedList.add(
                            SectionBreak(
                                index.toString(),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                false,
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                providePageStarterDescription(blocks, translatedProperties),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Rating blocks share one typeName and are told apart by properties.type. A
                    // type missing from RatingLayoutTypes.map matches null, and the block is
                    // dropped; this includes the '' that getRatingType returns when type is
                    // absent.
                    LayoutsFilter.Rating -> {
                        when (RatingLayoutTypes.map[getRatingType(blocks)]) {

                            // Legend, scale, type, includeZero, required and hide_on_init come
                            // from provideNumericRatingProperties. Of these, only the legend can
                            // be translated.
                            RatingLayoutTypes.NumericRating -> {
                                layoutsParsedList.add(
                                    NumericRating(
                                        index.toString(),
                                        getStringSafeOrEmpty("title", blocks, translatedProperties),
                                        getStringSafeOrEmpty(
                                            "typeName",
                                            blocks,
                                            translatedProperties
                                        ),
                                        getStringSafeOrEmpty(
                                            "tooltip",
                                            blocks,
                                            translatedProperties
                                        ),
                                        provideNumericRatingProperties(
                                            blocks,
                                            translatedProperties
                                        ),
                                        provideBlockRules(blockRulesJson, index.toString())
                                    )
                                )
                            }

                            // provideStarRatingLayoutProperties does not sort star options, so
                            // they keep the order in which the elements keys are iterated.
                            RatingLayoutTypes.StarRating -> {
                                layoutsParsedList.add(
                                    StarsRating(
                                        index.toString(),
                                        getStringSafeOrEmpty("title", blocks, translatedProperties),
                                        getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                        getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                        provideStarRatingLayoutProperties(blocks, translatedProperties),
                                        provideBlockRules(blockRulesJson, index.toString())
                                    )
                                )
                            }

                            // Options come from properties.emoji, not from elements. The emoji
                            // list keeps key iteration order, while the values list is sorted by
                            // numeric id.
                            RatingLayoutTypes.SmileyRating -> {
                                layoutsParsedList.add(
                                    SmileyRating(
                                        index.toString(),
                                        getStringSafeOrEmpty("title", blocks, translatedProperties),
                                        getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                        getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                        provideSmileyRatingLayoutProperties(blocks, translatedProperties),
                                        provideBlockRules(blockRulesJson, index.toString())
                                    )
                                )
                            }

                            // Bar ratings have no option list; only type, legend, required and
                            // hide_on_init are read.
                            RatingLayoutTypes.BarRating -> {
                                layoutsParsedList.add(
                                    BarRating(
                                        index.toString(),
                                        getStringSafeOrEmpty("title", blocks, translatedProperties),
                                        getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                        getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                        provideBarRatingLayoutProperties(blocks, translatedProperties),
                                        provideBlockRules(blockRulesJson, index.toString())
                                    )
                                )
                            }
                            // An unmatched rating type adds nothing, the same as an unknown
                            // typeName.
                            null -> {}
                        }
                    }

                    // The placeholder goes through providePlaceholder, where a boolean placeholder
                    // in the JSON yields null.
                    LayoutsFilter.Textarea -> {
                        layoutsParsedList.add(
                            TextArea(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideTextAreaProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // provideContactProperties picks contact subfields by key; keys not found in
                    // ContactElements.map are skipped. The translated path reads subfields with
                    // throwing getters, so a subfield whose value is not an object fails the load.
                    LayoutsFilter.Contact -> {
                        layoutsParsedList.add(
                            Contact(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideContactProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // In the translated path, a translated option without a label key throws and
                    // fails the call. The default path reads a missing label as '' instead.
                    LayoutsFilter.Dropdown -> {
                        layoutsParsedList.add(
                            Dropdown(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideDropdownProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // NPS reads no option list here. Its legend and its required, reverseScore and
                    // hide_on_init flags come from the block's properties.
                    LayoutsFilter.NetPromoterScore -> {
                        layoutsParsedList.add(
                            NetPromoterScore(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideNetPromoterScoreLayoutProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // In the default path, option keys are parsed to Int and sorted before lookup,
                    // so a non-numeric key throws and fails the whole call.
                    LayoutsFilter.CustomerEffortScore -> {
                        layoutsParsedList.add(
                            CustomerEffortScore(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideCustomerEffortScoreLayoutProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Option labels can be translated. Value and icon always come from the default
                    // element, in both paths.
                    LayoutsFilter.GoalCompletionRate -> {
                        layoutsParsedList.add(
                            GoalCompletionRate(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideGoalCompletionRateLayoutProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Each option's label, value and icon prefer the translated element. Each one
                    // falls back, key by key, to the default element.
                    LayoutsFilter.Thumbs -> {
                        layoutsParsedList.add(
                            Thumbs(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideThumbsLayoutProperties(blocks, translatedProperties),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Built like the text area, plus format, which is mapped through
                    // InputFormats.map from the default properties.format.
                    LayoutsFilter.SingleLineInput -> {
                        layoutsParsedList.add(
                            SingleLineInput(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideSingleLineInputLayoutProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Radio buttons can also carry extra options from elements_extra. These are
                    // kept in a separate elements_extra list and, in the translated path, are also
                    // appended to the values list with shifted ids.
                    LayoutsFilter.RadioButton -> {
                        layoutsParsedList.add(
                            CustomRadioButton(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideCustomRadioButtonLayoutProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // A fixed character and a space are put in front of the pick and undo button
                    // labels read from JSON.
                    LayoutsFilter.ScreenShot -> {
                        layoutsParsedList.add(
                            ScreenShot(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideScreenShotLayoutProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Options and extra options are built like the radio button's, but no values
                    // list is produced.
                    LayoutsFilter.CheckBox -> {
                        layoutsParsedList.add(
                            CheckBox(
                                index.toString(),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("tooltip", blocks, translatedProperties),
                                provideCheckBoxLayoutProperties(blocks, translatedProperties),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Unlike the block types above, typeName is passed before title here, and no
                    // tooltip is read.
                    LayoutsFilter.Link -> {
                        layoutsParsedList.add(
                            Link(
                                index.toString(),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                provideLinkComponentProperties(
                                    blocks,
                                    translatedProperties
                                ),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // Multimedia is the only block type built without looking at the translation;
                    // provideMultiMediaProperties receives the default block alone.
                    LayoutsFilter.Multimedia -> {
                        layoutsParsedList.add(
                            Multimedia(
                                index.toString(),
                                getStringSafeOrEmpty("typeName", blocks, translatedProperties),
                                getStringSafeOrEmpty("title", blocks, translatedProperties),
                                provideMultiMediaProperties(blocks),
                                provideBlockRules(blockRulesJson, index.toString())
                            )
                        )
                    }

                    // A typeName missing from LayoutsFilter.map skips the block without an error.
                    // An absent typeName does the same, because the lookup key is then null.
                    null -> {}

                }

            }

            // "default_lang" is the same literal that provideLanguages puts first, in the default
            // language entry. For any other value, the text is merged field by field with the
            // default text. For "default_lang", the stored text is parsed as it is and may be
            // null.
            val text = if (languageVariable != "default_lang") {
                provideTranslatedTextObject(formParams, languageVariable)
            } else {
                provideTextObject(formParams)
            }

            // Form name, title and description. Each one falls back to the untranslated stream
            // property when the translation leaves it null.
            val form = provideFormObject(formParams, languageVariable)

            // Null when there is no text, no errors object or no required entry. It is passed on
            // separately from text, in its own FormParameters slot.
            val error = text?.errors?.required

            // Unlike provideFormObject, stream properties are not merged per field: a translated
            // properties object replaces the defaults as a whole.
            val streamProps = provideStreamProperties(formParams, languageVariable)

            val sendOptions = formParams.sendOptions

            val surveyKey = formParams.surveyKey

            // Read from the stored rules entity for the same form key; null when no such entity
            // exists.
            val triggerType = provideTriggerType(formKey)

            // Reads only translation.useToggle. It is false when there is no translation or the
            // key is absent.
            val isToggled: Boolean = provideBooleanToggleTranslation(formParams)

            // Empty when the translation has no toggleOptions object. Otherwise the list starts
            // with the default language entry, followed by one entry per toggle option.
            val languageList = provideLanguages(formParams)

            /** return formParameters */
            val formParameters = FormParameters(
                form, text, error, streamProps, sendOptions, surveyKey, triggerType, isToggled, languageList
            )

            // Reached when every block failed to match a known type, or when layout was null or
            // empty. The parameters built above are discarded in that case.
            if (layoutsParsedList.isEmpty()) {
                return FormData.Error(createGenericException("This form does not contains any block, therefore is an empty form."))
            } else {

                // A null theme name is passed as ''; getTheme receives it together with
                // themeCustom.
                val theme = getTheme(formParams.themeCustom, formParams.theme ?: "")

                // The pages come from transformLayoutListToLayoutsSeparatedByPageBreakers. Each
                // page ends at a page break, except a trailing page made of the blocks after the
                // last break.
                return FormData.Success(
                    transformLayoutListToLayoutsSeparatedByPageBreakers(layoutsParsedList),
                    formParameters,
                    theme
                )
            }
        } catch (error: Exception) {
            // printStackTrace writes to standard error. The caller only sees the message, or ''
            // when the exception has none.
            error.printStackTrace()
            return FormData.Error(createGenericException(error.message ?: ""))
        }
    }

    /**
     * Gets the form object
     */
    private fun provideFormObject(
        formParams: Form,
        languageVariable: String
    ): com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form {

        // Any languageVariable other than "default_lang" takes the translated path, even one that
        // the translation does not contain. That case still ends with the default values, through
        // the fallbacks below.
        return if (languageVariable != "default_lang") {
            // toJson never returns null, so this lookup never returns null either. A missing
            // language entry falls back to the serialized form itself, and the 'properties' lookup
            // below then decides what is read.
            val translatedStreamProps = getJsonObjectSafe(
                toJson(formParams.streamProperties?.translation),
                languageVariable,
                toJson(formParams)
            )

            // Yields the language's properties object, or the untranslated stream properties when
            // that object is absent. It is parsed into StreamProperties so that its fields can be
            // compared one by one with the stored ones.
            val streamProperties = toGson(
                translatedStreamProps?.let {
                    getJsonObjectSafe(
                        translatedStreamProps,
                        "properties",
                        toJson(formParams.streamProperties)
                    )
                },
                StreamProperties::class.java
            )

            // Each field comes from the translation when it is non-null there, and otherwise from
            // the stored stream properties. For example, a translation that has only a title keeps
            // the default name and description.
            val descriptionValue =
                streamProperties.description ?: formParams.streamProperties?.description
            val nameValue = streamProperties.name ?: formParams.streamProperties?.name
            val titleValue = streamProperties.title ?: formParams.streamProperties?.title

            com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form(
                description =
                descriptionValue,
                name =
                nameValue,
                title =
                titleValue
            )
        } else {
            // Fields are copied straight from streamProperties; all three are null when
            // streamProperties is null.
            com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Form(
                description = formParams.streamProperties?.description,
                name = formParams.streamProperties?.name,
                title = formParams.streamProperties?.title
            )
        }
    }

    /**
     * Gets the text for the specific and selected language translation
     */
    private fun provideTranslatedTextObject(
        formParams: Form,
        languageVariable: String
    ): Text {

        // Never null, for the same reason as in provideFormObject: a missing language entry falls
        // back to the serialized form.
        val translatedTextArray = getJsonObjectSafe(
            toJson(
                formParams.streamProperties?.translation
            ),
            languageVariable,
            toJson(formParams)
        )

        // The text is stored as a JSON string. A null text is parsed as '', which Gson turns into
        // null, and toJson(null) below then yields an empty object.
        val text = DatabaseHolder.gson.fromJson(formParams.text ?: "", Text::class.java)

        // Yields the language's text object, or the default text when the language has none. So
        // translatedTextObj below is never built from null.
        val translatedText = translatedTextArray?.let {
            getJsonObjectSafe(
                translatedTextArray,
                "text",
                toJson(text)
            )
        }

        // Both sides become Text objects so their fields can be merged. defaultTextObj is the
        // default text rebuilt through a JSON round trip, and it is still an object when the
        // stored text was null.
        val translatedTextObj = toGson(translatedText, Text::class.java)
        val defaultTextObj = toGson(toJson(text), Text::class.java)

        // Field by field, a non-null translated value wins. For example, a translated
        // btnSubmitText 'Enviar' over a default with btnSubmitText 'Send' and skipText 'Skip'
        // yields 'Enviar' and 'Skip'. The errors object is taken whole from one side and is not
        // merged inside.
        return Text(
            translatedTextObj.btnLastBackText ?: defaultTextObj.btnLastBackText,
            translatedTextObj.btnOpenText ?: defaultTextObj.btnOpenText,
            translatedTextObj.btnSubmitText ?: defaultTextObj.btnSubmitText,
            translatedTextObj.lastPageHeaderText ?: defaultTextObj.lastPageHeaderText,
            translatedTextObj.lastPageTitle ?: defaultTextObj.lastPageTitle,
            translatedTextObj.restartButtonText ?: defaultTextObj.restartButtonText,
            translatedTextObj.screenCaptureHint ?: defaultTextObj.screenCaptureHint,
            translatedTextObj.screenCaptureSelected ?: defaultTextObj.screenCaptureSelected,
            translatedTextObj.screenCaptureText ?: defaultTextObj.screenCaptureText,
            translatedTextObj.screenCaptureTouchBtnText ?: defaultTextObj.screenCaptureTouchBtnText,
            translatedTextObj.screenshotCheckboxLabel ?: defaultTextObj.screenshotCheckboxLabel,
            translatedTextObj.skipText ?: defaultTextObj.skipText,
            translatedTextObj.errors ?: defaultTextObj.errors
        )
    }

    /** Gets the default text without translation */
    private fun provideTextObject(
        formParams: Form
    ): Text? {

        // No stored text gives null here. The translated path, by contrast, always returns a Text.
        val text = formParams.text ?: return null

        return DatabaseHolder.gson.fromJson(text, Text::class.java)
    }

    /** Gets the block rule of the specific block id */
    private fun provideBlockRules(
        blockRulesJson: JSONObject?,
        id: String
    ): BlockRules? {

        // No rules JSON at all gives null, not an empty BlockRules.
        blockRulesJson
            ?: return null

        // A block without an entry, or whose entry is not an array, gets null and therefore no
        // rules.
        val array: JSONArray? = try {
            blockRulesJson.getJSONArray(id)
        } catch (e: Exception) { null }

        array ?: return null

        // Create a BlockRule Array List
        val rules: ArrayList<Rule> = arrayListOf()

        // Each array element is one rule. Its action, action.targets and condition are read with
        // throwing getters, so a rule that lacks any of them aborts the whole form load through
        // invoke's catch.
        array.let {
            for (i in 0 until it.length()) {
                // Created fresh for each rule, because each Rule keeps these list objects.
                val targetList: ArrayList<String> = arrayListOf()
                val triggerList: ArrayList<String> = arrayListOf()

                // Array elements that are not objects are skipped rather than failing the load.
                val json = try {
                    it.getJSONObject(i)
                } catch (e: Exception) {
                    continue
                }

                // A missing uuid becomes '', and the rule is still added.
                val ruleId = getStringSafeOrEmpty(json, "uuid")

                val actionObj = json.getJSONObject("action")
                val action = getStringSafeOrEmpty(actionObj, "action")
                // Targets are copied as strings, in array order.
                val actionTargetsArray = actionObj.getJSONArray("targets")
                for (j in 0 until actionTargetsArray.length()) {
                    targetList.add(actionTargetsArray.getString(j))
                }

                val conditionObj = json.getJSONObject("condition")
                // operator is kept as a plain string; it is '' when absent.
                val operator = getStringSafeOrEmpty(conditionObj, "operator")

                // Two condition layouts are accepted: an elements array, read here, or a single
                // trigger_element string, read in the run branch below.
                val triggerArray = try {
                    conditionObj.getJSONArray("elements")
                } catch (e: Exception) {
                    null
                }

                // Both branches build the Rule the same way; only the trigger list differs. For
                // example, elements ['3','5'] gives triggers ['3','5'], while trigger_element '3'
                // gives ['3'].
                triggerArray?.let { triggerArray ->
                    for (j in 0 until triggerArray.length()) {
                        triggerList.add(triggerArray.getString(j))
                    }

                    rules.add(
                        Rule(
                            ruleId,
                            action,
                            targetList,
                            operator,
                            triggerList
                        )
                    )

                } ?: run {

                    // With neither elements nor trigger_element present, the trigger list holds a
                    // single ''.
                    triggerList.add(getStringSafeOrEmpty(conditionObj, "trigger_element"))

                    rules.add(
                        Rule(
                            ruleId,
                            action,
                            targetList,
                            operator,
                            triggerList
                        )
                    )
                }
            }
        }

        // Returned even when every array element was skipped, in which case the rule list is
        // empty.
        return com.oblanor.oblanor_android_sdk.domain.model.BlockRules(
            id,
            rules
        )
    }

    /**
     * Gets Starting description (under a SectionBreak, or this component is called a PageStarter Description)
     */
    private fun providePageStarterDescription(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        // The default block's properties. When they are absent, both description and hide_on_init
        // fall back, to '' and false.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        // The three-argument reader never returns null, so description is null only when there is
        // no translation. In that case the default description is read below.
        val description: String? = languageProperties?.let {

            val translatedProperties =
                getJsonObjectSafe(languageProperties, "properties", props)

            getStringSafeOrEmpty("description", props, translatedProperties)
        }

        return LayoutProperties(
            description = description ?: getStringSafeOrEmpty(props, "description"),
            hide_on_init = getBooleanSafe(props, "hide_on_init")
        )
    }

    /** The languages in the form */
    private fun provideLanguages(form: Form): List<Language> {

        // A null translation becomes an empty JSON object, which has no toggleOptions and so
        // yields an empty list.
        val translation = toJson(form.streamProperties?.translation)

        /** If there's no config for translations, and its value is either null or doesn't exists.. */
        val toggleOptions = try {
            // Without a toggleOptions object the list is empty; it does not even hold the default
            // entry.
            translation.getJSONObject("toggleOptions")
        } catch (e: Exception) { return listOf() }

        // Json to Java object
        val languages = arrayListOf(
            Language(
                "default_lang",
                "Default language",
                ""
            )
        )

        // Each toggleOptions entry becomes one Language after the default entry, with value, label
        // and countrycode null when missing. Entries follow the order in which keys() returns
        // them.
        for (tag in toggleOptions.keys()) {

            // A single entry that is not an object returns an empty list, discarding the entries
            // already added, including the default one.
            val toggleOptionsObj: JSONObject = try {
                toggleOptions.getJSONObject(tag)
            } catch (e: Exception) { return listOf() }

            // json filling parent object
            languages.add(
                Language(
                    getStringSafeOrNull(toggleOptionsObj, "value"),
                    getStringSafeOrNull(toggleOptionsObj, "label"),
                    getStringSafeOrNull(toggleOptionsObj, "countrycode")
                )
            )
        }

        return languages
    }

    /** Toggle value */
    private fun provideBooleanToggleTranslation(form: Form): Boolean {

        /** If there's no config for translations, and its value is either null or doesn't exists.. */
        val toggleOptionsObj: JSONObject? = form.streamProperties?.translation?.let { toJson(it) }

        // useToggle is read from the top of the translation object, beside toggleOptions, not from
        // inside it.
        return toggleOptionsObj?.let { getBooleanSafe(toggleOptionsObj, "useToggle") } ?: false
    }

    /** Stream properties */
    private fun provideStreamProperties(form: Form?, languageVariable: String): StreamProperties? {

        // For the default language, the stored streamProperties object is returned unchanged.
        return if (languageVariable != "default_lang") {

            // Never null: a missing language entry falls back to the serialized form, and toJson
            // of a null form is an empty object, so the let below always runs.
            val programProperties: JSONObject? = getJsonObjectSafe(
                toJson(form?.streamProperties?.translation),
                languageVariable,
                toJson(form)
            )

            // The translated properties object is parsed whole. Fields it lacks come out as Gson
            // leaves them, not as the stored values. With no language entry and no 'properties' in
            // the serialized form, the stored stream properties are reparsed instead.
            programProperties?.let {
                toGson(
                    getJsonObjectSafe(
                        programProperties,
                        "properties",
                        toJson(form?.streamProperties)
                    ),
                    StreamProperties::class.java
                )
            }
        } else {
            form?.streamProperties
        }
    }

    /** Auto posting */
    private fun providePageBreakerAutoPost(blocks: JSONObject?): Boolean {
        // A missing properties object or autopost key reads as false.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        return getBooleanSafe(props, "autopost")
    }

    /** Adds the layout to the current page; the layout at the last index also closes the page. */
    private fun setPagination(lastIndex: Int, position: Int, list: MutableList<Layouts>, data: MutableList<FormDataStructure>, layouts: Layouts) {
        fun resetList() {
            list.clear()
        }
        // position is the index of the current layout. Because the test is plain equality, the
        // order of these two arguments does not matter.
        if (lastIndex == position) {
            // The last layout joins the page before it is copied. toList takes a snapshot, because
            // list is cleared right after and reused for the next page.
            list.add(layouts)
            data.apply {
                addAll(
                    listOf(
                        FormDataStructure(
                            list.toList()
                        )
                    )
                )
            }
            resetList()
        } else {
            list.add(layouts)
        }
    }

    /** Transforms the layout list to a list of pages, separated by page breakers */
    private fun transformLayoutListToLayoutsSeparatedByPageBreakers(layoutsList: List<Layouts>): List<FormDataStructure> {

        // pages collects finished pages. layoutsInsidePage is the page being built; it is shared
        // with setPagination, which appends to it and closes it at the last index.
        val pages: MutableList<FormDataStructure> = mutableListOf()
        val layoutsInsidePage: MutableList<Layouts> = mutableListOf()
        // An empty list gives -1, which no index matches.
        val lastIndex = layoutsList.size - 1

        // Example: [A, P1, B, C], with P1 a page break, gives pages [A, P1] and [B, C]. [A, P1]
        // gives one page, with no empty page after the final break.
        layoutsList.forEachIndexed { i, layouts ->
            when (layouts) {
                is Layouts.PageBreak -> {
                    // A page break ends its page and belongs to it as the last item. The snapshot
                    // is taken before clear, so the stored page keeps its items.
                    layoutsInsidePage.add(layouts)
                    pages.addAll(listOf(FormDataStructure(layoutsInsidePage.toList())))
                    layoutsInsidePage.clear()
                }
                else -> setPagination(lastIndex, i, layoutsInsidePage, pages, layouts)
            }
        }

        // Only an empty input leaves pages empty, because a non-empty list always closes a page at
        // its last element. The result is then one page holding the empty working list.
        if (pages.isEmpty()) {
            pages.add(FormDataStructure(layoutsInsidePage))
        }

        return pages
    }

    /** gets the trigger type */
    private suspend fun provideTriggerType(formKey: String): String? {
        // The second database read. The rules entity is looked up by form key, and only its
        // trigger is used.
        val formRulesEntity: FormRulesEntity? = dao.searchForExistingRuleIdWithFormKey(formKey)
        val domain = formRulesEntity?.toDomain()
        return domain?.trigger
    }


    // region helpers


    private fun provideTitleOptionsList(
        titleObject: JSONObject?,
        translatedTitleObject: JSONObject? = null
    ): List<String> {

        // Option texts follow the order in which the default options keys are iterated; they are
        // not sorted by key.
        val array: MutableList<String> = arrayListOf()

        val titleObjects =
            getJsonObjectSafe(
                titleObject,
                "options"
            )

        // With a translation, the keys still come from the default options, and each text is read
        // from the translated options. Those fall back to the default options only when the
        // translation has no options object at all.
        if (translatedTitleObject != null) {

            val translatedTitleObjects =
                getJsonObjectSafe(
                    translatedTitleObject,
                    "options",
                    titleObjects
                )

            // A key missing from an existing translated options object gives '' rather than the
            // default text. For example, default {1:'Mr',2:'Ms'} with translated {1:'Sr'} gives
            // ['Sr', ''].
            titleObjects?.let {
                for (i in it.keys()) {
                    val options =
                        getStringSafeOrEmpty(
                            translatedTitleObjects,
                            i
                        )
                    array.add(options)
                }
            }

        } else {

            titleObjects?.let {
                for (i in it.keys()) {
                    val options =
                        getStringSafeOrEmpty(
                            titleObjects,
                            i
                        )
                    array.add(options)
                }
            }
        }

        return array
    }

    /**
     * Builds the contact block's business_only flag and its list of subfields. Each subfield's
     * settings come from the default element, and its placeholder text may come from the
     * translation.
     */
    private fun provideContactProperties(
        blocks: JSONObject?,
        translatedBlocks: JSONObject? = null
    ): LayoutProperties {
        // businessOnly is null when properties is missing, and the default path passes it on as
        // null. The translated path reads business_only again and passes false in that case.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        val businessOnly = props?.let { getBooleanSafe(props, "business_only") }

        val elements: JSONObject? = props?.let { getJsonObjectSafe(props, "elements") }

        // The two paths differ beyond language. The translated one reads subfields with the
        // throwing getJSONObject and leaves a missing format, and the email and alternate phone
        // placeholders, as null. The default one uses the safe readers and gives '' for all of
        // these.
        return if (translatedBlocks != null) {

            // Falls back to the default properties, and then to the default elements, so a
            // translation that lacks them reads the default texts.
            val translatedProperties =
                getJsonObjectSafe(translatedBlocks, "properties", props)

            val translatedElements: JSONObject? =
                translatedProperties?.let {
                    getJsonObjectSafe(
                        translatedProperties,
                        "elements",
                        elements
                    )
                }

            val contactElements: ArrayList<ContactElements> = arrayListOf()

            // Subfields are matched by key through ContactElements.map. Unknown keys fall to else
            // and are dropped, and the list follows the elements key order.
            elements?.let {
                for (i in elements.keys()) {
                    when (ContactElements.map[i]) {
                        is ContactElements.AlternatePhone -> {
                            // A translated elements object that lacks this key falls back to the
                            // default element. When translatedElements is null, the safe call
                            // gives null instead, and the placeholder below is then null.
                            val translatedElement = try {
                                translatedElements?.getJSONObject(i)
                            } catch (error: Exception) {
                                elements.getJSONObject(i)
                            }

                            // Format, required and show always come from the default element. A
                            // subfield value that is not an object throws here and fails the load.
                            val elementsObj = elements.getJSONObject(i)

                            // Only the placeholder comes from the translation, read without a
                            // default fallback, so a translated element that has no placeholder
                            // gives null.
                            val phone: ContactElements.AlternatePhone =
                                ContactElements.AlternatePhone(
                                    getStringSafeOrNull(
                                        elementsObj,
                                        "format"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "required"
                                    ),
                                    getStringSafeOrNull(
                                        translatedElement,
                                        "placeholder"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "show"
                                    )
                                )
                            contactElements.add(phone)
                        }

                        is ContactElements.Email -> {

                            // Built like the alternate phone entry: settings come from the default
                            // element, and the placeholder comes from the translated one only.
                            val translatedElement = try {
                                translatedElements?.getJSONObject(i)
                            } catch (error: Exception) {
                                elements.getJSONObject(i)
                            }

                            val elementsObj = elements.getJSONObject(i)

                            val email: ContactElements.Email =
                                ContactElements.Email(
                                    getStringSafeOrNull(
                                        elementsObj,
                                        "format"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "required"
                                    ),
                                    getStringSafeOrNull(
                                        translatedElement,
                                        "placeholder"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "show"
                                    )
                                )
                            contactElements.add(email)
                        }
                        is ContactElements.Name -> {
                            // properties is the default name element and supplies required,
                            // combine and show. The first and last name placeholders come from
                            // provideContactSubElementsObject.
                            val properties: JSONObject = elements.getJSONObject(i)

                            val translatedName = try {
                                translatedElements?.getJSONObject(i)
                            } catch (error: Exception) {
                                elements.getJSONObject(i)
                            }

                            val subElements =
                                provideContactSubElementsObject(
                                    properties,
                                    translatedName
                                )

                            // Unlike email, the name placeholder falls back to the default element
                            // when the translation lacks it, and then to ''.
                            val name =
                                ContactElements.Name(
                                    subElements = subElements,
                                    required = getBooleanSafe(
                                        properties,
                                        "required"
                                    ),
                                    combine = getBooleanSafe(
                                        properties,
                                        "combine"
                                    ),
                                    show = getBooleanSafe(
                                        properties,
                                        "show"
                                    ),
                                    placeholder = getStringSafeOrEmpty(
                                        "placeholder",
                                        properties,
                                        translatedName
                                    )
                                )
                            contactElements.add(name)
                        }

                        is ContactElements.Phone -> {
                            // Unlike alternate phone, phone reads its placeholder with a fallback
                            // to the default element, giving '' when neither has one.
                            val phone: JSONObject = elements.getJSONObject(i)

                            val translatedPhone = try {
                                translatedElements?.getJSONObject(i)
                            } catch (error: Exception) {
                                elements.getJSONObject(i)
                            }

                            contactElements.add(
                                ContactElements.Phone(
                                    getStringSafeOrNull(
                                        phone,
                                        "format"
                                    ),
                                    getBooleanSafe(
                                        phone,
                                        "required"
                                    ),
                                    getStringSafeOrEmpty(
                                        "placeholder",
                                        phone,
                                        translatedPhone
                                    ),
                                    getBooleanSafe(
                                        phone,
                                        "show"
                                    )
                                )
                            )
                        }

                        is ContactElements.Title -> {
                            // The title subfield is read under the fixed key 'title', not the loop
                            // key.
                            val properties: JSONObject = elements.getJSONObject("title")

                            val title = try {
                                translatedElements?.getJSONObject("title")
                            } catch (error: Exception) {
                                elements.getJSONObject("title")
                            }

                            // Options come from provideTitleOptionsList with both objects, so
                            // option texts follow the translated options.
                            contactElements.add(
                                ContactElements.Title(
                                    required = getBooleanSafe(properties, "required"),
                                    placeholder = getStringSafeOrEmpty(
                                        "placeholder",
                                        properties,
                                        title
                                    ),
                                    options = provideTitleOptionsList(
                                        properties,
                                        title
                                    ),
                                    show = getBooleanSafe(properties, "show")
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }

            // business_only is read again here instead of reusing businessOnly, so this path gives
            // false and never null.
            LayoutProperties(
                business_only = getBooleanSafe(props, "business_only"),
                contactElements = contactElements
            )
        } else {

            // Uses getJsonObjectSafe and the two-argument string reader throughout. Missing values
            // become '' and nothing in this path throws.
            val contactElements: ArrayList<ContactElements> = arrayListOf()

            elements?.let {
                for (i in it.keys()) {
                    when (ContactElements.map[i]) {
                        is ContactElements.AlternatePhone -> {

                            val elementsObj =
                                getJsonObjectSafe(
                                    elements,
                                    i
                                )

                            val phone: ContactElements.AlternatePhone =
                                ContactElements.AlternatePhone(
                                    getStringSafeOrEmpty(
                                        elementsObj,
                                        "format"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "required"
                                    ),
                                    getStringSafeOrEmpty(
                                        elementsObj,
                                        "placeholder"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "show"
                                    )
                                )
                            contactElements.add(phone)
                        }

                        is ContactElements.Email -> {

                            val elementsObj =
                                getJsonObjectSafe(
                                    elements,
                                    i
                                )

                            val email: ContactElements.Email =
                                ContactElements.Email(
                                    getStringSafeOrEmpty(
                                        elementsObj,
                                        "format"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "required"
                                    ),
                                    getStringSafeOrEmpty(
                                        elementsObj,
                                        "placeholder"
                                    ),
                                    getBooleanSafe(
                                        elementsObj,
                                        "show"
                                    )
                                )
                            contactElements.add(email)
                        }
                        is ContactElements.Name -> {
                            // A missing name element gives null properties, so the flags read
                            // false and the placeholders read ''.
                            val properties =
                                getJsonObjectSafe(
                                    elements,
                                    i
                                )

                            val subElements =
                                provideContactSubElementsObject(properties)

                            val name =
                                ContactElements.Name(
                                    subElements = subElements,
                                    required = getBooleanSafe(
                                        properties,
                                        "required"
                                    ),
                                    combine = getBooleanSafe(
                                        properties,
                                        "combine"
                                    ),
                                    show = getBooleanSafe(
                                        properties,
                                        "show"
                                    ),
                                    placeholder = getStringSafeOrEmpty(
                                        properties,
                                        "placeholder"
                                    )
                                )
                            contactElements.add(name)
                        }

                        is ContactElements.Phone -> {
                            val phone =
                                getJsonObjectSafe(
                                    elements,
                                    i
                                )
                            contactElements.add(
                                ContactElements.Phone(
                                    getStringSafeOrEmpty(
                                        phone,
                                        "format"
                                    ),
                                    getBooleanSafe(
                                        phone,
                                        "required"
                                    ),
                                    getStringSafeOrEmpty(
                                        phone,
                                        "placeholder"
                                    ),
                                    getBooleanSafe(
                                        phone,
                                        "show"
                                    )
                                )
                            )
                        }

                        is ContactElements.Title -> {
                            // Also read under the fixed key 'title'. The options keep the default
                            // option order and texts.
                            val properties =
                                getJsonObjectSafe(
                                    elements,
                                    "title"
                                )
                            contactElements.add(
                                ContactElements.Title(
                                    required = getBooleanSafe(
                                        properties,
                                        "required"
                                    ),
                                    placeholder = getStringSafeOrEmpty(
                                        properties,
                                        "placeholder"
                                    ),
                                    options = provideTitleOptionsList(properties),
                                    show = getBooleanSafe(
                                        properties,
                                        "show"
                                    )
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }

            // business_only is null here when properties is missing.
            LayoutProperties(business_only = businessOnly, contactElements = contactElements)
        }
    }



    /**
     * Builds a display list of Elements and, when translated, a Values list that pairs each
     * option's default and translated label under the same key.
     */
    private fun provideCategoriesLayoutProperties(
        blocks: JSONObject?,
        translatedBlocks: JSONObject? = null
    ): LayoutProperties {
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        val elements: JSONObject? = getJsonObjectSafe(props, "elements")

        return if (translatedBlocks != null) {

            val translatedProperties: JSONObject? =
                getJsonObjectSafe(translatedBlocks, "properties", props)

            // Holds the translated elements object, or the default elements when the translation
            // has none.
            val translatedTitle = translatedProperties?.let {
                getJsonObjectSafe(translatedProperties, "elements", elements)
            }

            val whitelistOptions: ArrayList<Elements> = arrayListOf()
            val translatedOptions: ArrayList<Values> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {

                    val currentElements: JSONObject? = getJsonObjectSafe(elements, i)

                    // A key missing from the translated elements falls back to the default
                    // element, so that label stays untranslated. A null translatedTitle gives
                    // null, and the label reads ''.
                    val elementTranslation = try {
                        translatedTitle?.getJSONObject(i)
                    } catch (error: Exception) {
                        getJsonObjectSafe(elements, i)
                    }

                    // The display label comes from the translation, and the icon always from the
                    // default element.
                    whitelistOptions.add(
                        Elements(
                            i,
                            getStringSafeOrEmpty(elementTranslation, "label"),
                            getStringSafeOrEmpty(currentElements, "icon")
                        )
                    )

                    // Values pair the default label with the translated label for each key; for an
                    // untranslated option, both are the same text.
                    translatedOptions.add(
                        Values(
                            i,
                            getStringSafeOrEmpty(currentElements, "label"),
                            getStringSafeOrEmpty(elementTranslation, "label")
                        )
                    )
                }
            }

            //Sort Translation
            if (translatedOptions.size > 1) {
                // Sorted by numeric key, so '1','2','10' come out in that order rather than the
                // string order '1','10','2'. A non-numeric key makes toInt throw and fails the
                // load. Values stay sorted even when the display list is shuffled below.
                translatedOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.id.toInt() > ry.id.toInt()) -> 1
                        (lx.id.toInt() < ry.id.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            // randomize shuffles the display list on every load and skips sorting. Otherwise the
            // list is sorted by numeric key, like the values.
            val randomize = getBooleanSafe(props, "randomize")
            when {
                randomize -> {
                    whitelistOptions.shuffle()
                }

                whitelistOptions.size > 1 -> {

                    // index holds the loop key, so these !! reads always find a value.
                    whitelistOptions.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                            (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                            else -> 0
                        }
                    })
                }
            }

            val isRequired: Boolean = getBooleanSafe(props, "required")
            val hideSelectedCheck: Boolean = getBooleanSafe(props, "hideSelectedCheck")
            val showAsButtons: Boolean = getBooleanSafe(props, "show_as_buttons")
            val hideOnInit: Boolean = getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                elements = whitelistOptions,
                required = isRequired,
                hideSelectedCheck = hideSelectedCheck,
                show_as_buttons = showAsButtons,
                hide_on_init = hideOnInit,
                values = translatedOptions
            )
        } else {

            //Not Translated data
            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            // Default path: the same display list, with labels and icons read as '' when absent,
            // and no Values list.
            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)

                    whitelistOptions.add(
                        Elements(
                            i,
                            getStringSafeOrEmpty(elementsObject, "label"),
                            getStringSafeOrEmpty(elementsObject, "icon")
                        )
                    )
                }
            }

            val randomize = getBooleanSafe(props, "randomize")
            when {
                randomize -> whitelistOptions.shuffle()
                whitelistOptions.size > 1 -> {

                    whitelistOptions.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                            (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                            else -> 0
                        }
                    })
                }
            }

            val isRequired: Boolean = getBooleanSafe(props, "required")
            val hideSelectedCheck: Boolean = getBooleanSafe(props, "hideSelectedCheck")
            val showAsButtons: Boolean = getBooleanSafe(props, "show_as_buttons")
            val hideOnInit: Boolean = getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                elements = whitelistOptions,
                required = isRequired,
                hideSelectedCheck = hideSelectedCheck,
                show_as_buttons = showAsButtons,
                hide_on_init = hideOnInit
            )
        }
    }

    /**
     * Builds options plus optional extra options. In the default properties, elements_extra sits
     * beside elements.
     */
    private fun provideCheckBoxLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")
        val elements: JSONObject? = getJsonObjectSafe(props, "elements")

        // getJsonObjectSafe already returns null on failure, so elementsExtras is null when the
        // key is missing or is not an object.
        val elementsExtras: JSONObject? = try {
            getJsonObjectSafe(props, "elements_extra")
        } catch (error: Exception) {
            null
        }

        return languageProperties?.let {

            val translatedProperties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedElements: JSONObject? = translatedProperties?.let {
                getJsonObjectSafe(translatedProperties, "elements", elements)
            }

            // In the translation, extras are looked up inside the translated elements object, not
            // beside it as in the default properties. When they are absent there, the extras get
            // no translated texts at all.
            val translatedElementsExtras: JSONObject? = translatedElements?.let {
                try {
                    translatedElements.getJSONObject("elements_extra")
                } catch (error: Exception) {
                    null
                }
            }

            val whitelistOptions: ArrayList<Elements> = arrayListOf()
            val elementsExtrasArrayList: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {

                    // Both label and icon come from the translated element. They fall back to the
                    // default element only when the translated elements object lacks the key.
                    val elementTranslation = try {
                        translatedElements?.getJSONObject(i)
                    } catch (error: Exception) {
                        elements.getJSONObject(i)
                    }

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = getStringSafeOrEmpty(elementTranslation, "label"),
                            icon = getStringSafeOrNull(elementTranslation, "icon")
                        )
                    )
                }
            }

            elementsExtras?.let {
                for (i in elementsExtras.keys()) {

                    // When the translation has no elements_extra, the safe call gives null without
                    // an exception, so label and placeholder are null rather than the default
                    // texts. Only a translated elements_extra that lacks this key falls back to
                    // the default extra.
                    val extraTranslation = try {
                        translatedElementsExtras?.getJSONObject(i)
                    } catch (error: Exception) {
                        elementsExtras.getJSONObject(i)
                    }

                    val placeholder: String? =
                        extraTranslation?.let { getStringSafeOrNull(extraTranslation, "placeholder") }
                    val label: String? =
                        extraTranslation?.let { getStringSafeOrNull(extraTranslation, "label") }

                    elementsExtrasArrayList.add(
                        Elements(
                            index = i,
                            label = label,
                            placeholder = placeholder
                        )
                    )
                }
            }

            // Options and extras are shuffled independently of each other when randomize is set.
            if (getBooleanSafe(props, "randomize")) {
                whitelistOptions.shuffle()
                elementsExtrasArrayList.shuffle()
            } else {
                if (whitelistOptions.size > 1) {
                    whitelistOptions.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                            (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                            else -> 0
                        }
                    })
                }

                if (elementsExtrasArrayList.size > 1) {
                    // Extras are compared as strings, not numbers, so keys '2' and '10' sort as
                    // '10', '2'.
                    elementsExtrasArrayList.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!! > ry.index!!) -> 1
                            (lx.index!! < ry.index!!) -> -1
                            else -> 0
                        }
                    })
                }
            }

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val showAsButton: Boolean =
                getBooleanSafe(props, "show_as_buttons")
            val hideSelectCheck: Boolean =
                getBooleanSafe(props, "hideSelectedCheck")
            val optionsExtras: Boolean =
                getBooleanSafe(props, "option_extra")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")

            // An empty extras list is passed as null, never as an empty list.
            LayoutProperties(
                elements = whitelistOptions,
                elements_extra = if (elementsExtrasArrayList.isEmpty()) null else elementsExtrasArrayList,
                required = isRequired,
                hide_on_init = hideOnInit,
                hideSelectedCheck = hideSelectCheck,
                show_as_buttons = showAsButton,
                option_extra = optionsExtras
            )
        } ?: run {

            // Default path: labels, icons and placeholders read as '' when absent, with the same
            // shuffle and sort rules.
            val whitelistOptions: ArrayList<Elements> = arrayListOf()
            val elementsExtrasArrayList: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = getStringSafeOrEmpty(elementsObject, "label"),
                            icon = getStringSafeOrEmpty(elementsObject, "icon")
                        )
                    )
                }
            }

            elementsExtras?.let {
                for (i in elementsExtras.keys()) {
                    val elementsExtrasObject: JSONObject? = getJsonObjectSafe(elementsExtras, i)

                    val placeholder: String = getStringSafeOrEmpty(elementsExtrasObject, "placeholder")
                    val label: String = getStringSafeOrEmpty(elementsExtrasObject, "label")

                    elementsExtrasArrayList.add(
                        Elements(
                            index = i,
                            label = label,
                            placeholder = placeholder
                        )
                    )
                }
            }

            if (getBooleanSafe(props, "randomize")) {
                whitelistOptions.shuffle()
                elementsExtrasArrayList.shuffle()
            } else {
                if (whitelistOptions.size > 1) {
                    whitelistOptions.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                            (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                            else -> 0
                        }
                    })
                }

                if (elementsExtrasArrayList.size > 1) {
                    elementsExtrasArrayList.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!! > ry.index!!) -> 1
                            (lx.index!! < ry.index!!) -> -1
                            else -> 0
                        }
                    })
                }
            }

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val showAsButton: Boolean =
                getBooleanSafe(props, "show_as_buttons")
            val hideSelectCheck: Boolean =
                getBooleanSafe(props, "hideSelectedCheck")
            val optionsExtras: Boolean =
                getBooleanSafe(props, "option_extra")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                elements = whitelistOptions,
                elements_extra = if (elementsExtrasArrayList.isEmpty()) null else elementsExtrasArrayList,
                required = isRequired,
                hide_on_init = hideOnInit,
                hideSelectedCheck = hideSelectCheck,
                show_as_buttons = showAsButton,
                option_extra = optionsExtras
            )
        }
    }

    /**
     * Gets the nextLabel, usually the button that forwards you to the next page (Unless its the last page.. then it becomes a submit button)
     */
    private fun provideNextLabelOnPageBreaker(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): String {
        // The translated read never returns null, so the default read in the return only runs when
        // there is no translation.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        val nextLabel: String? = languageProperties?.let {
            val properties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)
            return@let getStringSafeOrEmpty("nextLabel", props, properties)
        }

        return nextLabel ?: getStringSafeOrEmpty(props, "nextLabel")
    }

    /**
     * Gets the prevLabel, the button that takes you back to the previous page
     */
    private fun providePrevLabelOnPageBreaker(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): String {

        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        // Inside the three-argument reader this falls back to the default prevLabel and then to
        // ''. The return's default read therefore only runs without a translation.
        val prevLabel = languageProperties?.let {

            val properties = getJsonObjectSafe(languageProperties, "properties", props)

            getStringSafeOrEmpty("prevLabel", props, properties)
        }

        return prevLabel ?: getStringSafeOrEmpty(props, "prevLabel")
    }

    private fun provideTextAreaProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        // Flags come from the default properties in both paths; only placeholder and value can be
        // translated.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        return languageProperties?.let {

            val properties = getJsonObjectSafe(languageProperties, "properties", props)

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val placeholder = providePlaceholder(props, properties)
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")
            // value is read translated first, then default, then ''.
            val defaultValue: String = getStringSafeOrEmpty("value", props, properties)

            LayoutProperties(
                placeholder = placeholder,
                value = defaultValue,
                required = isRequired,
                hide_on_init = hideOnInit,
            )
        } ?: run {
            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")
            val placeholder = providePlaceholder(props)
            val defaultValue: String = getStringSafeOrEmpty(props, "value")

            LayoutProperties(
                placeholder = placeholder,
                value = defaultValue,
                required = isRequired,
                hide_on_init = hideOnInit,
            )
        }
    }

    private fun provideSingleLineInputLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        return languageProperties?.let {

            val properties = getJsonObjectSafe(languageProperties, "properties", props)

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val placeholder = providePlaceholder(props, properties)
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")
            val defaultValue: String = getStringSafeOrEmpty("value", props, properties)
            // format is read from the default properties only. A missing format leaves rawFormat
            // null, and that null is the key looked up in InputFormats.map.
            val rawFormat: String? = try {
                props?.getString("format")
            } catch (e: Exception) {
                null
            }

            LayoutProperties(
                placeholder = placeholder,
                value = defaultValue,
                required = isRequired,
                hide_on_init = hideOnInit,
                format = InputFormats.map[rawFormat],
            )
        } ?: run {
            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val placeholder = providePlaceholder(props)
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")
            val defaultValue: String = getStringSafeOrEmpty(props, "value")

            val rawFormat: String? = try {
                props?.getString("format")
            } catch (e: Exception) {
                null
            }

            LayoutProperties(
                placeholder = placeholder,
                value = defaultValue,
                required = isRequired,
                hide_on_init = hideOnInit,
                format = InputFormats.map[rawFormat],
            )
        }
    }

    /**
     * Returns null when the placeholder is a boolean, the string when it is text, and '' when it
     * is missing. A boolean in the default properties takes precedence over any translated string.
     */
    private fun providePlaceholder(
        defaultProperties: JSONObject?,
        translatedProperties: JSONObject? = null
    ): String? {

        // Without default properties, there is no placeholder, even if the translation has one.
        defaultProperties ?: return null

        /**
         * A boolean placeholder (placeholder: false) means there is no placeholder
          */
        val placeholderTranslation = translatedProperties?.let {
            // Order of checks: a boolean translated placeholder gives null, a boolean default
            // gives null, a translated string wins, and otherwise the default string or '' is
            // used. A null here does not end the search, because the fallback below reads the
            // default again. Example: translated false over default 'Type here' gives 'Type here';
            // translated 'Escribe' over default false gives null.
            try {
                /**
                 * placeholder: false (boolean)
                  */
                val value: Boolean = it.getBoolean("placeholder")
                null
            } catch (error: Exception) {
                try {
                    val defaultValue: Boolean = defaultProperties.getBoolean("placeholder")
                    null
                } catch (error: Exception) {
                    try {
                        val value: String = it.getString("placeholder")
                        value
                    } catch (error: Exception) {
                        val normalPlaceholder: String =
                            getStringSafeOrEmpty(defaultProperties, "placeholder")
                        normalPlaceholder
                    }
                }
            }
        }

        // Reached with no translation, or when the translated step returned null. A boolean
        // default gives null; otherwise the default string, or '' when there is none.
        return placeholderTranslation ?: try {
            /**
             * A boolean placeholder (placeholder: false) means there is no placeholder
             */
            val defaultValue: Boolean = defaultProperties.getBoolean("placeholder")
            null
        } catch (error: Exception) {
            try {
                getStringSafeOrEmpty(defaultProperties, "placeholder")
            } catch (error: Exception) {
                null
            }
        }
    }

    /**
     * Flags come from the default properties in both paths. The description and both button labels
     * can be translated.
     */
    private fun provideScreenShotLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // "properties" -> basic object properties -> retrieve
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        return languageProperties?.let {

            //"properties" -> retrieve language
            val properties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val allowUpload: Boolean =
                getBooleanSafe(props, "allow_upload")

            val description: String = getStringSafeOrEmpty("description", props, properties)

            // Because of the fixed prefix, the label is never empty, even when the JSON has no
            // label text.
            val pickLabel: String = "\uf03e " + getStringSafeOrEmpty(
                "pickLabel",
                props,
                properties
            )
            val undoLabel: String = "\uf0e2 " + getStringSafeOrEmpty("undoLabel", props, properties)

            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                description = description,
                required = isRequired,
                hide_on_init = hideOnInit,
                allowUpload = allowUpload,
                undoScreenshotLabel = undoLabel,
                selectFileBtnLabel = pickLabel
            )
        } ?: run {

            // Not translated properties

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val allowUpload: Boolean =
                getBooleanSafe(props, "allow_upload")

            val description: String = getStringSafeOrEmpty(props, "description")

            val pickLabel: String = "\uf03e " + getStringSafeOrEmpty(props, "pickLabel")
            val undoLabel: String = "\uf0e2 " + getStringSafeOrEmpty(props, "undoLabel")

            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                description = description,
                required = isRequired,
                hide_on_init = hideOnInit,
                allowUpload = allowUpload,
                undoScreenshotLabel = undoLabel,
                selectFileBtnLabel = pickLabel
            )
        }
    }


    /**
     * Options are sorted by numeric key in both paths, and the hideSelectedCheck value is passed
     * through as read.
     */
    private fun provideGoalCompletionRateLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        val props = getJsonObjectSafe(blocks, "properties")
        val elements: JSONObject? = getJsonObjectSafe(props, "elements")

        return languageProperties?.let {

            val translatedProperties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedTitle = translatedProperties?.let {
                getJsonObjectSafe(
                    translatedProperties,
                    "elements",
                    elements
                )
            }

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {

                    // This object is the default element. Value and icon come from it, while only
                    // the label comes from elementTranslation.
                    val translatedOptionsObject: JSONObject? =
                        getJsonObjectSafe(elements, i)

                    val elementTranslation = try {
                        translatedTitle?.getJSONObject(i)
                    } catch (error: Exception) {
                        elements.getJSONObject(i)
                    }

                    val label: String = getStringSafeOrEmpty(elementTranslation, "label")
                    val value: String? = getStringSafeOrNull(translatedOptionsObject, "value")
                    val icon: String? = getStringSafeOrNull(translatedOptionsObject, "icon")

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = label,
                            icon = icon,
                            value = value
                        )
                    )
                }
            }

            //Sort options
            if (whitelistOptions.size > 1) {

                whitelistOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val reverseScore: Boolean =
                getBooleanSafe(props, "reverseScore")
            val useOverlay: Boolean =
                getBooleanSafe(props, "hideSelectedCheck")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")
            val showAsButtons: Boolean =
                getBooleanSafe(props, "show_as_buttons")

            LayoutProperties(
                required = isRequired,
                reverseScore = reverseScore,
                hideSelectedCheck = useOverlay,
                hide_on_init = hideOnInit,
                elements = whitelistOptions,
                show_as_buttons = showAsButtons
            )
        } ?: run {

            // Not translated properties

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {

                    val translatedOptionsObject: JSONObject? =
                        getJsonObjectSafe(elements, i)

                    val label: String = getStringSafeOrEmpty(translatedOptionsObject, "label")
                    val value: String = getStringSafeOrEmpty(translatedOptionsObject, "value")
                    val icon: String = getStringSafeOrEmpty(translatedOptionsObject, "icon")

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = label,
                            icon = icon,
                            value = value
                        )
                    )
                }
            }

            //Sort options
            if (whitelistOptions.size > 1) {

                whitelistOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val reverseScore: Boolean =
                getBooleanSafe(props, "reverseScore")
            val useOverlay: Boolean =
                getBooleanSafe(props, "hideSelectedCheck")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")
            val showAsButtons: Boolean =
                getBooleanSafe(props, "show_as_buttons")


            LayoutProperties(
                required = isRequired,
                reverseScore = reverseScore,
                hideSelectedCheck = useOverlay,
                hide_on_init = hideOnInit,
                elements = whitelistOptions,
                show_as_buttons = showAsButtons
            )
        }
    }

    /** Stars */
    private fun provideStarRatingLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // scale and type are null when properties is missing; a missing scale key gives 0 inside
        // getIntegerSafe.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }
        val elements: JSONObject? = props?.let { getJsonObjectSafe(props, "elements") }

        return languageProperties?.let {

            val translatedProperties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedTitle = translatedProperties?.let {
                getJsonObjectSafe(
                    translatedProperties,
                    "elements",
                    elements
                )
            }

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {

                    val elementTranslation = try {
                        translatedTitle?.getJSONObject(i)
                    } catch (error: Exception) {
                        elements.getJSONObject(i)
                    }

                    // label uses get(...).toString(), so a non-string label becomes its string
                    // form, and a translated element without a label key throws and fails the
                    // load.
                    val label: String = elementTranslation?.get("label").toString()
                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = label
                        )
                    )
                }
            }

            // Star options are not sorted, unlike most option blocks; they stay in key iteration
            // order.
            LayoutProperties(
                scale = props?.let { getIntegerSafe(props, "scale") },
                type = props?.let { getStringSafeOrEmpty(props, "type") },
                legend = getLegendObject(props, translatedProperties),
                showCaptions = getBooleanSafe(props, "showCaptions"),
                elements = whitelistOptions,
                required = getBooleanSafe(props, "required"),
                hide_on_init = getBooleanSafe(props, "hide_on_init")
            )
        } ?: run {

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)
                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = elementsObject?.let { getStringSafeOrEmpty(elementsObject, "label") }
                        )
                    )
                }
            }

            // In this path the flags are null, not false, when properties is missing.
            LayoutProperties(
                scale = props?.let { getIntegerSafe(props, "scale") },
                type = props?.let { getStringSafeOrEmpty(props, "type") },
                legend = try {
                    getLegendObject(props)
                } catch (error: Exception) {
                    null
                },
                showCaptions =
                props?.let { getBooleanSafe(props, "showCaptions") },
                elements = whitelistOptions,
                required =
                props?.let { getBooleanSafe(props, "required") },
                hide_on_init =
                props?.let { getBooleanSafe(props, "hide_on_init") }
            )
        }
    }

    private fun provideNumericRatingProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // Numeric ratings have no options. Scale, type, includeZero and the flags come from the
        // default properties in both paths.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")

        return languageProperties?.let {

            // No fallback here: a translation without properties passes null, and getLegendObject
            // then reads the default legend only.
            val translatedProperties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties")

            LayoutProperties(
                scale = props?.let { getIntegerSafe(props, "scale") },
                type = getStringSafeOrEmpty(props, "type"),
                legend = getLegendObject(props, translatedProperties),
                includeZero = getBooleanSafe(props, "includeZero"),
                required = getBooleanSafe(props, "required"),
                hide_on_init = getBooleanSafe(props, "hide_on_init")
            )
        } ?: run {
            LayoutProperties(
                scale = props?.let { getIntegerSafe(props, "scale") },
                type = getStringSafeOrEmpty(props, "type"),
                legend = getLegendObject(props),
                includeZero = getBooleanSafe(props, "includeZero"),
                required = getBooleanSafe(props, "required"),
                hide_on_init = getBooleanSafe(props, "hide_on_init")
            )
        }
    }

    private fun provideSmileyRatingLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // Options live under properties.emoji rather than elements.
        val props = getJsonObjectSafe(blocks, "properties")
        val emoji = getJsonObjectSafe(props, "emoji")

        return languageProperties?.let {

            val translatedProperties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedEmoji = translatedProperties?.let {
                getJsonObjectSafe(translatedProperties, "emoji", emoji)
            }

            val translatedOptions: ArrayList<Values> = arrayListOf()
            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            emoji?.let {
                for (i in emoji.keys()) {
                    val translatedOptionsObject: JSONObject? =
                        getJsonObjectSafe(emoji, i)

                    val elementTranslation = try {
                        translatedEmoji?.getJSONObject(i)
                    } catch (error: Exception) {
                        emoji.getJSONObject(i)
                    }

                    // label is null when the translated emoji entry lacks a label, while the
                    // Values entry below gets '' for the same case.
                    val label: String? = elementTranslation?.let {
                        try {
                            elementTranslation.getString("label")
                        } catch (error: Exception) {
                            null
                        }
                    }

                    val optionsLabel: String = getStringSafeOrEmpty(translatedOptionsObject, "label")
                    val translatedOptionsLabel: String = getStringSafeOrEmpty(elementTranslation, "label")

                    // Emoji display entries stay in key iteration order; only the values list is
                    // sorted by numeric id.
                    whitelistOptions.add(Elements(index = i, label = label))
                    translatedOptions.add(Values(i, optionsLabel, translatedOptionsLabel))
                }
            }

            //Sort Translation
            if (translatedOptions.size > 1) {

                translatedOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.id.toInt() > ry.id.toInt()) -> 1
                        (lx.id.toInt() < ry.id.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val type =
                getStringSafeOrEmpty(props, "type")
            val legend = getLegendObject(props, translatedProperties)
            val showCaptions =
                getBooleanSafe(props, "showCaptions")
            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                type = type,
                legend = legend,
                showCaptions = showCaptions,
                emoji = whitelistOptions,
                required = isRequired,
                hide_on_init = hideOnInit,
                values = translatedOptions
            )
        } ?: run {

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            emoji?.let {
                for (i in emoji.keys()) {
                    val translatedOptionsObject: JSONObject? =
                        getJsonObjectSafe(emoji, i)

                    val labelTranslation: String =
                        getStringSafeOrEmpty(translatedOptionsObject, "label")

                    whitelistOptions.add(Elements(index = i, label = labelTranslation))
                }
            }

            val type =
                getStringSafeOrEmpty(props, "type")
            val legend = getLegendObject(props)
            val showCaptions =
                getBooleanSafe(props, "showCaptions")
            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                type = type,
                legend = legend,
                showCaptions = showCaptions,
                emoji = whitelistOptions,
                required = isRequired,
                hide_on_init = hideOnInit
            )
        }
    }

    private fun provideBarRatingLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // Only the legend depends on the language.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        // getLegendObject can return null even with a translation. That null triggers the elvis,
        // and the legend is then read again without translation.
        val legend = languageProperties?.let {

            val translatedProperties =
                getJsonObjectSafe(languageProperties, "properties", props)

            getLegendObject(props, translatedProperties)
        } ?: run {
            getLegendObject(props)
        }

        return LayoutProperties(
            type = getStringSafeOrEmpty(props, "type"),
            legend = legend,
            required = getBooleanSafe(props, "required"),
            hide_on_init = getBooleanSafe(props, "hide_on_init")
        )
    }

    private fun provideMultiMediaProperties(
        blocks: JSONObject?
    ): LayoutProperties {
        // Each string setting reads as '' when absent, and none of them is translated.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        val mediaWidth = getStringSafeOrEmpty(props, "media_width")
        val reactMedia = getStringSafeOrEmpty(props, "react_media")
        val mediaSize = getStringSafeOrEmpty(props, "media_size")
        val deviceType = getStringSafeOrEmpty(props, "mediatype")
        val mediaCSSAlign = getStringSafeOrEmpty(props, "media_align")
        val mediaHeight = getStringSafeOrEmpty(props, "media_height")
        val media = getStringSafeOrEmpty(props, "location")
        val hideOnInit: Boolean = getBooleanSafe(props, "hide_on_init")

        return LayoutProperties(
            location = media,
            mediaCssAlign = mediaCSSAlign,
            media_width = mediaWidth,
            react_media = reactMedia,
            media_size = mediaSize,
            mediatype = deviceType,
            media_height = mediaHeight,
            hide_on_init = hideOnInit
        )
    }

    private fun provideLinkComponentProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // In the translated path, only description and plaintext follow the translation. The other
        // link fields are read from the default properties as nullable strings, and hide_on_init
        // is not passed.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        return languageProperties?.let {
            val properties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            LayoutProperties(
                description = getStringSafeOrEmpty("description", props, properties),
                linktype = props?.let { getStringSafeOrNull(props, "linktype") },
                href = props?.let { getStringSafeOrNull(props, "hyperlinkhref") },
                descriptionText = properties.let {
                    getStringSafeOrEmpty(
                        "plaintext",
                        props,
                        properties
                    )
                },
                linkType = props?.let { getStringSafeOrNull(props, "hyperlinkprotocol") },
                linkTypeFunction = props?.let { getStringSafeOrNull(props, "linktype_function") },
                linkText = props?.let { getStringSafeOrNull(props, "hyperlinktext") },
                show_as_buttons = getBooleanSafe(props, "show_as_buttons")
            )
        } ?: run {
            // Default path: every string is '' when absent, and hide_on_init is read here.
            LayoutProperties(
                description = getStringSafeOrEmpty(props, "description"),
                linktype = getStringSafeOrEmpty(props, "linktype"),
                href = getStringSafeOrEmpty(props, "hyperlinkhref"),
                descriptionText = getStringSafeOrEmpty(props, "plaintext"),
                linkType = getStringSafeOrEmpty(props, "hyperlinkprotocol"),
                linkTypeFunction = getStringSafeOrEmpty(props, "linktype_function"),
                linkText = getStringSafeOrEmpty(props, "hyperlinktext"),
                show_as_buttons = getBooleanSafe(props, "show_as_buttons"),
                hide_on_init = getBooleanSafe(props, "hide_on_init")
            )
        }
    }

    private fun provideNetPromoterScoreLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // Only the legend depends on the language; the flags are read the same way in both paths.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        return languageProperties?.let {

            val translatedProperties =
                getJsonObjectSafe(languageProperties, "properties", props)

            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val reverseScore: Boolean? =
                getBooleanSafe(props, "reverseScore")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                legend = getLegendObject(props, translatedProperties),
                required = isRequired,
                reverseScore = reverseScore,
                hide_on_init = hideOnInit
            )
        } ?: run {
            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val reverseScore: Boolean? =
                getBooleanSafe(props, "reverseScore")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                legend = getLegendObject(props),
                required = isRequired,
                reverseScore = reverseScore,
                hide_on_init = hideOnInit
            )
        }
    }

    private fun provideCustomerEffortScoreLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {
        // Elements are read inside each path. The translated path keeps keys as strings and sorts
        // entries numerically, while the default path parses the keys to Int first.
        val props: JSONObject? = blocks?.let { getJsonObjectSafe(blocks, "properties") }

        return languageProperties?.let {

            val translatedProperties =
                getJsonObjectSafe(languageProperties, "properties", props)

            val elements: JSONObject? = getJsonObjectSafe(props, "elements")

            val translatedElements: JSONObject? = translatedProperties?.let {
                getJsonObjectSafe(
                    translatedProperties,
                    "elements",
                    elements
                )
            }

            val translatedOptions: ArrayList<Values> = arrayListOf()
            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val translatedOptionsObject: JSONObject? =
                        getJsonObjectSafe(elements, i)

                    val element = try {
                        translatedElements?.getJSONObject(i)
                    } catch (error: Exception) {
                        elements.getJSONObject(i)
                    }

                    // A translated element without a label key throws here and fails the load; a
                    // null element gives ''.
                    val labelTranslation: String = element?.getString("label") ?: ""
                    val optionsLabel: String = getStringSafeOrEmpty(translatedOptionsObject, "label")
                    val labelTranslated: String = getStringSafeOrEmpty(element, "label")

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = labelTranslation
                        )
                    )

                    // Values pair the default and translated label by key. Like the display list,
                    // they are sorted by numeric id below.
                    translatedOptions.add(Values(i, optionsLabel, labelTranslated))
                }
            }

            //Sort options
            if (whitelistOptions.size > 1) {

                whitelistOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            //Sort Translation
            if (translatedOptions.size > 1) {

                translatedOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.id.toInt() > ry.id.toInt()) -> 1
                        (lx.id.toInt() < ry.id.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val type: String? =
                getStringSafeOrNull(props, "type")
            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")
            val legend = getLegendObject(props, translatedProperties)
            val reverseScore: Boolean? =
                getBooleanSafe(props, "reverseScore")
            val captions: Boolean? =
                getBooleanSafe(props, "showCaptions")

            LayoutProperties(
                type = type,
                required = isRequired,
                hide_on_init = hideOnInit,
                legend = legend,
                reverseScore = reverseScore,
                elements = whitelistOptions,
                showCaptions = captions,
                values = translatedOptions
            )
        } ?: run {

            //Sort Default
            val elements: JSONObject? = getJsonObjectSafe(props, "elements")

            // Default path: keys are parsed to Int and sorted, so '3','1','2' are read as 1, 2, 3.
            // Each option is then looked up under the string form of its Int.
            val options: ArrayList<Int> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    options.add(i.toInt())
                }
            }

            options.sort()
            val mappedOptions: ArrayList<Elements> = arrayListOf()

            for (i in options) {
                val optionsFiltered: JSONObject? = getJsonObjectSafe(elements, i.toString())

                mappedOptions.add(
                    Elements(
                        index = i.toString(),
                        label = getStringSafeOrEmpty(optionsFiltered, "label")
                    )
                )
            }
            //Sort Default Finished

            val type: String =
                getStringSafeOrEmpty(props, "type")
            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")
            val legend = try {
                getLegendObject(props)
            } catch (error: Exception) {
                null
            }
            val reverseScore: Boolean? =
                getBooleanSafe(props, "reverseScore")
            val captions: Boolean? =
                getBooleanSafe(props, "showCaptions")

            LayoutProperties(
                type = type,
                required = isRequired,
                hide_on_init = hideOnInit,
                legend = legend,
                reverseScore = reverseScore,
                elements = mappedOptions,
                showCaptions = captions
            )
        }
    }

    private fun provideDropdownProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        // Builds dropdown options: a display list and, when translated, a Values list, both sorted
        // by numeric key. The placeholder is read as a plain string, without the boolean rule of
        // providePlaceholder.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")
        val elements: JSONObject? = getJsonObjectSafe(props, "elements")

        return languageProperties?.let {

            val translatedProperties =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedElements = translatedProperties?.let {
                getJsonObjectSafe(
                    translatedProperties,
                    "elements",
                    elements
                )
            }

            val valuesArrayList: ArrayList<Values> = arrayListOf()
            val elementsArrayList: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {

                    val labelElement: JSONObject? = getJsonObjectSafe(elements, i)

                    // A key missing from the translated elements falls back to the safe lookup of
                    // the default element.
                    val elementTranslation = try {
                        translatedElements?.getJSONObject(i)
                    } catch (error: Exception) {
                        getJsonObjectSafe(elements, i)
                    }

                    // getString throws when the element lacks a label, failing the load.
                    // valuesTranslatedLabel below reads the same key safely and gives ''.
                    val elementLabel: String = elementTranslation?.getString("label") ?: ""
                    val valuesLabel: String = getStringSafeOrEmpty(labelElement, "label")

                    val valuesTranslatedLabel: String =
                        getStringSafeOrEmpty(elementTranslation, "label")

                    elementsArrayList.add(Elements(index = i, label = elementLabel))
                    valuesArrayList.add(Values(i, valuesLabel, valuesTranslatedLabel))
                }
            }

            //Sort Translation
            if (valuesArrayList.size > 1) {

                valuesArrayList.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.id.toInt() > ry.id.toInt()) -> 1
                        (lx.id.toInt() < ry.id.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            //Sort options
            if (elementsArrayList.size > 1) {

                elementsArrayList.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")
            // Translated placeholder first, then the default one, then ''.
            val defaultValue: String? =
                getStringSafeOrEmpty("placeholder", props, translatedProperties)

            LayoutProperties(
                required = isRequired,
                hide_on_init = hideOnInit,
                placeholder = defaultValue,
                values = valuesArrayList,

                elements = elementsArrayList
            )

        } ?: run {

            // Default path: labels read as '', sorted by numeric key, with no Values list.
            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)

                    val elementLabel: String =
                        getStringSafeOrEmpty(elementsObject, "label")
                    //Add Options
                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = elementLabel
                        )
                    )
                }
            }

            //Sort options
            if (whitelistOptions.size > 1) {

                whitelistOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")
            val defaultValue: String? =
                getStringSafeOrEmpty(props, "placeholder")

            LayoutProperties(
                required = isRequired,
                hide_on_init = hideOnInit,
                placeholder = defaultValue,
                elements = whitelistOptions
            )
        }
    }

    private fun provideContactSubElementsObject(
        nameObject: JSONObject?,
        translatedNameObject: JSONObject? = null
    ): NameSubElements {

        // Reads the lastname and firstname placeholders under subelements of the name object; a
        // missing level gives ''.
        val subElements: JSONObject? =
            getJsonObjectSafe(nameObject, "subelements")

        val lastName: JSONObject? =
            getJsonObjectSafe(subElements, "lastname")

        val firstName: JSONObject? =
            getJsonObjectSafe(subElements, "firstname")

        return if (translatedNameObject != null) {
            // Falls back step by step: the translated subelements or the default ones, then the
            // translated lastname and firstname or the default ones, then each placeholder with
            // its own fallback to the default and ''.
            val translatedSubElements: JSONObject? =
                getJsonObjectSafe(translatedNameObject, "subelements", subElements)

            val translatedLastName: JSONObject? =
                translatedSubElements?.let {
                    getJsonObjectSafe(translatedSubElements, "lastname", lastName)
                }

            val translatedFirstName: JSONObject? = translatedSubElements?.let {
                getJsonObjectSafe(translatedSubElements, "firstname", firstName)
            }

            NameSubElements(
                lastname = LastName(
                    getStringSafeOrEmpty(
                        "placeholder",
                        lastName,
                        translatedLastName
                    )
                ),
                firstname = FirstName(
                    getStringSafeOrEmpty("placeholder", firstName, translatedFirstName)
                )
            )
        } else {

            // Without translation, each placeholder is the default text or ''.
            NameSubElements(
                lastname = LastName(
                    getStringSafeOrEmpty("placeholder", lastName, null)
                ),
                firstname = FirstName(
                    getStringSafeOrEmpty("placeholder", firstName, null)
                )
            )
        }
    }

    private fun provideCustomRadioButtonLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        // Builds options, extra options and, when translated, one Values list that holds both,
        // sorted by numeric id.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")
        val elements: JSONObject? = getJsonObjectSafe(props, "elements")

        return languageProperties?.let {

            val translatedProperties =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedElements: JSONObject? = translatedProperties?.let {
                getJsonObjectSafe(
                    translatedProperties,
                    "elements",
                    elements
                )
            }

            val whitelistOptions: ArrayList<Elements> = arrayListOf()
            val valuesArrayList: ArrayList<Values> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val translatedOptionsObject: JSONObject? =
                        getJsonObjectSafe(elements, i)

                    val element = try {
                        translatedElements?.getJSONObject(i)
                    } catch (error: Exception) {
                        elements.getJSONObject(i)
                    }

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = getStringSafeOrEmpty(element, "label"),
                            icon = getStringSafeOrNull(translatedOptionsObject, "icon")
                        )
                    )

                    valuesArrayList.add(
                        Values(
                            i,
                            getStringSafeOrEmpty(translatedOptionsObject, "label"),
                            getStringSafeOrEmpty(element, "label")
                        )
                    )
                }
            }

            // Extras are read from properties.elements_extra, and their translations from inside
            // the translated elements object, as in the checkbox.
            val elementsExtrasArrayList: ArrayList<Elements> = arrayListOf()

            //Retrieve elements_extras first
            val elementsExtras: JSONObject? = try {
                props?.getJSONObject("elements_extra")
            } catch (error: Exception) {
                null
            }

            //If translation exists
            val translatedElementsExtras: JSONObject? = try {
                translatedElements?.getJSONObject("elements_extra")
            } catch (error: Exception) {
                null
            }

            elementsExtras?.let {
                for (i in elementsExtras.keys()) {

                    val elementsExtrasObject: JSONObject? =
                        getJsonObjectSafe(elementsExtras, i)

                    // No translated extras at all gives null, so label and placeholder are null. A
                    // translated extras object that lacks this key falls back to the default
                    // extra.
                    val elementExtras =
                        if (translatedElementsExtras != null) {
                            try {
                                translatedElementsExtras.getJSONObject(i)
                            } catch (error: Exception) {
                                getJsonObjectSafe(elementsExtras, i)
                            }
                        } else {
                            null
                        }

                    val placeholder: String? = try {
                        elementExtras?.getString("placeholder")
                    } catch (error: Exception) {
                        null
                    }

                    val label: String? = try {
                        elementExtras?.getString("label")
                    } catch (error: Exception) {
                        null
                    }

                    elementsExtrasArrayList.add(
                        Elements(
                            index = i,
                            label = label,
                            placeholder = placeholder
                        )
                    )

                    // Extras join the same Values list with their id shifted by one, so extra key
                    // '0' is stored as id '1'. The sort below is stable, so an option and an extra
                    // with the same id keep their insertion order, option first. A non-numeric
                    // extra key throws in toInt.
                    valuesArrayList.add(
                        Values(
                            "${i.toInt() + 1}",
                            getStringSafeOrEmpty(elementsExtrasObject, "label"),
                            getStringSafeOrEmpty(elementExtras, "label")
                        )
                    )
                }
            }

            if (valuesArrayList.size > 1) {
                valuesArrayList.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.id.toInt() > ry.id.toInt()) -> 1
                        (lx.id.toInt() < ry.id.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            // randomize shuffles the two display lists only; the values stay sorted.
            val randomize = getBooleanSafe(props, "randomize")

            when {
                randomize -> {
                    whitelistOptions.shuffle()
                    elementsExtrasArrayList.shuffle()
                }
                else -> {
                    if (whitelistOptions.size > 1) {

                        whitelistOptions.sortWith(Comparator { lx, ry ->
                            when {
                                (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                                (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                                else -> 0
                            }
                        })
                    }

                    if (elementsExtrasArrayList.size > 1) {
                        // Extras compare as strings, so '10' sorts before '2'.
                        elementsExtrasArrayList.sortWith(Comparator { lx, ry ->
                            when {
                                (lx.index!! > ry.index!!) -> 1
                                (lx.index!! < ry.index!!) -> -1
                                else -> 0
                            }
                        })
                    }
                }
            }

            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val showAsButton: Boolean? =
                getBooleanSafe(props, "show_as_buttons")
            val hideSelectCheck: Boolean? =
                getBooleanSafe(props, "hideSelectedCheck")
            val optionsExtras: Boolean? =
                getBooleanSafe(props, "option_extra")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                required = isRequired,
                hide_on_init = hideOnInit,
                values = valuesArrayList,
                show_as_buttons = showAsButton,
                option_extra = optionsExtras,

                hideSelectedCheck = hideSelectCheck,
                elements = whitelistOptions,

                elements_extra = if (elementsExtrasArrayList.isEmpty()) null else elementsExtrasArrayList
            )
        } ?: run {

            //Retrieve the options
            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            // Default path: no Values list, and options and extras read labels, icons and
            // placeholders as '' when absent.
            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = getStringSafeOrEmpty(elementsObject, "label"),
                            icon = getStringSafeOrEmpty(elementsObject, "icon")
                        )
                    )
                }
            }

            val elementsExtrasArrayList: ArrayList<Elements> = arrayListOf()

            val elementsExtras: JSONObject? = try {
                getJsonObjectSafe(props, "elements_extra")
            } catch (error: Exception) {
                null
            }

            elementsExtras?.let {
                for (i in elementsExtras.keys()) {
                    val elementsExtrasObject: JSONObject? = getJsonObjectSafe(elementsExtras, i)

                    val placeholder: String = getStringSafeOrEmpty(elementsExtrasObject, "placeholder")
                    val label: String = getStringSafeOrEmpty(elementsExtrasObject, "label")

                    elementsExtrasArrayList.add(
                        Elements(
                            index = i,
                            label = label,
                            placeholder = placeholder
                        )
                    )
                }
            }

            if (getBooleanSafe(props, "randomize")) {
                whitelistOptions.shuffle()
                elementsExtrasArrayList.shuffle()
            } else {
                if (whitelistOptions.size > 1) {
                    whitelistOptions.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                            (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                            else -> 0
                        }
                    })
                }

                if (elementsExtrasArrayList.size > 1) {
                    elementsExtrasArrayList.sortWith(Comparator { lx, ry ->
                        when {
                            (lx.index!! > ry.index!!) -> 1
                            (lx.index!! < ry.index!!) -> -1
                            else -> 0
                        }
                    })
                }
            }

            val isRequired: Boolean? =
                getBooleanSafe(props, "required")
            val showAsButton: Boolean? =
                getBooleanSafe(props, "show_as_buttons")
            val hideSelectCheck: Boolean? =
                getBooleanSafe(props, "hideSelectedCheck")
            val optionsExtras: Boolean? =
                getBooleanSafe(props, "option_extra")
            val hideOnInit: Boolean? =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                required = isRequired,
                hide_on_init = hideOnInit,
                show_as_buttons = showAsButton,
                option_extra = optionsExtras,

                hideSelectedCheck = hideSelectCheck,
                elements = whitelistOptions,

                elements_extra = if (elementsExtrasArrayList.isEmpty()) null else elementsExtrasArrayList
            )
        }
    }

    private fun provideThumbsLayoutProperties(
        blocks: JSONObject?,
        languageProperties: JSONObject? = null
    ): LayoutProperties {

        // Thumbs options are sorted by numeric key in both paths.
        val props: JSONObject? = getJsonObjectSafe(blocks, "properties")
        val elements: JSONObject? = getJsonObjectSafe(props, "elements")

        return languageProperties?.let {

            val translatedProperties: JSONObject? =
                getJsonObjectSafe(languageProperties, "properties", props)

            val translatedElements: JSONObject? = translatedProperties?.let {
                getJsonObjectSafe(translatedProperties, "elements", elements)
            }

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)

                    val elementTranslation = try {
                        translatedElements?.getJSONObject(i)
                    } catch (error: Exception) {
                        elements.getJSONObject(i)
                    }

                    // Each of label, value and icon falls back to the default element only when
                    // the translated element lacks that key. A null translated element gives null,
                    // with no fallback.
                    val optionsLabel: String? = try {
                        elementTranslation?.getString("label")
                    } catch (error: Exception) {
                        getStringSafeOrNull(elementsObject, "label")
                    }

                    val optionsValue: String? = try {
                        elementTranslation?.getString("value")
                    } catch (error: Exception) {
                        getStringSafeOrNull(elementsObject, "value")
                    }

                    val icon: String? = try {
                        elementTranslation?.getString("icon")
                    } catch (error: Exception) {
                        getStringSafeOrNull(elementsObject, "icon")
                    }

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = optionsLabel,
                            icon = icon,
                            value = optionsValue
                        )
                    )
                }
            }

            if (whitelistOptions.size > 1) {
                whitelistOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val showAsButton: Boolean =
                getBooleanSafe(props, "show_as_buttons")
            val captions: Boolean =
                getBooleanSafe(props, "showCaptions")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                showCaptions = captions,
                elements = whitelistOptions,
                required = isRequired,
                hide_on_init = hideOnInit,
                show_as_buttons = showAsButton
            )
        } ?: run {

            val whitelistOptions: ArrayList<Elements> = arrayListOf()

            elements?.let {
                for (i in elements.keys()) {
                    val elementsObject: JSONObject? = getJsonObjectSafe(elements, i)

                    val label: String = getStringSafeOrEmpty(elementsObject, "label")
                    val value: String = getStringSafeOrEmpty(elementsObject, "value")
                    val icon: String = getStringSafeOrEmpty(elementsObject, "icon")

                    whitelistOptions.add(
                        Elements(
                            index = i,
                            label = label,
                            icon = icon,
                            value = value
                        )
                    )
                }
            }

            if (whitelistOptions.size > 1) {
                whitelistOptions.sortWith(Comparator { lx, ry ->
                    when {
                        (lx.index!!.toInt() > ry.index!!.toInt()) -> 1
                        (lx.index!!.toInt() < ry.index!!.toInt()) -> -1
                        else -> 0
                    }
                })
            }

            val isRequired: Boolean =
                getBooleanSafe(props, "required")
            val showAsButton: Boolean =
                getBooleanSafe(props, "show_as_buttons")
            val captions: Boolean =
                getBooleanSafe(props, "showCaptions")
            val hideOnInit: Boolean =
                getBooleanSafe(props, "hide_on_init")

            LayoutProperties(
                showCaptions = captions,
                elements = whitelistOptions,
                required = isRequired,
                hide_on_init = hideOnInit,
                show_as_buttons = showAsButton
            )
        }
    }

    /** get data from JSON object (if something goes wrong, it will return empty String..)*/
    private fun getStringSafeOrEmpty(obj: JSONObject?, stringName: String): String =
        try {
            // '' for a null object, a missing key or a read that throws; the result is never null.
            obj?.getString(stringName) ?: ""
        } catch (error: Exception) {
            ""
        }

    /** get data from JSON object (if something goes wrong, it will return NULL..)*/
    private fun getStringSafeOrNull(obj: JSONObject?, stringName: String): String? =
        try {
            // null for a null object, a missing key or a read that throws.
            obj?.getString(stringName)
        } catch (error: Exception) {
            null
        }

    /** get data from JSON object (if something goes wrong, it will return empty String..)*/
    private fun getStringSafeOrEmpty(
        stringName: String,
        obj: JSONObject?,
        translatedObj: JSONObject? = null
    ): String {
        // Three-step fallback: translated value, then default value, then ''. Example: translated
        // {title:'Hola'} over default {title:'Hello'} gives 'Hola'; translated {} gives 'Hello';
        // and both without title give ''. With translatedObj null, the first step yields null and
        // the return reads the default.
        val translation =
            try {
                translatedObj?.getString(stringName)
            } catch (error: Exception) {
                try {
                    obj?.getString(stringName)
                } catch (error: Exception) {
                    ""
                }
            }

        return translation ?: try {
            obj?.getString(stringName) ?: ""
        } catch (error: Exception) {
            ""
        }
    }

    /** Get data from JSON object (if something goes wrong, it will return NULL..)*/
    private fun getJsonObjectSafe(obj: JSONObject?, objectName: String): JSONObject? =
        try { obj?.getJSONObject(objectName) } catch (error: Exception) { null }

    /** Get data from JSON object (if something goes wrong, it will return the fallback object..)*/
    private fun getJsonObjectSafe(
        obj: JSONObject?,
        name: String,
        fallbackJSONObject: JSONObject?
    ): JSONObject? =
        try {
            // Falls back when obj is null, the key is missing or its value is not an object. The
            // result is null only when the fallback is null too.
            obj?.getJSONObject(name) ?: fallbackJSONObject
        } catch (error: Exception) {
            fallbackJSONObject
        }

    /** gets the translated block of the given layout id */
    private fun getTranslatedBlock(
        mappedLayoutID: String,
        languageVariable: String,
        translation: JsonObject?
    ): JSONObject? {
        // No translation object means no translated block for any id.
        translation ?: return null

        // The Gson JsonObject is reserialized into an org.json object on every call, which means
        // once per block.
        val translatedBlock = getJsonObjectSafe(
            JSONObject(Gson().toJson(translation)),
            languageVariable
        )
        return if(translatedBlock != null) {

            // Not guarded: a language entry without a blocks object throws here, outside the inner
            // try, and fails the whole load through invoke's catch.
            val blocks: JSONObject = translatedBlock.getJSONObject("blocks")

            try {
                // A block missing from the translated blocks simply stays untranslated.
                blocks.getJSONObject(mappedLayoutID)
            } catch (error: Exception) {
                null
            }
        } else null
    }

    /** get data from JSON object (if something goes wrong, it will return false..)*/
    private fun getBooleanSafe(obj: JSONObject?, booleanName: String): Boolean {
        // false for a null object, a missing key or a value that getBoolean cannot read.
        obj ?: return false
        return try {
            obj.getBoolean(booleanName)
        } catch (error: Exception) {
            false
        }
    }

    /** get data from JSON object (if something goes wrong, it will return 0..)*/
    private fun getIntegerSafe(obj: JSONObject?, name: String): Int =
        try {
            // 0 for a null object, a missing key or a value that getInt cannot read.
            obj?.getInt(name) ?: 0
        } catch (error: Exception) {
            0
        }

    /**
     * Gives '' when properties or type is missing, which matches no rating type in invoke.
     */
    private fun getRatingType(blocks: JSONObject?): String {
        val properties = getJsonObjectSafe(
            blocks,
            "properties"
        )

        return getStringSafeOrEmpty(
            properties,
            "type"
        )
    }

    // Gets the legend properties (Numeric Rating, NPS, CES, Star Rating, Smiley Rating, Bar Rating).
    private fun getLegendObject(
        properties: JSONObject?,
        translatedProperties: JSONObject? = null
    ): Legend? {
        // With a translation, the legend must still exist in the default properties. If
        // properties.legend is missing, the try fails and gives null, and the elvis retries
        // without translation, which fails the same way. So a translation alone never yields a
        // legend.
        return translatedProperties?.let {

            try {
                val translatedLegend =
                    try {
                        // A translation without its own legend reads the default legend for both
                        // bounds.
                        translatedProperties.getJSONObject("legend")
                    } catch (error: Exception) {
                        properties?.getJSONObject("legend")
                    }

                val defaultLegend = properties?.getJSONObject("legend")

                // Each bound prefers the translated string and falls back to the default one. If
                // neither object has it, the throw ends in the catch and the legend is null.
                // Example: translated {legendHigh:'Alto'} over default {legendHigh:'High',
                // legendLow:'Low'} gives 'Alto' and 'Low'.
                Legend(
                    legendHigh = try {
                        translatedLegend?.getString("legendHigh")
                    } catch (error: Exception) {
                        defaultLegend?.getString("legendHigh")
                    },
                    legendLow = try {
                        translatedLegend?.getString("legendLow")
                    } catch (error: Exception) {
                        defaultLegend?.getString("legendLow")
                    }
                )
            } catch (error: Exception) {
                null
            }
        } ?: try {
            // With properties null, defaultLegend is null and the result is a Legend with both fields
            // null, not null. A properties object without "legend", or a legend without either
            // key, throws and gives null.
            val defaultLegend = properties?.getJSONObject("legend")
            Legend(
                legendHigh = defaultLegend?.getString("legendHigh"),
                legendLow = defaultLegend?.getString("legendLow")
            )
        } catch (error: Exception) {
            null
        }
    }

    // endregion

    /**
     *  TYPE CONVERSIONS: JSON <-> GSON
     * */
    private fun toJson(obj: Any?) = if (obj != null) JSONObject(Gson().toJson(obj)) else JSONObject()
    /**
     * A null object becomes the text "null", which Gson parses to null. toJson above turns null
     * into an empty JSONObject, so lookups on a missing object fail softly and reach their
     * fallbacks.
     */
    private fun <T> toGson(obj: JSONObject?, clazz: Class<T>) = Gson().fromJson(obj.toString(), clazz)
}

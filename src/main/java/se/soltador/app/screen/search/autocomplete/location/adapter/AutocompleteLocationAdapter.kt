/*
 * Binds location autocomplete rows into one suggestion layout. The current-location row shows its
 * text in a fixed colour with a compass icon. Each suggestion row shows its label with the parts
 * that match the typed input in a bold typeface and the rest in a regular one. Highlighting builds
 * a per-character marker list over the label, marks the matched words and then their neighbouring
 * delimiters, and passes the markers to AutocompleteUtils.findRanges to get span ranges. Every row
 * forwards taps to AutocompleteLocationViewModel.onLocationClick, so the adapter must be given
 * that view model.
 */
package se.soltador.app.screen.search.autocomplete.location.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import se.soltador.app.common.ui.CustomTypefaceFamily
import se.soltador.app.common.ui.CustomTypefaceSpan
import se.soltador.app.databinding.ItemListGenericSuggestionBinding
import se.soltador.app.extensions.isAnyOf
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.BaseRecyclerAdapter
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.screen.search.autocomplete.common.AutocompleteUtils
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationViewModel
import se.soltador.app.utils.DrawableUtils

class AutocompleteLocationAdapter : BaseRecyclerAdapter<AutocompleteLocationListable, RecyclerView.ViewHolder> {
    constructor() : super(null, null) {
        throw NullPointerException()
    }

    constructor(
        items: List<AutocompleteLocationListable>?,
        viewModel: BaseViewModel?
    ) : super(items, viewModel)

    /**
     * Holds the view binding so onBindViewHolder can reach textSuggestion, imageIcon and
     * viewBackground directly.
     */
    class AutocompleteLocationViewHolder(
        val binding: ItemListGenericSuggestionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * There is a single view type: both listable kinds share item_list_generic_suggestion and
     * differ only in what onBindViewHolder sets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_generic_suggestion, parent, false)
        val binding = ItemListGenericSuggestionBinding.bind(view)

        return AutocompleteLocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as AutocompleteLocationViewHolder
        val context = holder.binding.root.context

        val listable = items[position]
        // Hides the divider on the last row, except when the list has only one row. For example,
        // with just the current-location row, viewBackground stays visible.
        val isLast = position == items.lastIndex && items.size > 1

        // Binding assumes the adapter was built with an AutocompleteLocationViewModel; any other
        // view model, or null, fails this cast when a row is bound.
        @Suppress("UNCHECKED_CAST")
        val viewModel =
            viewModel as AutocompleteLocationViewModel

        with(holder.binding) {
            when (listable) {
                is AutocompleteLocationListable.CurrentLocationAutocompleteLocationListable -> {
                    textSuggestion.apply {
                        text = listable.text
                        setTextColor(
                            ContextCompat.getColor(context, R.color.dodger_blue)
                        )
                    }

                    imageIcon.setImageDrawable(
                        DrawableUtils.getDrawable(
                            context = context,
                            drawableResourceId = R.drawable.ic_compass_filled
                        )
                    )
                }
                is AutocompleteLocationListable.SuggestionAutocompleteLocationListable -> {
                    val title = listable.text
                    val input = listable.input
                    val spannableKeyword = SpannableStringBuilder(title).apply {
                        // With empty input the label gets no spans at all.
                        if (input.isEmpty()) return@apply

                        val boldRanges = ArrayList<Pair<Int, Int>>()
                        val normalRanges = ArrayList<Pair<Int, Int>>()
                        val delimiters = AutocompleteUtils.separators
                        // Splits the input on the shared separators. The result may contain empty
                        // strings, for example where two separators are adjacent or where the
                        // input ends with one.
                        val words = input.split(*delimiters)

                        // The check runs on the unfiltered words. If none of them occurs in the
                        // label, the else branch below puts the whole label in the regular
                        // typeface.
                        if (words.any { title.contains(it, ignoreCase = true) }) {
                            val iterator = words.listIterator() as MutableListIterator<String>
                            // Drops empty words and words equal to a delimiter, so they are
                            // neither searched for nor marked.
                            while (iterator.hasNext()) {
                                val word = iterator.next()
                                for (delimiter in delimiters) {
                                    if (word == delimiter || word.isEmpty()) {
                                        iterator.remove()
                                        break
                                    }
                                }
                            }

                            // Characters marked with -1 are highlighted
                            var counter = 0
                            var markers: MutableList<Int>? = null
                            for (word in words) {
                                if (title.contains(word, ignoreCase = true)) {
                                    if (markers == null) {
                                        // Built on the first matching word. markers holds the
                                        // values 0 to title.length - 1, one entry per character,
                                        // and a character counts as highlighted once its entry is
                                        // -1.
                                        markers = generateSequence {
                                            if (counter < title.length) counter++ else null
                                        }.toMutableList()
                                    }
                                    // Matching ignores case. If the first occurrence is already
                                    // marked, as when a word repeats in the input, the loop looks
                                    // for a later occurrence that is not. Example: title "abab",
                                    // words ["ab", "ab"]: the first word marks 0 and 1; the second
                                    // finds index 0 taken, searches from 1, finds 2 unmarked and
                                    // marks 2 and 3. If no later occurrence is free, the last
                                    // occurrence found is marked again.
                                    var index = title.indexOf(word, ignoreCase = true)
                                    if (markers[index] == -1) {
                                        var lastIndex = index
                                        var found = false
                                        while (index != -1 && !found && lastIndex < title.length) {
                                            index = title.indexOf(word, lastIndex + 1, ignoreCase = true)
                                            if (index != -1) {
                                                found = markers[index] != -1
                                                lastIndex = index
                                            }
                                        }
                                        index = lastIndex
                                    }
                                    // Marks every character of the chosen occurrence, from index
                                    // up to index + word.length - 1.
                                    for (markerIndex in index until index + word.length) {
                                        markers[markerIndex] = -1
                                    }
                                }
                            }

                            // Delimiters next to highlighted characters are highlighted as well
                            if (markers != null) {
                                // A delimiter at index 1 or later is marked when the nearest
                                // non-delimiter before it or after it is marked, so highlighted
                                // words joined by delimiters form one range. The value -2 stands
                                // for no such character. Example: if indices 0 to 2 and 4 to 6 are
                                // marked and index 3 is a delimiter, index 3 is marked too.
                                for (index in title.indices) {
                                    if (title[index].isAnyOf(delimiters) && index in 1 until markers.size) {
                                        val previous = (index - 1 downTo 0)
                                            .firstOrNull { !title[it].isAnyOf(delimiters) } ?: -2
                                        val next = (index + 1 until markers.size)
                                            .firstOrNull { !title[it].isAnyOf(delimiters) } ?: -2
                                        if (previous != -2 && markers[previous] == -1 ||
                                            next != -2 && markers[next] == -1
                                        ) {
                                            markers[index] = -1
                                        }
                                    }
                                }
                            }

                            // Reached when no filtered word matched, for instance when only an
                            // empty word passed the check above; the label then keeps no spans.
                            if (markers == null) return@apply

                            // findRanges gets its own copy of the markers on each call: once for
                            // highlighted ranges (true) and once for the rest (false). Each
                            // returned pair is used as the start and end of a span.
                            boldRanges.addAll(AutocompleteUtils.findRanges(ArrayList(markers), true))
                            normalRanges.addAll(AutocompleteUtils.findRanges(ArrayList(markers), false))
                        } else {
                            normalRanges.add(0 to title.length)
                        }

                        // When getFont yields null, that group of spans is skipped and those
                        // characters keep the view's default typeface.
                        if (boldRanges.isNotEmpty()) {
                            ResourcesCompat.getFont(context, R.font.brownstd_bold)?.let {
                                for (range in boldRanges) {
                                    // Bold ranges use the brownstd_bold font under the SEMI_BOLD
                                    // family. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing
                                    // when text is inserted at its ends.
                                    setSpan(
                                        CustomTypefaceSpan(
                                            family = CustomTypefaceFamily.SEMI_BOLD,
                                            typeface = it
                                        ),
                                        range.first,
                                        range.second,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                        if (normalRanges.isNotEmpty()) {
                            ResourcesCompat.getFont(context, R.font.brownstd_regular)?.let {
                                for (range in normalRanges) {
                                    setSpan(
                                        CustomTypefaceSpan(
                                            family = CustomTypefaceFamily.REGULAR,
                                            typeface = it
                                        ),
                                        range.first,
                                        range.second,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                    }

                    // The suggestion text and the icon tint below both use east_bay.
                    textSuggestion.apply {
                        text = spannableKeyword
                        setTextColor(
                            ContextCompat.getColor(context, R.color.east_bay)
                        )
                    }

                    val color = R.color.east_bay

                    imageIcon.setImageDrawable(
                        DrawableUtils.getDrawable(
                            context = context,
                            drawableResourceId = R.drawable.ic_location,
                            tinted = true,
                            tintColorId = color,
                            mutate = true
                        )
                    )
                }
            }

            viewBackground.visibility = if (isLast) View.GONE else View.VISIBLE

            // The listener is replaced on every bind, so a recycled holder always reports the
            // listable it currently shows.
            root.setOnClickListener { viewModel.onLocationClick(listable) }
        }
    }
}

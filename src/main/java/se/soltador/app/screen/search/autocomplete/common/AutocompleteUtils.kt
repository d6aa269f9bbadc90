/*
 * Holds the separator characters that autocomplete search ignores, plus a helper that turns a list
 * of ints into start/end pairs around runs of -1 entries or of other entries.
 */
package se.soltador.app.screen.search.autocomplete.common

object AutocompleteUtils {

    /**
     * These are single-character strings, and input made only of them counts as having no
     * searchable text in BaseAutocompleteViewModel.
     */
    val separators = arrayOf(",", "-", ".", ":", ";", " ")

    fun findRanges(list: ArrayList<Int>, reverse: Boolean): ArrayList<Pair<Int, Int>> {
        val result = arrayListOf<Pair<Int, Int>>()
        var start: Int? = null
        var end: Int? = null
        list.forEachIndexed { index, code ->
            if (reverse) {
                when {
                    // Reverse mode collects runs of -1: start is the run's first index, and end is
                    // the index of the next other entry, or the list size if the run reaches the
                    // end; [5,-1,-1,2] gives (1,3).
                    code == -1 -> {
                        if (start == null) {
                            start = index
                        }
                        if (index == list.lastIndex) {
                            end = index + 1
                        }
                    }
                    start != null && end == null -> {
                        end = index
                    }
                }
            } else {
                when {
                    // Forward mode takes start from the first non -1 entry's value and end from
                    // the index of the next -1, or the last value plus one; [0,1,-1,3] gives (0,2)
                    // and (3,4).
                    code != -1 -> {
                        if (start == null) {
                            start = code
                        }
                        if (index == list.lastIndex) {
                            end = code + 1
                        }
                    }
                    start != null && end == null -> {
                        end = index
                    }
                }
            }

            if (start != null && end != null) {
                result.add(Pair(start!!, end!!))
                start = null
                end = null
            }
        }
        return result
    }
}

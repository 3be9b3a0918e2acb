// Stand-in for the rolling-text library's character-order strategy that TextAligner delegates to.
package com.dalnolin.fitkit.d9

import com.dalnolin.fitkit.alignment.NextProgress
import com.dalnolin.fitkit.alignment.PreviousProgress

/**
 * Decides, column by column, which characters a rolling text passes through from the source text to
 * the target text.
 */
interface a {
    /** Called before a new text is aligned. */
    fun a()

    /** Fills columns with one set per column: the source character, then the target character. */
    fun d(sourceText: CharSequence, targetText: CharSequence, columns: MutableList<LinkedHashSet<Char>>)

    /** The characters that column index rolls through, and the direction it rolls. */
    fun c(sourceText: CharSequence, targetText: CharSequence, index: Int, columns: List<Collection<Char>>): Pair<List<Char>, b>

    /** Where column index stands at the previous progress: the character shown and its offset. */
    fun b(previousProgress: PreviousProgress, index: Int, columns: List<List<Char>>, count: Int): NextProgress
}

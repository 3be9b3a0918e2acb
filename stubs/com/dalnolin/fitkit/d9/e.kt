// Stand-in for the rolling-text library's strategies: b() gives the default one.
package com.dalnolin.fitkit.d9

import com.dalnolin.fitkit.alignment.NextProgress
import com.dalnolin.fitkit.alignment.PreviousProgress
import kotlin.math.floor
import kotlin.math.max

object e {
    /**
     * Texts are aligned on the right, as numbers are; a missing character is Char.MIN_VALUE. A digit
     * column rolls through every digit between its two characters, any other column straight from one to
     * the other.
     */
    fun b(): a = Ordered

    private object Ordered : a {
        override fun a() {}

        override fun d(sourceText: CharSequence, targetText: CharSequence, columns: MutableList<LinkedHashSet<Char>>) {
            columns.clear()
            val width = max(sourceText.length, targetText.length)
            for (i in 0 until width) {
                columns.add(linkedSetOf(charAt(sourceText, width, i), charAt(targetText, width, i)))
            }
        }

        override fun c(sourceText: CharSequence, targetText: CharSequence, index: Int, columns: List<Collection<Char>>): Pair<List<Char>, b> {
            val from = columns[index].first()
            val to = columns[index].last()
            val direction = if (to >= from) b.SCROLL_UP else b.SCROLL_DOWN
            val chars = when {
                from.isDigit() && to.isDigit() -> if (to >= from) (from..to).toList() else (from downTo to).toList()
                from == to -> listOf(to)
                else -> listOf(from, to)
            }
            return chars to direction
        }

        override fun b(previousProgress: PreviousProgress, index: Int, columns: List<List<Char>>, count: Int): NextProgress {
            val steps = columns[index].size - 1
            val position = previousProgress.progress * steps
            val current = floor(position).toInt().coerceIn(0, max(steps, 0))
            return NextProgress(current, position - current, previousProgress.progress)
        }

        private fun charAt(text: CharSequence, width: Int, i: Int): Char {
            val at = i - (width - text.length)
            return if (at >= 0) text[at] else Char.MIN_VALUE
        }
    }
}

/*
 * Wraps a replaceable aligner object and forwards every call to it unchanged. updateAlignment and
 * computeAlignment both pass the same alignmentColumns list, so both work on one shared set of
 * columns. nextProgress instead takes its columns as an argument.
 */
package com.dalnolin.fitkit.alignment

import com.dalnolin.fitkit.d9.a
import com.dalnolin.fitkit.d9.b
import com.dalnolin.fitkit.d9.e

/**
 * 文字对齐工具
 */
class TextAligner {
    /**
     * Mutable, so a different aligner can be assigned; alignmentColumns stays the same list when
     * that happens.
     */
    var aligner: a = e.b()

    // Per-column character sets, filled and read by the aligner.
    val alignmentColumns: MutableList<LinkedHashSet<Char>> = ArrayList()

    fun reset() {
        aligner.a()
    }

    fun updateAlignment(sourceText: CharSequence, targetText: CharSequence) {
        aligner.d(sourceText, targetText, alignmentColumns)
    }

    fun computeAlignment(
        sourceText: CharSequence, targetText: CharSequence,
        totalWidthPlusRepLength: Int
    ): Pair<List<Char>, b> {
        return aligner.c(
            sourceText,
            targetText,
            totalWidthPlusRepLength,
            alignmentColumns
        )
    }

    fun nextProgress(
        previousProgress: PreviousProgress,
        targetLength: Int,
        columns: List<List<Char>>,
        alignedTextCount: Int
    ): NextProgress {
        return aligner.b(
            previousProgress,
            targetLength,
            columns,
            alignedTextCount
        )
    }
}

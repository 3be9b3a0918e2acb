package com.dalnolin.fitkit

import com.dalnolin.fitkit.alignment.NextProgress
import com.dalnolin.fitkit.alignment.PreviousProgress
import com.dalnolin.fitkit.alignment.TextAligner
import com.dalnolin.fitkit.d9.b
import com.dalnolin.fitkit.parsing.ParseUtilsKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TextAndParsingTest {

    @Test
    fun textAlignerRollsEachColumnAndReportsProgress() {
        val aligner = TextAligner()
        aligner.updateAlignment("19", "121")
        val hundreds = aligner.computeAlignment("19", "121", 0)
        val units = aligner.computeAlignment("19", "121", 2)
        assertEquals(listOf(Char.MIN_VALUE, '1') to b.SCROLL_UP, hundreds)
        assertEquals(('9' downTo '1').toList() to b.SCROLL_DOWN, units)
        val next = aligner.nextProgress(PreviousProgress(0, 0.0, 0.5), 2, listOf(hundreds.first, listOf('1', '2'), units.first), 3)
        assertEquals(NextProgress(4, 0.0, 0.5), next)
    }

    @Test
    fun parseRulesTrimAndFallBackToTheDefault() {
        assertEquals(0, ParseUtilsKt.defaultInt())
        assertEquals(42, ParseUtilsKt.parseIntOr(" 42 ", 7, 0, 100))
        assertEquals(7, ParseUtilsKt.parseIntOr("4x", 7, 0, 100))
        assertEquals(7, ParseUtilsKt.parseIntOr("101", 7, 0, 100))
        assertEquals(-5L, ParseUtilsKt.parseLongOr("-5", 1L, -10L, 10L))
        assertEquals(1L, ParseUtilsKt.parseLongOr("  ", 1L, -10L, 10L))
        assertNull(ParseUtilsKt.trimOrNull(" \t"))
        assertEquals("a b", ParseUtilsKt.trimOrNull(" a b "))
        assertTrue(ParseUtilsKt.parseBoolOr(" TRUE", false))
        assertFalse(ParseUtilsKt.parseBoolOr("False", true))
        assertTrue(ParseUtilsKt.parseBoolOr("yes", true))
    }
}

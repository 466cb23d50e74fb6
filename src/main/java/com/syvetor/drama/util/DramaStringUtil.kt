/*
 * Builds SpannableString texts in which set ranges act as tappable links to the task or withdraw
 * routes. Each builder decodes the whole text. For every link range it then attaches three spans
 * over the same begin and end: a clickable route span, a NoUnderlineSpan and a ForegroundColorSpan
 * with a decoded colour. The offsets must stay in step with the decoded text.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

import unnamed.StringDecoder

object DramaStringUtil {
    /**
     * Offsets here are the lengths of separately decoded strings, not literals. setSpan throws
     * IndexOutOfBoundsException if end is past the text length or begin is greater than end.
     */
    fun buildDualLinkText(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        var begin = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        var end =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            FirstRouteLinkSpan(),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // INCLUSIVE_EXCLUSIVE would differ from the other two spans' flags only if text were
        // inserted at begin, and a SpannableString's text never changes.
        spannableString.setSpan(NoUnderlineSpan(), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException when the decoded text is not a
        // recognised colour, which aborts the whole build.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The same variables are reused for the second range, whose ThirdRouteLinkSpan opens the
        // withdraw page rather than the task page.
        begin = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            ThirdRouteLinkSpan(),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(NoUnderlineSpan(), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString

    }

    fun buildSingleLinkText(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Covers characters 2 through 9 because end is exclusive, so the decoded text needs at
        // least 10 characters.
        val begin = 2
        val end = 10
        spannableString.setSpan(
            FourthRouteLinkSpan(),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(NoUnderlineSpan(), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun buildMultiLinkText(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        var begin = 2
        var end = 10
        spannableString.setSpan(
            FifthRouteLinkSpan(),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(NoUnderlineSpan(), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second range [11, 19) opens the withdraw page. Character 10 between the links stays
        // unstyled, and the text needs at least 19 characters.
        begin = 11
        end = 19
        spannableString.setSpan(
            SecondRouteLinkSpan(),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(NoUnderlineSpan(), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            begin,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // Draws the span in the link colour without an underline.
    class NoUnderlineSpan : UnderlineSpan() {
        /**
         * Replaces the draw state so the paint takes TextPaint.linkColor, and turns off the
         * underline that UnderlineSpan would draw.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(ds.linkColor)
            ds.isUnderlineText = false
        }
    }
}

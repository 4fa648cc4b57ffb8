/*
 * Builds a styled CharSequence by appending pieces to one shared SpannableStringBuilder and
 * covering each new range with spans for color, style, relative size, images or click handling.
 * Each append method records the builder length, appends, sets spans from that start to the new
 * end, and returns the same instance so calls chain in order; the result is read from builder.
 * Keyword methods run each keyword as a regex over the appended text. appendTagged splits
 * tag-delimited text with splitTagged and passes each piece back through appendText.
 * CenteredImageSpan sizes and positions images around the text's vertical middle.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

/**
 * 富文本构建类
 */
class RichTextBuilder(private val context: Context) {
    /**
     * Log tag for the exceptions caught in splitTagged and the keyword methods.
     */
    private val tag: String = RichTextBuilder::class.java.simpleName

    @Retention(AnnotationRetention.SOURCE)
    annotation class AlignModes {
        companion object {
            const val MODE_DEFAULT = 0
            const val MODE_START = 1
            const val MODE_CENTER = 2
            const val MODE_END = 3
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class SpanKinds {
        companion object {
            const val KIND_TEXT = 0
            const val KIND_IMAGE = 1
            const val KIND_LINK = 2
        }
    }

    /**
     * ImageSpan that centers its drawable on the midpoint between the font's ascent and descent,
     * both when reporting line metrics in getSize and when drawing; verticalAlignment is only
     * handed to the superclass. The !! in both constructors means a null context or bitmap throws
     * NullPointerException.
     */
    class CenteredImageSpan : ImageSpan {

        /**
         * Weak cache of the drawable used by draw, so the garbage collector can reclaim it and the
         * next draw reloads it through getDrawable.
         */
        private var drawableRef: WeakReference<Drawable?>? = null

        /**
         * 构造方法 - 通过位图
         *
         * @param context          上下文
         * @param bitmap           位图
         * @param verticalAlignment 垂直对齐
         */
        constructor(context: Context?, bitmap: Bitmap?, verticalAlignment: Int) :
                super(context!!, bitmap!!, verticalAlignment)

        /**
         * 构造方法 - 通过图像资源
         *
         * @param context          上下文
         * @param resourceId       资源id
         * @param verticalAlignment 垂直对齐
         */
        constructor(context: Context?, resourceId: Int, verticalAlignment: Int) :
                super(context!!, resourceId, verticalAlignment)

        /**
         * Returns the cached drawable while it is still reachable, otherwise fetches it via
         * getDrawable and re-caches it, so repeated draws can reuse one instance.
         */
        private fun loadDrawable(): Drawable? {
            var drawable: Drawable? = null
            if (drawableRef != null) {
                drawable = drawableRef!!.get()
            }
            if (drawable == null) {
                drawable = getDrawable()
                drawableRef = WeakReference(drawable)
            }
            return drawable
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val b: Drawable? = loadDrawable()
            if (b != null) {
                canvas.save()
                val fm: Paint.FontMetricsInt = paint.getFontMetricsInt()
                // Baseline plus descent minus half the font height is the text's middle, and
                // subtracting half the drawable height gives its top. Example: y=100, ascent -20,
                // descent 5, drawable height 30 gives 100+5-12-15 = 78.
                val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (b.getBounds().bottom - b.getBounds().top) / 2
                canvas.translate(x, transY.toFloat())
                b.draw(canvas)
                canvas.restore()
            }
        }

        /**
         * Returns 0 width when there is no drawable, otherwise widens the line metrics so the
         * drawable fits centered on the font. Example: ascent -20, descent 5 gives centerY -8. A
         * drawable 30 high then sets ascent and top to -23, and bottom and descent to 7.
         */
        override fun getSize(
            paint: Paint, text: CharSequence,
            start: Int, end: Int, fm: Paint.FontMetricsInt?
        ): Int {
            val myDrawable: Drawable = drawable ?: return 0
            val rect: Rect = myDrawable.getBounds()
            if (fm != null) {
                val fmPaint: Paint.FontMetricsInt = paint.getFontMetricsInt()
                val fontHeight = fmPaint.descent - fmPaint.ascent
                val drHeight = rect.bottom - rect.top
                val centerY = fmPaint.ascent + fontHeight / 2
                fm.apply {
                    ascent = centerY - drHeight / 2
                    top = fm.ascent
                    bottom = centerY + drHeight / 2
                    descent = fm.bottom
                }
            }
            // The bounds' right edge is reported as the span's width.
            return rect.right
        }
    }

    //本文builder
    val builder = SpannableStringBuilder()

    // 将HTML文本转换为Spanned/CharSequence
    private fun toHtmlText(content: String): CharSequence {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            content,
            Html.FROM_HTML_MODE_LEGACY
        ) else Html.fromHtml(content)
    }
    /**
     * Splits text into ordered (segment, isTagged) pairs by matching prefix(.*?)suffix lazily.
     * Prefix and suffix go into the pattern as regex text, and '.' does not cross line breaks, so
     * a tagged part containing a newline is not matched. Example with the default tags:
     * "a<highLight>b</highLight>c" gives ("a",false), ("b",true), ("c",false). Null or empty input
     * gives an empty list. On an exception the pairs collected so far are returned.
     */
    private fun splitTagged(text: String?, prefix: String, suffix: String): List<Pair<String, Boolean>> {
        if (text.isNullOrEmpty()) return emptyList()
        val result = mutableListOf<Pair<String, Boolean>>()
        try {
            val pattern = "$prefix(.*?)$suffix"
            val regex = pattern.toRegex()
            var lastEnd = 0
            regex.findAll(text).forEach { matchResult ->
                // 添加非高亮部分
                if (matchResult.range.first > lastEnd) {
                    // Untagged text between matches is only added when it is non-empty;
                    // back-to-back tags produce no empty untagged pair.
                    result.add(Pair(text.substring(lastEnd, matchResult.range.first), false))
                }
                val tagContent = matchResult.groupValues.getOrNull(1).orEmpty()
                result.add(Pair(tagContent, true))
                // 更新最后结束位置
                lastEnd = matchResult.range.last + 1
            }
            // 添加剩余的非高亮部分
            if (lastEnd < text.length) {
                result.add(Pair(text.substring(lastEnd), false))
            }
        } catch (e: IllegalStateException) {
            Log.e(tag, "IllegalStateException: $e")
        } catch (e: IndexOutOfBoundsException) {
            Log.e(tag, "IndexOutOfBoundsException: $e")
        } catch (e: NullPointerException) {
            Log.e(tag, "NullPointerException: $e")
        } catch (e: Throwable) {
            // 其余异常忽略，返回已解析的部分
        }
        return result
    }
    /**
     * 添加图片 - 通过位图
     */
    fun appendImage(
        bitmap: Bitmap,
        verticalAlignment: Int = ImageSpan.ALIGN_CENTER,
        listener: (() -> Unit)? = null
    ): RichTextBuilder {
        // Start of the new range, taken before appending.
        val start = builder.length
        // A single space is the character the image span replaces when laid out.
        builder.append(" ")
        val span = CenteredImageSpan(context, bitmap, verticalAlignment)
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later.
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (listener != null) {
            // Optional click handler over the same one-character range as the image.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener()
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * 添加图片 - 通过资源id
     */
    fun appendResImage(
        @DrawableRes resId: Int,
        verticalAlignment: Int = ImageSpan.ALIGN_CENTER,
        listener: (() -> Unit)? = null
    ): RichTextBuilder {
        val start = builder.length
        builder.append(" ")
        val span = CenteredImageSpan(context, resId, verticalAlignment)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (listener != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener()
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * 添加文本
     */
    fun appendText(
        text: String, color: Int? = null, style: Int? = null, relSize: Float? = null, listener: (() -> Unit)? = null
    ): RichTextBuilder {
        // Empty text adds nothing and sets no spans; appendTagged depends on this for empty tag
        // contents.
        if (text.isEmpty()) return this
        val start = builder.length
        builder.append(text)
        style?.let { builder.setSpan(StyleSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        relSize?.let { builder.setSpan(RelativeSizeSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

        // With a listener, color is applied inside the ClickableSpan's draw state instead of a
        // ForegroundColorSpan. Without a color, the link color set by super.updateDrawState stays.
        if (listener != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Turns off the underline that ClickableSpan's default draw state adds.
                    ds.isUnderlineText = false
                    color?.let {
                        ds.color = color
                    }
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else color?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /**
     * 添加文本
     */
    fun appendHtml(text: String): RichTextBuilder {
        // Spans produced by the HTML conversion are kept in the builder; no start index is needed
        // because no spans are added here.
        builder.append(toHtmlText(text))
        return this
    }

    /**
     * 追加关键字高亮
     */
    fun appendKeywords(
        text: String, keywordsList: List<String>, color: Int, style: Int? = null, relSize: Float? = null
    ): RichTextBuilder {
        if (text.isEmpty()) return this
        // The text is appended before any keyword is processed, so if a keyword throws, the text
        // and the spans from earlier keywords remain.
        try {
            val start = builder.length
            builder.append(text)
            for (keyword in keywordsList) {
                // Each keyword is compiled as a regular expression, so characters such as '.' or
                // '(' act as regex syntax and an invalid pattern is caught below.
                val pattern = keyword.toRegex()
                pattern.findAll(text).forEach { matchResult ->
                    val keywordStart = start + matchResult.range.first
                    // The match range is inclusive, so +1 gives the exclusive end. Example: start
                    // 10, "wor" matching "hello world" at 6..8 gives a span from 16 to 19.
                    val keywordEnd = start + matchResult.range.last + 1
                    builder.setSpan(ForegroundColorSpan(color), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    style?.let { builder.setSpan(StyleSpan(it), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    relSize?.let { builder.setSpan(RelativeSizeSpan(it), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                }
            }
        } catch (e: IllegalStateException) {
            Log.e(tag, "IllegalStateException: $e")
        } catch (e: IndexOutOfBoundsException) {
            Log.e(tag, "IndexOutOfBoundsException: $e")
        } catch (e: NullPointerException) {
            Log.e(tag, "NullPointerException: $e")
        } catch (e: Throwable) {
            // 其余异常忽略
        }
        return this
    }

    /**
     * 追加关键字高亮
     */
    fun appendClickableKeywords(
        text: String, keywordsList: List<String>, color: Int, style: Int? = null, relSize: Float? = null, listener: ((String) -> Unit)? = null
    ): RichTextBuilder {
        if (text.isEmpty()) return this
        try {
            val start = builder.length
            builder.append(text)

            for (keyword in keywordsList) {
                val pattern = keyword.toRegex()
                pattern.findAll(text).forEach { matchResult ->
                    val keywordStart = start + matchResult.range.first
                    val keywordEnd = start + matchResult.range.last + 1
                    if (listener != null) {
                        builder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The listener receives the matched text, not the keyword pattern;
                                // a keyword "\\d+" in "code 42" passes "42".
                                listener(matchResult.value)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = color
                            }
                        }, start + matchResult.range.first, start + matchResult.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        // Without a listener, a plain ForegroundColorSpan colors the match.
                        builder.setSpan(ForegroundColorSpan(color), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    style?.let { builder.setSpan(StyleSpan(it), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    relSize?.let { builder.setSpan(RelativeSizeSpan(it), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                }
            }
        } catch (e: IllegalStateException) {
            Log.e(tag, "IllegalStateException: $e")
        } catch (e: IndexOutOfBoundsException) {
            Log.e(tag, "IndexOutOfBoundsException: $e")
        } catch (e: NullPointerException) {
            Log.e(tag, "NullPointerException: $e")
        } catch (e: Throwable) {
            // 其余异常忽略
        }
        return this
    }

    /**
     * 追加标签内容高亮
     */
    fun appendTagged(
        text: String, color: Int, style: Int? = null, relSize: Float? = null, tagPrefix: String = "<highLight>", tagSuffix: String = "</highLight>"
    ): RichTextBuilder {
        if (text.isEmpty()) return this
        // Tagged pieces get color, style and size through appendText; untagged pieces are appended
        // with no spans.
        val pairs = splitTagged(text, tagPrefix, tagSuffix)
        for (pair in pairs) {
            if (pair.second) {
                appendText(pair.first, color, style, relSize)
            } else {
                appendText(pair.first)
            }
        }
        return this
    }
}

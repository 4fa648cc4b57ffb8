/*
 * Wraps an inflated layout that holds a title and an EditText. bind fills both views and attaches
 * a watcher that passes each edit's new text to the change listener, skipping edits that leave the
 * text the same. setOnTextSubmit makes the field single-line with a done key and reports the text
 * when that key is pressed. The change listener is read when an edit happens, so it can be set
 * before or after bind.
 */
package com.peldanex.app.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.peldanex.app.R

class CustomEditTextV2 @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null
) : FrameLayout(context, attrSet) {
    private var contentView: View? = null
    private var titleView: TextView? = null
    private var editText: EditText? = null
    private var textChangeListener: ((String) -> Unit)? = null
    /**
     * Text as it was just before the current edit, compared against the result in
     * afterTextChanged.
     */
    private var lastText: String

    init {
        // With a null root, the layout's own root params are not applied; addView then gives it
        // the FrameLayout defaults, which fill the parent.
        contentView = View.inflate(context, R.layout.custom_edit_text_v2_layout, null)
        titleView = contentView?.findViewById(R.id.tv_title)
        editText = contentView?.findViewById(R.id.et_content)

        addView(contentView)
        lastText = ""
    }

    fun setTextChangeListener(callback: (String) -> Unit) {
        textChangeListener = callback
    }

    /** [callback] gets the text when the user finishes editing (the keyboard's done action). */
    fun setOnTextSubmit(callback: (String) -> Unit) {
        // The done action together with single-line makes the keyboard show a done key rather than
        // a newline.
        editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        editText?.setSingleLine()
        editText?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback(v.text?.toString() ?: "")
            }
            // Returning false leaves the event unconsumed, so the TextView still runs its own
            // handling for the action.
            false
        }
    }

    fun bind(title: String, content: String, hint: String, enabled: Boolean) {
        this.titleView?.text = title
        // The content is set before the new watcher is attached, so that watcher does not report
        // it. Each bind attaches another watcher and keeps the earlier ones.
        this.editText?.setText(content)
        editText?.hint = hint
        editText?.isEnabled = enabled

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // At this point the field still holds the old text, the same as s.
                lastText = editText?.text?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Setting "abc" over "abc" runs the watcher but does not call the listener.
                if (lastText != (s?.toString() ?: "")) {
                    textChangeListener?.invoke(s?.toString() ?: "")
                }
            }

        })
    }
}

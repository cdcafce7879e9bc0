/*
 * A header view that switches between a title state and a search state. Tapping the search icon
 * hides the title, shows the text field and the close icon, focuses the field and asks for the
 * soft keyboard. The close icon reverses all of that. Every constructor inflates
 * custom_search_view into this view and starts in the title state. The view also returns to the
 * title state when it is detached or stops being visible.
 */
package com.telmera.ve.ui.customWidgets

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmera.ve.R

class CustomSearchView : ConstraintLayout {
  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    init(context)
  }

  fun init(context: Context) {
    // Inflation must come first, because hideSearchState and setClickListeners both look up child
    // views that this call adds.
    inflate(context, R.layout.custom_search_view, this)
    hideSearchState()
    setClickListeners()
  }

  private fun setClickListeners() {
    findViewById<ImageView>(R.id.search_icon).setOnClickListener {
      showSearchState()
    }
    findViewById<ImageView>(R.id.search_close).setOnClickListener {
      hideSearchState()
    }
  }

  private fun showSearchState() {
    findViewById<ImageView>(R.id.search_icon).visibility = GONE
    findViewById<ImageView>(R.id.search_close).visibility = VISIBLE
    findViewById<EditText>(R.id.search_edittext).visibility = VISIBLE
    findViewById<TextView>(R.id.sv_title).visibility = GONE
    findViewById<EditText>(R.id.search_edittext).requestFocusFromTouch()
    findViewById<EditText>(R.id.search_edittext).requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED asks for the keyboard to stay up until it is hidden explicitly, which
    // hideSearchState does.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
  }

  private fun hideSearchState() {
    findViewById<ImageView>(R.id.search_icon).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.search_close).visibility = View.GONE
    findViewById<EditText>(R.id.search_edittext).visibility = GONE
    findViewById<TextView>(R.id.sv_title).visibility = View.VISIBLE
    // Clearing the text also notifies any TextWatcher added through onEditTextChange, so listeners
    // see an empty query whenever the search state closes.
    findViewById<EditText>(R.id.search_edittext).setText("")
    findViewById<EditText>(R.id.search_edittext).clearFocus()
    val imm: InputMethodManager =
      context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(
        findViewById<EditText>(R.id.search_edittext).windowToken, 0
    )
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    hideSearchState()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    // Both INVISIBLE and GONE leave the search state and clear the query.
    if (visibility != View.VISIBLE) {
      hideSearchState()
    }
  }

  /**
   * A later hideSearchState call, for example on a visibility change, makes the search icon
   * visible again.
   */
  fun hideSearchIcon() {
    findViewById<ImageView>(R.id.search_icon).visibility = GONE
    findViewById<ImageView>(R.id.search_close).visibility = GONE
  }

  fun setTitle(text: String) {
    findViewById<TextView>(R.id.sv_title).text = text
  }

  fun onBackPressed(v: OnClickListener) {
    findViewById<ImageView>(R.id.sv_close_button).setOnClickListener(v)
  }

  /**
   * Each call adds another watcher rather than replacing the previous one.
   */
  fun onEditTextChange(watcher: TextWatcher) {
    findViewById<EditText>(R.id.search_edittext).addTextChangedListener(watcher)
  }
}

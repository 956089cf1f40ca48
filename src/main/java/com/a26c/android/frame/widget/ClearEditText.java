/*
 * Shows the clear icon whenever the field has focus and contains text. Visibility is recomputed in
 * the constructor, after every text change and on every focus change. The icon is kept in a field
 * so it can be removed from and put back in the right compound-drawable slot. A touch released
 * inside the right padding strip while the icon is shown empties the text, and the watcher then
 * hides the icon and reports the change.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and text; tapping the
 * icon empties it. The icon is android:drawableRight when set, otherwise a system icon.
 */
public class ClearEditText extends EditText {

    /**
     * Holds the icon even while it is hidden, so updateClearIcon can put it back.
     */
    private Drawable mClearDrawable;
    private OnTextChangeListener mOnTextChangeListener;

    /**
     * After each change, the icon is updated before the optional listener is told, so the listener
     * sees the icon already in its new state.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateClearIcon();
            if (mOnTextChangeListener != null) {
                mOnTextChangeListener.onTextChange(s);
            }
        }
    };

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the left, top, right, bottom array is the right drawable set in the layout.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // The fallback needs explicit bounds because setCompoundDrawables uses a drawable's
            // existing bounds. It is sized as a square one text line high.
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = getLineHeight();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(mTextWatcher);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        // Passes the other three drawables back unchanged, so only the right slot is toggled.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable and its padding, so any release at or right
        // of that strip counts. The check on slot 2 restricts this to times when the icon is
        // shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text runs the watcher, which hides the icon and passes the empty text
            // to the listener.
            setText("");
        }
        // The event still reaches EditText, so the tap also focuses the field and places the
        // cursor.
        return super.onTouchEvent(event);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    /**
     * Drops the text listener so the view holds no reference to its screen.
     */
    public void destory() {
        // After this call, text changes no longer update the icon or reach a listener.
        removeTextChangedListener(mTextWatcher);
        mOnTextChangeListener = null;
    }

    public interface OnTextChangeListener {
        void onTextChange(Editable editable);
    }
}

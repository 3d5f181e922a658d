package com.ralvito.jingxuan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The goods quantity box. A plain EditText that shows its cursor only while the user edits.
 */
public class EditTextView extends AppCompatEditText {

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // All three constructors only pass through to AppCompatEditText; inflating from XML uses
        // the two-argument one.
        super(context, attrs, defStyleAttr);
    }
}

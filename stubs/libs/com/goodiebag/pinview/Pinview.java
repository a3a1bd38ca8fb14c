// Stand-in for goodiebag Pinview (not served here): a field that takes the digits of a one-time
// code.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * One field for the whole code: digits only, at most six of them, the length of the codes the
 * server sends.
 */
public class Pinview extends EditText {

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /** The digits typed so far. */
    public String getValue() {
        return getText().toString();
    }
}

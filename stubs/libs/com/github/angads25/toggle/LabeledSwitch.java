// Stand-in for angads25 Toggle (not served here): an on/off switch that shows its state as a label.
package com.github.angads25.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.github.angads25.toggle.interfaces.OnToggledListener;

/**
 * A tap flips the switch and tells the listener; setOn() changes the state without telling it, so
 * that binding a recycled row does not look like a user's tap. The labels are the ToggleButton's
 * textOn and textOff.
 */
public class LabeledSwitch extends ToggleButton {
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOn(boolean on) {
        setChecked(on);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, isChecked());
        }
    }
}

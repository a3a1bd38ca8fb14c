// Stand-in for angads25 Toggle (not served here): told when the user flips a LabeledSwitch.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

/**
 * Receives the switch that was flipped and its new state.
 */
public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}

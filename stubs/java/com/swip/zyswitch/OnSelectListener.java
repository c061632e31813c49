// Stand-in for the ZySwitch widget (com.swip.zyswitch): told when a click toggles the switch.
package com.swip.zyswitch;

import android.view.View;

public interface OnSelectListener {
    void getSwitchStatus(boolean isCheck, View view);
}

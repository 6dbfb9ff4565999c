// Stand-in for the market SDK's business callbacks.
package com.sinyee.jalnoren.bbmarket.interfaces;

import android.app.Activity;

public interface IBBMBusinessInterface {
    String getABTestValue();

    Activity getCurAct();
}

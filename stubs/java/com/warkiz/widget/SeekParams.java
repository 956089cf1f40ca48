// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget, not served): the slider's state handed to onSeeking.
package com.warkiz.widget;

public class SeekParams {
    /**
     * Only progress is held here, whereas the library's SeekParams also has fromUser and
     * progressFloat.
     */
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}

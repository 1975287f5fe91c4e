// Stand-in for the ScratchCardLayout library's listener, which the app kept under its own package
// and which is not served here.
package com.bridadex.bridadex.views.scratchcardlayout.listener;

import com.bridadex.bridadex.views.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {
    void onScratchStarted();

    void onScratchProgress(ScratchCardLayout scratchCardLayout, int atLeastScratchedPercent);

    void onScratchComplete();
}

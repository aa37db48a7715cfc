// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
package com.anythink.core.api;

public class AdError {

    private final String text;

    public AdError(String placementId) {
        this.text = "no ad fills placement id \"" + placementId + "\"";
    }

    public String printStackTrace() {
        return text;
    }
}

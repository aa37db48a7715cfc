// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
// Its one network fills every placement id of the form "b" and 13 hex digits with one ad.
package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ATAdInfo {

    private static final int NETWORK_FIRM_ID = 1;
    private static final double PRICE = 0.5;

    private final String placementId;

    private ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /** The ad that a load of this placement id fills, or null where no ad fills it. */
    public static ATAdInfo fill(String placementId) {
        return placementId != null && placementId.matches("b[0-9a-f]{13}") ? new ATAdInfo(placementId) : null;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject()
                    .put("network_placement_id", placementId)
                    .put("network_firm_id", NETWORK_FIRM_ID)
                    .put("adsource_price", PRICE)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

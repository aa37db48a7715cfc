// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
// No image is fetched: an image shows as a plain grey shape.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setBackgroundColor(Color.rgb(158, 158, 158));
    }
}

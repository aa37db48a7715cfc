// Stand-in for the TopOn/AnyThink ad SDK (an ad service, not rebuilt): only what com.ads calls.
package com.anythink.core.api;

public class ATAdInfo {
}

// Stand-in for the ad SDK (play-services-ads), which is not served here: only the members the app
// calls. It never has an ad: every load fails.
package com.google.ads.mediation.admob;

/**
 * Names the network that a request's extras are for.
 */
public class AdMobAdapter {
}

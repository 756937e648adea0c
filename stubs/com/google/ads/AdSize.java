/* Stand-in for the AdMob ad banner SDK: no ad service is reached and no ad is served. */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}

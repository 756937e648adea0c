/* Stand-in for the AdMob ad banner SDK: no ad service is reached and no ad is served. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner view; it stays empty. */
public class AdView extends View {
	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs, where the SDK's loadAd requests an ad and shows it in the view.
	 */
	public void loadAd(final AdRequest adRequest) {
		Log.i("AdView", "loadAd: stand-in banner, no ad is served");
	}
}

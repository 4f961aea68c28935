// Plain stand-in for the ads SDK's banner: no network, a grey "Ad" placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Ad");
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFC0C0C0);
	}
}

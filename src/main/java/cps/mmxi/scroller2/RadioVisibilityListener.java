/*
 * Swaps which color-settings layout is shown when the radio selection changes: user-defined shows
 * the custom layout, predefined shows the preset one, and GONE keeps the hidden layout from taking
 * space.
 */
package cps.mmxi.scroller2;

import android.view.View;
import android.widget.RadioGroup;

class RadioVisibilityListener implements RadioGroup.OnCheckedChangeListener {
	final Led_scroller scroller;

	RadioVisibilityListener(Led_scroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (scroller.radioUser.isChecked()) {
			scroller.userDefinedLayout.setVisibility(View.VISIBLE);
			scroller.predefinedLayout.setVisibility(View.GONE);
		}
		if (scroller.radioPredefined.isChecked()) {
			scroller.userDefinedLayout.setVisibility(View.GONE);
			scroller.predefinedLayout.setVisibility(View.VISIBLE);
		}
	}
}

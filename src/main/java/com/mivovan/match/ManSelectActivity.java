/*
 * Screen of four character tiles: it checks the stored choice on open, and a tap saves the new
 * choice through PrefsHelper and closes the screen.
 */
package com.mivovan.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class ManSelectActivity extends Activity implements
		View.OnClickListener {
	private ManSelectItemView[] manItemViews;
	private int selectedMan = 0;
	/**
	 * Index i matches view man_i and the number saved as the selection.
	 */
	private static final int[] manImages = new int[] { R.drawable.man_0,
			R.drawable.man_1, R.drawable.man_2, R.drawable.man_3 };

	@Override
	public void onClick(View view) {
		// An id outside the four leaves selectedMan unchanged, so the previous choice is saved
		// again.
		switch (view.getId()) {
		case R.id.man_0:
			selectedMan = 0;
			break;
		case R.id.man_1:
			selectedMan = 1;
			break;
		case R.id.man_2:
			selectedMan = 2;
			break;
		case R.id.man_3:
			selectedMan = 3;
			break;
		}
		for (int i = 0, n = manItemViews.length; i < n; i++) {
			manItemViews[i].setChecked(selectedMan == i);
		}
		PrefsHelper.setSelectedMan(this, selectedMan);
		// The screen closes right after saving.
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.man_select_layout);

		manItemViews = new ManSelectItemView[4];
		manItemViews[0] = findViewById(R.id.man_0);
		manItemViews[1] = findViewById(R.id.man_1);
		manItemViews[2] = findViewById(R.id.man_2);
		manItemViews[3] = findViewById(R.id.man_3);

		for (int i = 0, n = manItemViews.length; i < n; i++) {
			manItemViews[i].setImageResource(manImages[i]);
			manItemViews[i].setOnClickListener(this);
		}

		selectedMan = PrefsHelper.getSelectedMan(this);
		// The stored value indexes the array directly, so it must be 0 to 3, as onClick writes.
		manItemViews[selectedMan].setChecked(true);
	}
}

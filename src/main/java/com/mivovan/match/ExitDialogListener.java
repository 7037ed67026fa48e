/*
 * Closes the exit dialog and finishes the held MainActivity for any button, since which is
 * ignored.
 */
package com.mivovan.match;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
    ExitDialogListener(MainActivity a) {
    	activity = a;
    }
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
		activity.finish();
	}
}

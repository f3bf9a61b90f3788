package com.belbevik.lib.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.belbevik.lib.model.BasicModel;

import java.util.Observer;

/**
 * A dialog with a model, which it observes while the dialog exists.
 */
public abstract class AbstractDialogFragment extends DialogFragment implements Observer {

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		if (getModel() != null) {
			getModel().addObserver(this);
		}
		return onCreateDialogPost(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (getModel() != null) {
			getModel().deleteObserver(this);
		}
		super.onDestroy();
	}

	protected abstract Dialog onCreateDialogPost(Bundle savedInstanceState);

	protected abstract BasicModel getModel();
}

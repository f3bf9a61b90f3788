package com.belbevik.lib.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belbevik.lib.init.Env;
import com.belbevik.lib.model.BasicModel;

import java.util.Observer;

/**
 * A screen with a model: it is the front activity once created or resumed, and it observes its
 * model from creation to destruction.
 */
public abstract class AbstractFragmentActivity extends FragmentActivity implements Observer {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Env.currentActivity = this;
		if (getModel() != null) {
			getModel().addObserver(this);
		}
		onCreatePost(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Env.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		if (getModel() != null) {
			getModel().deleteObserver(this);
		}
		if (Env.currentActivity == this) {
			Env.currentActivity = null;
		}
		super.onDestroy();
	}

	protected abstract void onCreatePost(Bundle savedInstanceState);

	protected abstract BasicModel getModel();
}

package com.beltetec.reader.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.di.ActivityModule;

import dagger.ObjectGraph;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the ui screens: the newui base (mContext, title bar, loading and no-network overlays,
 * bindPresenter) plus a Dagger graph. onCreate builds the screen's graph from getModules() and
 * ActivityModule and injects the screen; its fragments inject through inject(Object).
 */
public abstract class BaseActivity extends com.beltetec.reader.newui.activity.BaseActivity {
	private ObjectGraph activityScopeGraph;

	/**
	 * Injection follows the newui base's onCreate, so bindPresenter runs before the injected
	 * fields are set; subclasses use them from their own onCreate on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectDependencies();
	}

	private void injectDependencies() {
		// Copied, so subclasses may hand back any list.
		List<Object> modules = new LinkedList<Object>(getModules());
		modules.add(new ActivityModule(this));
		activityScopeGraph = ((ReaderApplication) getApplication()).plus(modules);
		activityScopeGraph.inject(this);
	}

	/**
	 * Injects an object of this screen, e.g. one of its fragments, from the screen's graph. Its
	 * class must be listed in the injects of one of getModules().
	 */
	public void inject(Object object) {
		activityScopeGraph.inject(object);
	}

	/**
	 * Modules added to the application graph for this screen; one of them must list the screen
	 * in its injects.
	 */
	protected abstract List<Object> getModules();

	protected void injectViews() {
		ButterKnife.inject(this);
	}
}

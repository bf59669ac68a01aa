/*
 * Builds a PayFeedBackActivity for Dagger and fills its injected members. attach resolves the
 * presenter binding and the BaseActivity members binding, and get or injectMembers then uses them.
 * attach must run first, since both fields stay null until it does.
 */
package com.beltetec.reader.newui.activity;

import com.beltetec.reader.ui.presenter.setting.FeedBackPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PayFeedBackActivity$$InjectAdapter extends Binding<PayFeedBackActivity>
		implements Provider<PayFeedBackActivity>, MembersInjector<PayFeedBackActivity> {

	private Binding<FeedBackPresenter> presenter;

	private Binding<com.beltetec.reader.ui.activity.BaseActivity> supertype;

	public PayFeedBackActivity$$InjectAdapter() {
		// Registered under both a provide key and a members key and not as a singleton, so each
		// get call builds a new activity.
		super("com.beltetec.reader.newui.activity.PayFeedBackActivity",
				"members/com.beltetec.reader.newui.activity.PayFeedBackActivity",
				false, PayFeedBackActivity.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		presenter = (Binding<FeedBackPresenter>)
				linker.requestBinding("com.beltetec.reader.ui.presenter.setting.FeedBackPresenter",
					PayFeedBackActivity.class, getClass().getClassLoader());
		// Requests only the superclass's members binding, so BaseActivity's injections can run on
		// the same instance.
		supertype = (Binding<com.beltetec.reader.ui.activity.BaseActivity>)
				linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity",
					PayFeedBackActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(presenter);
		injectMembersBindings.add(supertype);
	}

	@Override
	public PayFeedBackActivity get() {
		PayFeedBackActivity result = new PayFeedBackActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(PayFeedBackActivity object) {
		object.presenter = presenter.get();
		// Delegates to the superclass binding after setting presenter, so BaseActivity's own
		// injected fields are filled too.
		supertype.injectMembers(object);
	}

}

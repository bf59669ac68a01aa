/*
 * Dagger binding that builds RankingFragment and fills its injected fields. attach asks the linker
 * for the BookRankPresent binding and for the members binding of BaseFragment, and stores both in
 * fields. get and injectMembers read those fields, so attach must run first. get creates the
 * fragment with its no-argument constructor, sets presenter, and then lets the supertype binding
 * inject the inherited fields.
 */
package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.ui.presenter.book.BookRankPresent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RankingFragment$$InjectAdapter extends Binding<RankingFragment> implements Provider<RankingFragment>, MembersInjector<RankingFragment> {
		private Binding<BookRankPresent> presenter;
		private Binding<com.beltetec.reader.ui.fragment.BaseFragment> supertype;

		public RankingFragment$$InjectAdapter() {
			// The plain key serves get requests and the members key serves injectMembers requests.
			// false means not a singleton, so each get call builds a new fragment.
			super("com.beltetec.reader.newui.fragment.RankingFragment", "members/com.beltetec.reader.newui.fragment.RankingFragment", false, RankingFragment.class);
		}

		/**
		 * {@inheritDoc}
		 *
		 * <p>Links this binding to its dependencies.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			presenter = (Binding<BookRankPresent>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookRankPresent", RankingFragment.class, getClass().getClassLoader());
			// The two trailing flags let BaseFragment have no injected members of its own without
			// failing the link.
			supertype = (Binding<com.beltetec.reader.ui.fragment.BaseFragment>) linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", RankingFragment.class, getClass().getClassLoader(), false, true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			// Both go into the members set because get needs no constructor arguments, only field
			// injection.
			injectMembersBindings.add(presenter);
			injectMembersBindings.add(supertype);
		}

		/**
		 * {@inheritDoc}
		 *
		 * @return a fully-injected instance of {@code RankingFragment} that is ready for use.
		 */
		@Override
		public RankingFragment get() {
			RankingFragment result = new RankingFragment();
			injectMembers(result);
			return result;
		}

		/**
		 * {@inheritDoc}
		 *
		 * @param object An already-created instance in need of injection.
		 */
		@Override
		public void injectMembers(RankingFragment object) {
			object.presenter = presenter.get();
			// The subclass field is set first, then the base class binding fills the inherited
			// fields on the same object.
			supertype.injectMembers(object);
		}

	}

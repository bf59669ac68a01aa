/*
 * Hands Dagger 1's runtime graph the bindings of RootModule without annotation processing.
 * getBindings creates one ProvidesAdapter per row of BINDINGS and passes it the row index. When
 * the graph links, attach asks the Linker for the row's parameter binding, and get() later
 * switches on the same index to call the matching RootModule method with that binding's value.
 * Rows, switch cases and casts are tied only by position: row i's parameter key must name the
 * class cast in case i, or the first get() throws ClassCastException. No binding is a singleton,
 * so every injection runs the provide method again.
 */
package com.beltetec.reader.di;

import com.beltetec.reader.domain.book.interactor.GetBooksInteractor;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor;
import com.beltetec.reader.domain.bookrack.interactor.AddBookInteractor;
import com.beltetec.reader.domain.login.interactor.GetAuthCodeInteractor;
import com.beltetec.reader.domain.login.interactor.SubmitLoginInteractor;
import com.beltetec.reader.domain.login.interactor.SubmitRegisterInteractor;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLoginInteractor;
import com.beltetec.reader.domain.rank.interactor.GetRankListInteractor;
import com.beltetec.reader.domain.rank.interactor.GetRankPageInteractor;
import com.beltetec.reader.domain.readbook.interactor.GetBDetailInteractor;
import com.beltetec.reader.domain.readbook.interactor.GetBookDirInteractor;
import com.beltetec.reader.domain.select.interactor.GetSelectPageInteractor;
import com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor;
import com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor;
import com.beltetec.reader.domain.setting.interactor.UpdateVersionInteractor;
import com.beltetec.reader.domain.user.interactor.AddSignInInteractor;
import com.beltetec.reader.domain.user.interactor.GetPersonPageInteractor;
import com.beltetec.reader.domain.user.interactor.GetSignInInteractor;
import com.beltetec.reader.domain.user.interactor.GetSignInPageInteractor;
import com.beltetec.reader.domain.user.interactor.ModifyPasswordInteractor;
import com.beltetec.reader.domain.user.interactor.PayRecordsInteractor;
import com.beltetec.reader.domain.user.interactor.PayRequestInteractor;
import com.beltetec.reader.domain.user.interactor.PaySucceedInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateCoinInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateNicknameInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateSexInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateUserInteractor;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A manifest of {@code @Provides} methods for {@link RootModule}, written by hand because annotation
 * processing is off. One ProvidesAdapter class serves every method: row i of BINDINGS holds the
 * binding key and the key of the method's parameter (null when it has none), and get() calls the
 * method of case i. Adding a method to RootModule needs a row here and a case in get().
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = { "members/com.beltetec.reader.app.ReaderApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  /**
   * Row i is { binding key, parameter key }, and i is also the case number in get(). For example,
   * row 1 binds GetBooks and depends on GetBooksInteractor, so case 1 casts that binding's value
   * to GetBooksInteractor and passes it to provideGetBooks. Rows 0 and 28 to 32 have a null
   * parameter key: their methods take no argument, and their cases never read dependency, which
   * stays null for them.
   */
  private static final String[][] BINDINGS = {
      { "android.content.Context", null },
      { "com.beltetec.reader.domain.book.interactor.GetBooks", "com.beltetec.reader.domain.book.interactor.GetBooksInteractor" },
      { "com.beltetec.reader.domain.bookclass.interactor.GetClassPage", "com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor" },
      { "com.beltetec.reader.domain.bookrack.interactor.AddBook", "com.beltetec.reader.domain.bookrack.interactor.AddBookInteractor" },
      { "com.beltetec.reader.domain.login.interactor.GetAuthCode", "com.beltetec.reader.domain.login.interactor.GetAuthCodeInteractor" },
      { "com.beltetec.reader.domain.login.interactor.SubmitLogin", "com.beltetec.reader.domain.login.interactor.SubmitLoginInteractor" },
      { "com.beltetec.reader.domain.login.interactor.SubmitRegister", "com.beltetec.reader.domain.login.interactor.SubmitRegisterInteractor" },
      { "com.beltetec.reader.domain.login.interactor.SubmitThirdLogin", "com.beltetec.reader.domain.login.interactor.SubmitThirdLoginInteractor" },
      { "com.beltetec.reader.domain.rank.interactor.GetRankList", "com.beltetec.reader.domain.rank.interactor.GetRankListInteractor" },
      { "com.beltetec.reader.domain.rank.interactor.GetRankPage", "com.beltetec.reader.domain.rank.interactor.GetRankPageInteractor" },
      { "com.beltetec.reader.domain.readbook.interactor.GetBDetail", "com.beltetec.reader.domain.readbook.interactor.GetBDetailInteractor" },
      { "com.beltetec.reader.domain.readbook.interactor.GetBookDir", "com.beltetec.reader.domain.readbook.interactor.GetBookDirInteractor" },
      { "com.beltetec.reader.domain.select.interactor.GetSelectPage", "com.beltetec.reader.domain.select.interactor.GetSelectPageInteractor" },
      { "com.beltetec.reader.domain.setting.interactor.LaunchReport", "com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor" },
      { "com.beltetec.reader.domain.setting.interactor.SendFeedBack", "com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor" },
      { "com.beltetec.reader.domain.setting.interactor.UpdateVersion", "com.beltetec.reader.domain.setting.interactor.UpdateVersionInteractor" },
      { "com.beltetec.reader.domain.user.interactor.AddSignIn", "com.beltetec.reader.domain.user.interactor.AddSignInInteractor" },
      { "com.beltetec.reader.domain.user.interactor.GetPersonPage", "com.beltetec.reader.domain.user.interactor.GetPersonPageInteractor" },
      { "com.beltetec.reader.domain.user.interactor.GetSignIn", "com.beltetec.reader.domain.user.interactor.GetSignInInteractor" },
      { "com.beltetec.reader.domain.user.interactor.GetSignInPage", "com.beltetec.reader.domain.user.interactor.GetSignInPageInteractor" },
      { "com.beltetec.reader.domain.user.interactor.ModifyPassword", "com.beltetec.reader.domain.user.interactor.ModifyPasswordInteractor" },
      { "com.beltetec.reader.domain.user.interactor.PayRecords", "com.beltetec.reader.domain.user.interactor.PayRecordsInteractor" },
      { "com.beltetec.reader.domain.user.interactor.PayRequest", "com.beltetec.reader.domain.user.interactor.PayRequestInteractor" },
      { "com.beltetec.reader.domain.user.interactor.PaySucceed", "com.beltetec.reader.domain.user.interactor.PaySucceedInteractor" },
      { "com.beltetec.reader.domain.user.interactor.UpdateCoin", "com.beltetec.reader.domain.user.interactor.UpdateCoinInteractor" },
      { "com.beltetec.reader.domain.user.interactor.UpdateNickname", "com.beltetec.reader.domain.user.interactor.UpdateNicknameInteractor" },
      { "com.beltetec.reader.domain.user.interactor.UpdateSex", "com.beltetec.reader.domain.user.interactor.UpdateSexInteractor" },
      { "com.beltetec.reader.domain.user.interactor.UpdateUser", "com.beltetec.reader.domain.user.interactor.UpdateUserInteractor" },
      { "com.beltetec.reader.domain.search.interactor.GetSearchPage", null },
      { "com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting", null },
      { "com.beltetec.reader.domain.user.interactor.AutoRegister", null },
      { "com.beltetec.reader.domain.user.interactor.PayGetAuthCode", null },
      { "com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode", null },
  };

  public RootModule$$ModuleAdapter() {
    // overrides = false, complete = true, library = true, as in the @Module annotation.
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Dagger calls this with the module instance the graph was built from; every adapter keeps that
   * instance, so all provide calls go to the same RootModule and thus to the same application.
   */
  @Override public void getBindings(BindingsGroup map, RootModule module) {
    for (int i = 0; i < BINDINGS.length; i++) {
      // The row index is the adapter's only link to its row; each row gets its own adapter, so
      // reordering BINDINGS needs the same reordering of the cases in get().
      map.contributeProvidesBinding(BINDINGS[i][0], new ProvidesAdapter(module, i));
    }
  }

  /**
   * The binding of one {@code @Provides} method of RootModule; unscoped, so each get() calls the
   * method again.
   */
  private static final class ProvidesAdapter extends ProvidesBinding<Object> {
    private final RootModule module;
    private final int index;
    /**
     * Filled by attach for rows with a parameter key and left null otherwise, which
     * getDependencies relies on to report nothing.
     */
    private Binding<?> dependency;

    ProvidesAdapter(RootModule module, int index) {
      // The method name is built from the key's simple name and is only reported by Dagger, never
      // used to find the method. For com.beltetec.reader.domain.book.interactor.GetBooks,
      // lastIndexOf('.') points just before GetBooks, giving provideGetBooks; row 0's
      // android.content.Context gives provideContext. The false argument marks the binding as not
      // a singleton.
      super(BINDINGS[index][0], false, "com.beltetec.reader.di.RootModule",
          "provide" + BINDINGS[index][0].substring(BINDINGS[index][0].lastIndexOf('.') + 1));
      this.module = module;
      this.index = index;
      // Marks the binding as library, so Dagger does not report it as unused when a graph never
      // requests it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      if (BINDINGS[index][1] != null) {
        dependency = linker.requestBinding(BINDINGS[index][1], RootModule.class, getClass().getClassLoader());
      }
    }

    /**
     * Reporting the parameter binding lets Dagger link and check it together with this one; the
     * members-injection set stays untouched because provide methods inject no fields.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      if (dependency != null) {
        getBindings.add(dependency);
      }
    }

    /**
     * Runs the provide method on every call and fetches a new dependency value each time.
     * GetBooksInteractor's class carries no scope annotation, so each injection gets a new
     * interactor, and callers never share its callback and paging fields.
     */
    @Override public Object get() {
      switch (index) {
        case 0: return module.provideContext();
        case 1: return module.provideGetBooks((GetBooksInteractor) dependency.get());
        case 2: return module.provideGetClassPage((GetClassPageInteractor) dependency.get());
        case 3: return module.provideAddBook((AddBookInteractor) dependency.get());
        case 4: return module.provideGetAuthCode((GetAuthCodeInteractor) dependency.get());
        case 5: return module.provideSubmitLogin((SubmitLoginInteractor) dependency.get());
        case 6: return module.provideSubmitRegister((SubmitRegisterInteractor) dependency.get());
        case 7: return module.provideSubmitThirdLogin((SubmitThirdLoginInteractor) dependency.get());
        case 8: return module.provideGetRankList((GetRankListInteractor) dependency.get());
        case 9: return module.provideGetRankPage((GetRankPageInteractor) dependency.get());
        case 10: return module.provideGetBDetail((GetBDetailInteractor) dependency.get());
        case 11: return module.provideGetBookDir((GetBookDirInteractor) dependency.get());
        case 12: return module.provideGetSelectPage((GetSelectPageInteractor) dependency.get());
        case 13: return module.provideLaunchReport((LaunchReportInteractor) dependency.get());
        case 14: return module.provideSendFeedBack((SendFeedBackInteractor) dependency.get());
        case 15: return module.provideUpdateVersion((UpdateVersionInteractor) dependency.get());
        case 16: return module.provideAddSignIn((AddSignInInteractor) dependency.get());
        case 17: return module.provideGetPersonPage((GetPersonPageInteractor) dependency.get());
        case 18: return module.provideGetSignIn((GetSignInInteractor) dependency.get());
        case 19: return module.provideGetSignInPage((GetSignInPageInteractor) dependency.get());
        case 20: return module.provideModifyPassword((ModifyPasswordInteractor) dependency.get());
        case 21: return module.providePayRecords((PayRecordsInteractor) dependency.get());
        case 22: return module.providePayRequest((PayRequestInteractor) dependency.get());
        case 23: return module.providePaySucceed((PaySucceedInteractor) dependency.get());
        case 24: return module.provideUpdateCoin((UpdateCoinInteractor) dependency.get());
        case 25: return module.provideUpdateNickname((UpdateNicknameInteractor) dependency.get());
        case 26: return module.provideUpdateSex((UpdateSexInteractor) dependency.get());
        case 27: return module.provideUpdateUser((UpdateUserInteractor) dependency.get());
        case 28: return module.provideGetSearchPage();
        case 29: return module.provideGetPaySmsSetting();
        case 30: return module.provideAutoRegister();
        case 31: return module.providePayGetAuthCode();
        case 32: return module.providePaySubmitAuthCode();
        // Reached only if BINDINGS gains a row without a case here; the AssertionError carries the
        // unmatched index.
        default: throw new AssertionError(index);
      }
    }
  }
}

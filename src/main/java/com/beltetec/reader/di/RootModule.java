/*
 * Supplies the application graph's bindings: the application as Context, each interactor interface
 * as the implementation Dagger passes in, and empty implementations for five interfaces. The
 * interactor methods add no logic. They exist so that a request for the interface key is answered
 * by Dagger building the implementation class and passing it through unchanged. Dagger reaches
 * these methods only through RootModule$$ModuleAdapter, which calls them by table position, so a
 * method added, removed or reordered here has no effect on the graph until that table and its
 * switch change with it.
 */
package com.beltetec.reader.di;

import android.content.Context;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.book.interactor.GetBooksInteractor;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPage;
import com.beltetec.reader.domain.bookclass.interactor.GetClassPageInteractor;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.bookrack.interactor.AddBookInteractor;
import com.beltetec.reader.domain.login.interactor.GetAuthCode;
import com.beltetec.reader.domain.login.interactor.GetAuthCodeInteractor;
import com.beltetec.reader.domain.login.interactor.SubmitLogin;
import com.beltetec.reader.domain.login.interactor.SubmitLoginInteractor;
import com.beltetec.reader.domain.login.interactor.SubmitRegister;
import com.beltetec.reader.domain.login.interactor.SubmitRegisterInteractor;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLogin;
import com.beltetec.reader.domain.login.interactor.SubmitThirdLoginInteractor;
import com.beltetec.reader.domain.rank.interactor.GetRankList;
import com.beltetec.reader.domain.rank.interactor.GetRankListInteractor;
import com.beltetec.reader.domain.rank.interactor.GetRankPage;
import com.beltetec.reader.domain.rank.interactor.GetRankPageInteractor;
import com.beltetec.reader.domain.readbook.interactor.GetBDetail;
import com.beltetec.reader.domain.readbook.interactor.GetBDetailInteractor;
import com.beltetec.reader.domain.readbook.interactor.GetBookDir;
import com.beltetec.reader.domain.readbook.interactor.GetBookDirInteractor;
import com.beltetec.reader.domain.search.interactor.GetSearchPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPage;
import com.beltetec.reader.domain.select.interactor.GetSelectPageInteractor;
import com.beltetec.reader.domain.setting.interactor.GetPaySmsSetting;
import com.beltetec.reader.domain.setting.interactor.LaunchReport;
import com.beltetec.reader.domain.setting.interactor.LaunchReportInteractor;
import com.beltetec.reader.domain.setting.interactor.SendFeedBack;
import com.beltetec.reader.domain.setting.interactor.SendFeedBackInteractor;
import com.beltetec.reader.domain.setting.interactor.UpdateVersion;
import com.beltetec.reader.domain.setting.interactor.UpdateVersionInteractor;
import com.beltetec.reader.domain.user.interactor.AddSignIn;
import com.beltetec.reader.domain.user.interactor.AddSignInInteractor;
import com.beltetec.reader.domain.user.interactor.AutoRegister;
import com.beltetec.reader.domain.user.interactor.GetPersonPage;
import com.beltetec.reader.domain.user.interactor.GetPersonPageInteractor;
import com.beltetec.reader.domain.user.interactor.GetSignIn;
import com.beltetec.reader.domain.user.interactor.GetSignInInteractor;
import com.beltetec.reader.domain.user.interactor.GetSignInPage;
import com.beltetec.reader.domain.user.interactor.GetSignInPageInteractor;
import com.beltetec.reader.domain.user.interactor.ModifyPassword;
import com.beltetec.reader.domain.user.interactor.ModifyPasswordInteractor;
import com.beltetec.reader.domain.user.interactor.PayGetAuthCode;
import com.beltetec.reader.domain.user.interactor.PayRecords;
import com.beltetec.reader.domain.user.interactor.PayRecordsInteractor;
import com.beltetec.reader.domain.user.interactor.PayRequest;
import com.beltetec.reader.domain.user.interactor.PayRequestInteractor;
import com.beltetec.reader.domain.user.interactor.PaySubmitAuthCode;
import com.beltetec.reader.domain.user.interactor.PaySucceed;
import com.beltetec.reader.domain.user.interactor.PaySucceedInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateCoin;
import com.beltetec.reader.domain.user.interactor.UpdateCoinInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateNickname;
import com.beltetec.reader.domain.user.interactor.UpdateNicknameInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateSex;
import com.beltetec.reader.domain.user.interactor.UpdateSexInteractor;
import com.beltetec.reader.domain.user.interactor.UpdateUser;
import com.beltetec.reader.domain.user.interactor.UpdateUserInteractor;

import dagger.Module;
import dagger.Provides;

/**
 * Application graph: the application as the unqualified Context, and each interactor interface
 * bound to its implementation (built by its @Inject constructor with this Context, Executor and
 * MainThread). library = true because every screen uses only some of these bindings. Each
 * {@code @Provides} method here needs its entry in RootModule$$ModuleAdapter.
 */
@Module(
        injects = ReaderApplication.class,
        library = true
)
public final class RootModule {

    /**
     * Fixed at construction and returned for every Context request, so everything built by this
     * graph holds the application rather than a screen.
     */
    private final ReaderApplication application;

    public RootModule(ReaderApplication application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    GetBooks provideGetBooks(GetBooksInteractor interactor) {
        // Same object as the argument; neither this method nor the interactor's class is scoped,
        // so each injection of GetBooks gets its own interactor with its own stored callback.
        return interactor;
    }

    @Provides
    GetClassPage provideGetClassPage(GetClassPageInteractor interactor) {
        return interactor;
    }

    @Provides
    AddBook provideAddBook(AddBookInteractor interactor) {
        return interactor;
    }

    @Provides
    GetAuthCode provideGetAuthCode(GetAuthCodeInteractor interactor) {
        return interactor;
    }

    @Provides
    SubmitLogin provideSubmitLogin(SubmitLoginInteractor interactor) {
        return interactor;
    }

    @Provides
    SubmitRegister provideSubmitRegister(SubmitRegisterInteractor interactor) {
        return interactor;
    }

    @Provides
    SubmitThirdLogin provideSubmitThirdLogin(SubmitThirdLoginInteractor interactor) {
        return interactor;
    }

    /**
     * GetRankList and GetRankPage are distinct keys with distinct implementations, so a presenter
     * that needs both receives two separate interactors.
     */
    @Provides
    GetRankList provideGetRankList(GetRankListInteractor interactor) {
        return interactor;
    }

    @Provides
    GetRankPage provideGetRankPage(GetRankPageInteractor interactor) {
        return interactor;
    }

    @Provides
    GetBDetail provideGetBDetail(GetBDetailInteractor interactor) {
        return interactor;
    }

    @Provides
    GetBookDir provideGetBookDir(GetBookDirInteractor interactor) {
        return interactor;
    }

    @Provides
    GetSelectPage provideGetSelectPage(GetSelectPageInteractor interactor) {
        return interactor;
    }

    @Provides
    LaunchReport provideLaunchReport(LaunchReportInteractor interactor) {
        return interactor;
    }

    @Provides
    SendFeedBack provideSendFeedBack(SendFeedBackInteractor interactor) {
        return interactor;
    }

    @Provides
    UpdateVersion provideUpdateVersion(UpdateVersionInteractor interactor) {
        return interactor;
    }

    @Provides
    AddSignIn provideAddSignIn(AddSignInInteractor interactor) {
        return interactor;
    }

    @Provides
    GetPersonPage provideGetPersonPage(GetPersonPageInteractor interactor) {
        return interactor;
    }

    @Provides
    GetSignIn provideGetSignIn(GetSignInInteractor interactor) {
        return interactor;
    }

    @Provides
    GetSignInPage provideGetSignInPage(GetSignInPageInteractor interactor) {
        return interactor;
    }

    @Provides
    ModifyPassword provideModifyPassword(ModifyPasswordInteractor interactor) {
        return interactor;
    }

    @Provides
    PayRecords providePayRecords(PayRecordsInteractor interactor) {
        return interactor;
    }

    /**
     * PayRequest, PayRecords and PaySucceed follow the same pass-through form; unlike
     * PayGetAuthCode and PaySubmitAuthCode below, they are backed by interactor classes.
     */
    @Provides
    PayRequest providePayRequest(PayRequestInteractor interactor) {
        return interactor;
    }

    @Provides
    PaySucceed providePaySucceed(PaySucceedInteractor interactor) {
        return interactor;
    }

    @Provides
    UpdateCoin provideUpdateCoin(UpdateCoinInteractor interactor) {
        return interactor;
    }

    @Provides
    UpdateNickname provideUpdateNickname(UpdateNicknameInteractor interactor) {
        return interactor;
    }

    @Provides
    UpdateSex provideUpdateSex(UpdateSexInteractor interactor) {
        return interactor;
    }

    /**
     * This is the last pass-through binding, called by the adapter's case 27; the parameterless
     * methods that follow occupy cases 28 to 32 in this same order.
     */
    @Provides
    UpdateUser provideUpdateUser(UpdateUserInteractor interactor) {
        return interactor;
    }

    // The presenters that take these never call them, so they have nothing to run.

    @Provides
    GetSearchPage provideGetSearchPage() {
        // The empty body compiles only while GetSearchPage declares no abstract method; adding one
        // to the interface breaks this line until the method is written here.
        return new GetSearchPage() {
        };
    }

    @Provides
    GetPaySmsSetting provideGetPaySmsSetting() {
        // A new empty instance per injection, since the binding is unscoped; it holds no state, so
        // sharing one or not makes no difference to callers.
        return new GetPaySmsSetting() {
        };
    }

    @Provides
    AutoRegister provideAutoRegister() {
        // Takes no parameters, so its adapter row has a null parameter key; giving it a parameter
        // means filling that key and changing case 30 to pass the value.
        return new AutoRegister() {
        };
    }

    @Provides
    PayGetAuthCode providePayGetAuthCode() {
        // Case 31 in the adapter calls this; like its neighbours, it is resolved by position, not
        // by name.
        return new PayGetAuthCode() {
        };
    }

    @Provides
    PaySubmitAuthCode providePaySubmitAuthCode() {
        // Last binding of the module, case 32 in the adapter's switch.
        return new PaySubmitAuthCode() {
        };
    }
}

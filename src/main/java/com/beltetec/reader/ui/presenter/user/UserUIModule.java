package com.beltetec.reader.ui.presenter.user;

import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.activity.EditPersonalDataActivity;
import com.beltetec.reader.ui.activity.ImportBookActivity;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.activity.SignInActivity;

import dagger.Module;

/**
 * Declares no providers. It only lists the user screens that return it from getModules();
 * complete = false lets their presenters, DAOs and interactors come from the other modules of the
 * graph. Every class in injects needs its "members/" entry in the adapter's INJECTS list.
 */
@Module(library = true,
        complete = false,
        injects = {
                PaymentActivity.class,
                EditPersonalDataActivity.class,
                ImportBookActivity.class,
                SignInActivity.class,
                SearchActivity.class,
                PayRecordActivity.class,
                BookDetailActivity.class
        }
)
public final class UserUIModule {
}

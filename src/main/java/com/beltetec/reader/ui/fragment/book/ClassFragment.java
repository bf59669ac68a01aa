/*
 * Shows a book-category page with up to two sections, boy and girl, each as one ListView row
 * holding a grid of books and a grid of category types with their book counts. onViewCreated
 * builds the outer adapter, then attaches the fragment to the ClassPresenter and calls initialize.
 * The presenter drives the screen through the view callbacks, and showPage feeds the sections into
 * the list. Taps on a book or a type, along with resume, pause and reload, are passed to the
 * presenter. The boySection field is shared between showPage and the row binder, which compares
 * against it to choose each row's icon.
 */
package com.beltetec.reader.ui.fragment.book;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.domain.newbookclass.BookClass;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookCity.ClassPresenter;
import com.beltetec.reader.ui.renderer.book.booktype.BookTypeRendererAdapterFactory;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.T;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassFragment extends BaseFragment implements ClassPresenter.View {

    @Inject
    BookTypeRendererAdapterFactory adapterFactory;

    @Inject
    ClassPresenter presenter;

    @InjectView(R.id.v_empty_case)
    ImageView vEmptyCase;
    @InjectView(R.id.lv_class)
    ListView lv_class;

    /**
     * Outer list adapter with one row per section; showPage replaces its contents.
     */
    private QuickAdapter<BookClass.BookTypeList> adapter;

    /**
     * Holds the boy section from the last showPage call and is compared by reference. If that call
     * had no boy section it is null, and every row gets the girl icon.
     */
    private BookClass.BookTypeList boySection;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before presenter.initialize, because showPage writes into it.
        initContent();
        initPubliceView();
        presenter.setView(this);
        presenter.initialize();
    }

    private void initContent() {
        initListView();
        initView();
    }

    private void initListView() {

        adapter = new QuickAdapter<BookClass.BookTypeList>(getContext(),
                R.layout.item_class_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, BookClass.BookTypeList item) {
                TextView tv_title = helper.getView(R.id.tv_title);
                // The icon and divider follow the section itself: the boy section gets the boy
                // icon and divider, any other section the girl icon.
                if (item == boySection) {

                    Drawable drawable = getResources().getDrawable(R.drawable.icon_boy);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // size is first set from its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(drawable, null, null, null);
                    helper.setVisible(R.id.view_line, true);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_girl);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(drawable, null, null, null);
                    helper.setVisible(R.id.view_line, false);
                }
                tv_title.setText(item.getType_name());
                FontUtil.setTypeface(1, tv_title);
                // Both inner adapters are built fresh on every row bind, so a recycled row view
                // shows only the new section's books and types.
                NoScrollGridView gv_class = (NoScrollGridView) helper.getView().findViewById(R.id.gv_class);
                final QuickAdapter<Book> gvAdapter = new QuickAdapter<Book>(getContext(), R.layout.item_book_rec_gv) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, Book item) {
                        helper.setText(R.id.tv_book_name, item.getBook_name())
                                .setImageUrl(R.id.img_rec_book, item.getCover());
                        FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_book_name));
                    }
                };
                gv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position indexes gvAdapter, which is filled with this section's
                        // books further down.
                        presenter.onBookClicked(gvAdapter.getItem(position).getBook_id());
                    }
                });
                gv_class.setAdapter(gvAdapter);

                NoScrollGridView gv_class_type = (NoScrollGridView) helper.getView()
                        .findViewById(R.id.gv_class_type);
                final QuickAdapter<BookType> typeAdapter = new QuickAdapter<BookType>(getContext(), R.layout.item_class_type_gv) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, BookType item) {
                        // Null items are the padding cells added below, and they render as blank
                        // text.
                        if (item != null) {
                            helper.setText(R.id.tv_type_name, item.getType_name())
                                    .setText(R.id.tv_total_books, item.getTotal_books() + "本");
                        } else {
                            helper.setText(R.id.tv_type_name, "").setText(R.id.tv_total_books, "");
                        }
                        FontUtil.setTypeface(2, (TextView) helper.getView(R.id.tv_type_name), (TextView) helper.getView(R.id.tv_total_books));
                        // After padding, cells pair up as positions 0/1, 2/3 and so on. An even
                        // position hides its left line and shows its right one, and an odd
                        // position does the reverse, so one line sits between each pair.
                        if(helper.getPosition() % 2 == 0){
                            helper.setVisible(R.id.view_line_left,false);
                            helper.setVisible(R.id.view_line_right,true);
                        }else {
                            helper.setVisible(R.id.view_line_left,true);
                            helper.setVisible(R.id.view_line_right,false);
                        }
                    }
                };
                gv_class_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Padding cells are null, so taps on them do nothing.
                        if (typeAdapter.getItem(position) != null) {
                            presenter.onItemClicked(typeAdapter.getItem(position));
                        }
                    }
                });
                gv_class_type.setAdapter(typeAdapter);
                gvAdapter.replaceAll(item.getBooks());

                // pad to an even count so the two-column grid has complete rows
                if(item.getTypes().size() % 2 != 0){
                    // The null goes into the section's own list, so 5 types become 6. On a later
                    // bind of the same section the size is already even and nothing more is added.
                    item.getTypes().add(null);
                }
                typeAdapter.replaceAll(item.getTypes());
            }
        };
        lv_class.setAdapter(adapter);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void hideLoading() {
        super.hideLoadingBar();
    }

    @Override
    public void showLoading() {
        super.showLoadingBar();
    }

    @Override
    public void showConnectionErrorMessage() {
        super.showNoNet();
    }

    /**
     * Retrying after the no-network state starts the load again through the presenter.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
        presenter.initialize();
    }

    @Override
    public void showEmptyCase() {
        // Shows the placeholder image for an empty result.
        vEmptyCase.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isReady() {
        // isAdded is false once the fragment is no longer attached to an activity.
        return isAdded();
    }

    @Override
    public void showPage(BookClass list) {
        // Clears the no-network state before the list is filled.
        super.hideNoNet();
        List<BookClass.BookTypeList> bookTypeLists = new ArrayList<>();
        // Set before replaceAll so that row binding compares against this call's boy section. Null
        // sections are skipped, giving 0 to 2 rows in boy-then-girl order. For example, a page
        // with only a girl section yields one row with the girl icon.
        boySection = list.getBoy();
        if (list.getBoy() != null) {
            bookTypeLists.add(list.getBoy());
        }
        if (list.getGirl() != null) {
            bookTypeLists.add(list.getGirl());
        }
        adapter.replaceAll(bookTypeLists);
    }

    @Override
    public void showPrompt(String msg) {
        T.showShort(getActivity(), msg);
    }

    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume through to the presenter after the fragment's own resume.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause through to the presenter after the fragment's own pause.
        presenter.pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Analytics page timing follows the user-visible hint: becoming visible starts the
        // "ClassFragment" page, and becoming hidden ends it.
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("ClassFragment");
        } else {
            MobclickAgent.onPageEnd("ClassFragment");
        }
    }
}

/*
 * Loads a book by id, shows its name, category, end state, word count and cover, and lets the user
 * pick at most three tags. The tags can come from grid items, from three free-text inputs, or from
 * both. onCreate binds views, builds the grid adapter, installs listeners and starts the request,
 * and the response fills the screen. Grid clicks go through updateTagSelected and text edits
 * through updateInput. Both keep the shared canSelected flag and each input's Boolean view tag
 * consistent with the three-tag limit. The title bar's right button collects the chosen tags into
 * the book info and opens ReviewBookActivity.
 */
package com.beltetec.reader.newui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.BookTag;
import com.beltetec.reader.newui.bean.ReviewBookInfo;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewSelectTagsActivity extends BaseActivity{
	/**
	 * Static handle to the most recently created instance, cleared in onDestroy only while it
	 * still points to that instance.
	 */
	public static Activity activity = null;
	
	private static final String BOOKID = "bookId";
	
	@InjectView(R.id.tv_book_name)
	TextView tvBookName;
	@InjectView(R.id.tv_words)
	TextView tvWords;
	@InjectView(R.id.tv_is_end)
	TextView tvIsEnd;
	@InjectView(R.id.tv_category)
	TextView tvCategory;
	@InjectView(R.id.et_tag1)
	EditText etTag1;
	@InjectView(R.id.et_tag2)
	EditText etTag2;
	@InjectView(R.id.et_tag3)
	EditText etTag3;
	@InjectView(R.id.iv_cover)
	ImageView ivCover;
	@InjectView(R.id.gv_tags)
	NoScrollGridView gvTags;
	
	QuickAdapter<BookTag> adapter;
	/**
	 * Read by the adapter's convert to choose a dim style for unselected tags once the limit is
	 * reached; written by updateTagSelected and updateInput.
	 */
	private boolean canSelected = true;// 是否可以选择标签
	
	private EditText[] editTexts;
	
	private String bookId;
	private ReviewBookInfo bookInfo = null;
	
	/**
	 * The id is stored under BOOKID and read back in onCreate.
	 */
	public static Intent getLunchIntent(Activity activity,String bookId) {
		Intent intent = new Intent(activity, ReviewSelectTagsActivity.class);
		intent.putExtra(BOOKID, bookId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setContentView(R.layout.activity_review_select_tags);
		// Injection must follow setContentView, because the views are looked up in the content
		// view just set.
		ButterKnife.inject(this);
		
		initTitleBar("选择标签");
		setHeadRight("下一步");
		initPubliceView();
		activity = this;
		FontUtil.setTypeface(1, tvBookName, 
				(TextView) findViewById(R.id.tv_review_title),
				(TextView) findViewById(R.id.tv_category_title),
				(TextView) findViewById(R.id.tv_tag_title1),
				(TextView) findViewById(R.id.tv_tag_title2),
				(TextView) findViewById(R.id.tv_tag_title3),
				tvCategory);
		FontUtil.setTypeface(2, tvIsEnd,tvWords,etTag1,etTag2,etTag3);
		bookId = getIntent().getStringExtra(BOOKID);
		
		editTexts = new EditText[]{etTag1,etTag2,etTag3};
		
		// A view tag of true marks an input as enabled. The click listeners cast getTag() to
		// Boolean and unbox it, so a null tag would throw there.
		etTag1.setTag(true);
		etTag2.setTag(true);
		etTag3.setTag(true);
		
		// initGridView must run before requestBook, since initView, reached from the response,
		// calls adapter.replaceAll.
		initGridView();
		clickEvent();
		requestBook();
	}
	
	private void initView(){
		if(bookInfo == null){
			return;
		}
		
		if(bookInfo.getInfo() != null){
			tvBookName.setText(bookInfo.getInfo().getBook_name());
			tvCategory.setText(bookInfo.getInfo().getSub_category());
			// The end type is turned into a String by concatenating it with "".
			tvIsEnd.setText(CommonUtil.getEndType(bookInfo.getInfo().getEnd_type()+""));
			tvWords.setText(" | "+CommonUtil.getWords(bookInfo.getInfo().getWords()));
			ImageUtil.setImageUri(mContext, ivCover, bookInfo.getInfo().getCover());
		}
		
		if(bookInfo.getTags() != null){
			adapter.replaceAll(bookInfo.getTags());
		}
	}

	/**
	 * 初始化GridView
	 */
	private void initGridView(){
		adapter = new QuickAdapter<BookTag>(mContext,R.layout.item_review_tags_gv) {

			@Override
			protected void convert(BaseAdapterHelper helper, BookTag item) {
				helper.setText(R.id.tv_tag, item.getName());
				// Three looks: a selected tag is blue. An unselected tag is gray while more can be
				// chosen, and light gray once the total reaches three.
				if (item.isSelected()) {
					helper.setTextColor(R.id.tv_tag,Constants.COLOR_MAIN_FRAME);
					helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_blue_big_radius);
				} else {
					if(canSelected){
						helper.setTextColor(R.id.tv_tag, Color.parseColor("#666666"));
						helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_gray_big_radius);
					}else{
						helper.setTextColor(R.id.tv_tag, Color.parseColor("#DCDCDC"));
						helper.setBackgroundRes(R.id.tv_tag, R.drawable.btn_shape_gray2_big_radius);
					}
				}
				// 设置左中右对齐
				LinearLayout llContent = helper.getView(R.id.ll_content);
				// The position modulo 3 picks the alignment; for example, position 4 gives 1, so
				// it is centered.
				if(helper.getPosition() % 3 == 0){
					llContent.setGravity(Gravity.LEFT);
				}else if(helper.getPosition() % 3 == 1){
					llContent.setGravity(Gravity.CENTER);
				}else if(helper.getPosition() % 3 == 2){
					llContent.setGravity(Gravity.RIGHT);
				}
			}
		};
		
		gvTags.setAdapter(adapter);
		
		gvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				updateTagSelected(position);
			}
		});
	}
	
	/**
	 * 更新标签选中状态
	 */
	private void updateTagSelected(int position) {
		// 当前选中的标签的数量
		int selectedCount = 0;
		// Counts the selected tags other than the clicked one, compared by tid. With two others
		// selected and one non-empty input, the total is 3, so the click is refused and nothing
		// changes.
		for (BookTag tag : adapter.getData()) {
			if (tag.isSelected() && tag.getTid() != adapter.getData().get(position).getTid()) {
				selectedCount++;
			}
		}
		int cusTags = getCustomTags();
		if (selectedCount + cusTags >= 3) {
			Tip.show("最多只能选择三个标签");
		} else {
			adapter.getData().get(position).setSelected(!adapter.getData().get(position).isSelected());
			if(adapter.getData().get(position).isSelected()){
				// After selecting, the old total plus this tag is the real total. For example, one
				// other tag plus one input gives 2, and this tag makes three, so selection is
				// locked and empty inputs are disabled.
				if (selectedCount + cusTags >= 2) {
					canSelected = false;
					// 设置输入框不可用
					setEtTagEditable(false);
				}
			}else{
				// Deselecting always leaves fewer than three, so inputs and grid styling are
				// unlocked.
				setEtTagEditable(true);
				canSelected = true;
			}
			// Redraws every item, so convert reapplies colors using the updated canSelected.
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Runs after every text change. Unlike updateTagSelected, it counts all selected grid tags
	 * with no exclusion, adds the non-empty inputs, and locks or unlocks at three.
	 */
	private void updateInput(){
		int selectedCount = getSelectedCount();
		int cusTags = getCustomTags();
		if (selectedCount + cusTags >= 3) {
			canSelected = false;
			// 设置输入框不可用
			setEtTagEditable(false);
			adapter.notifyDataSetChanged();
		} else {
			setEtTagEditable(true);
			canSelected = true;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 自定义标签数量
	 */
	private int getCustomTags(){
		int customTags = 0;
		for(EditText et:editTexts){
			// Whitespace-only text does not count as a custom tag.
			if(!StringUtils.isNullOrEmpty(et.getText().toString().trim())){
				customTags ++;
			}
		}
		return customTags;
	}
	
	private void setEtTagEditable(boolean bool) {
		for (EditText etTag : editTexts) {
			// When locking, inputs that hold text stay editable and blue. Empty ones lose
			// focusability, turn light gray and get tag false, so tapping them shows the limit
			// tip.
			if (bool == false) {
				if (!StringUtils.isNullOrEmpty(etTag.getText().toString().trim())) {
					etTag.setFocusable(true);
					etTag.setFocusableInTouchMode(true);
					etTag.setTag(true);
					etTag.setTextColor(Constants.COLOR_MAIN_FRAME);
					etTag.setBackgroundResource(R.drawable.btn_shape_blue_big_radius);
				} else {
					etTag.setFocusable(false);
					etTag.setFocusableInTouchMode(false);
					etTag.setTextColor(Color.parseColor("#DCDCDC"));
					etTag.setBackgroundResource(R.drawable.btn_shape_gray2_big_radius);
					etTag.setTag(false);
				}
			} else {
				// When unlocking, every input becomes focusable with tag true, styled gray or blue
				// by whether it holds text.
				etTag.setFocusable(true);
				etTag.setFocusableInTouchMode(true);
				etTag.setTag(true);
				if (StringUtils.isNullOrEmpty(etTag.getText().toString().trim())) {
					etTag.setTextColor(Color.parseColor("#999999"));
					etTag.setBackgroundResource(R.drawable.btn_shape_gray_big_radius);
				} else {
					etTag.setTextColor(Constants.COLOR_MAIN_FRAME);
					etTag.setBackgroundResource(R.drawable.btn_shape_blue_big_radius);
				}
			}
		}
	}
	
	private int getSelectedCount(){
		int selectedCount = 0;
		for(BookTag tag:adapter.getData()){
			if(tag.isSelected()){
				selectedCount++;
			}
		}
		return selectedCount;
	}
	
	/**
	 * One instance is shared by all three inputs; only afterTextChanged acts.
	 */
	private class MyTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void afterTextChanged(Editable editable) {
			updateInput();
		}
	}
	
	private class MyTextListener implements TextView.OnEditorActionListener{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves the editor action to the default handling.
			return false;
		}
		
	}
	
	/**
	 * A null response or a non-zero status shows a tip and closes the screen. Otherwise the info
	 * is kept and displayed. A request error shows the no-network view, and onReloadData retries
	 * through this method.
	 */
	private void requestBook(){
		showLoadingBar();
		BookReviewRequestHelper.requestBookByBookId(mContext, bookId, new IResponseCallBack<ReviewBookInfo>() {

			@Override
			public void onResponse(ReviewBookInfo response) {
				if(response == null || response.getStatus() != 0){
					Tip.show("获取书籍信息失败，请重新选择书籍");
					finish();
				}else{
					bookInfo = response;
					initView();
				}
				hideLoadingBar();
			}

			@Override
			public void onErrorResponse(DataError error) {
				hideLoadingBar();
				showNoNet();
			}
		});
	}

	private void clickEvent(){
		etTag1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is false only for inputs disabled by setEtTagEditable(false).
				boolean isEnable = (Boolean) v.getTag();
				if(!isEnable){
					Tip.show("最多只能选择三个标签");
				}
			}
		});
		
		etTag2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isEnable = (Boolean) v.getTag();
				if(!isEnable){
					Tip.show("最多只能选择三个标签");
				}
			}
		});
		
		etTag3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isEnable = (Boolean) v.getTag();
				if(!isEnable){
					Tip.show("最多只能选择三个标签");
				}
			}
		});
		
		MyTextListener editorListener = new MyTextListener();
		MyTextWatcher textWatcher = new MyTextWatcher();
		etTag1.addTextChangedListener(textWatcher);
		etTag2.addTextChangedListener(textWatcher);
		etTag3.addTextChangedListener(textWatcher);
		etTag1.setOnEditorActionListener(editorListener);
		etTag2.setOnEditorActionListener(editorListener);
		etTag3.setOnEditorActionListener(editorListener);
	}
	
	/**
	 * The grid's selected tags come first, in adapter order, then one new tag per non-empty input,
	 * with tid 0 and the untrimmed text as its name.
	 */
	private List<BookTag> getSelectTags(){
		List<BookTag> list = new ArrayList<BookTag>();
		// 从选中的标签中获取标签
		for(BookTag tag:adapter.getData()){
			if(tag.isSelected()){
				list.add(tag);
			}
		}
		// 从输入框中获取标签
		for (EditText etTag : editTexts) {
			if(etTag.getText().toString().trim()!=null && !etTag.getText().toString().trim().isEmpty()){
				BookTag tag = new BookTag();
				tag.setName(etTag.getText().toString());
				tag.setTid(0);
				list.add(tag);
			}
		}
		return list;
	}
	
	@Override
	public void doHeadRightClick() {
		super.doHeadRightClick();
		List<BookTag> tags = getSelectTags();
		// With no tags a tip is shown. While bookInfo is still null, because the request has not
		// succeeded, the click does nothing.
		if(tags.size() == 0){
			Tip.show("至少选择一个标签");
		}else if(bookInfo != null){
			// Replaces the fetched tag list with the chosen tags before the info is passed on
			// under the key "BookInfo".
			bookInfo.setTags(tags);
			Intent intent = new Intent(mContext,ReviewBookActivity.class);
			intent.putExtra("BookInfo", bookInfo);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static reference, so it is cleared only
		// when it still points here.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onReloadData() {
		super.onReloadData();
		// Repeats the book request after the no-network view offers a reload.
		requestBook();
	}
}

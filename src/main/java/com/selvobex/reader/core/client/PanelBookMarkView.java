/*
 * Shows the current book's bookmarks in a bottom popup and lets the user add, swipe-delete, clear
 * or open them. marks is a local copy of BookMarkManager's query for ChapterCache's book id; after
 * an add or delete, notifyAdapter refetches it rather than editing it, so row order follows the
 * store. The popup and its listeners are all built in the constructor, so show only displays them.
 */
package com.selvobex.reader.core.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.Page;
import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.pojo.BookMark;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class PanelBookMarkView extends AbstractPanel {

	private View parentView;

	private View popu_bookmark;
	private PopupWindow bottomWindow;	
	private List<BookMark> marks = new ArrayList<BookMark>();
	private MarkAdapter adapter;
	    
    private final class MarkAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when there is none to recycle; text and typeface are set on
			// every call because a recycled row still holds its old mark.
			if(convertView == null) {
				convertView = View.inflate(ReaderEngine.getInstance().getActivity(),
						R.layout.list_item_mark, null);
			}
			TextView textView = ((TextView)convertView.findViewById(R.id.tv_content));
			FontUtil.setTypeface(2,textView);
			textView.setText(marks.get(position).getDescription());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return marks.get(position);
		}

		@Override
		public int getCount() {
			return marks.size();
		}
	};
	
	public PanelBookMarkView(View parentView){
		this.parentView = parentView;
		init();
	}
	
	public void init(){
		popu_bookmark = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.popu_bookmark, null);
		bottomWindow = new PopupWindow(ReaderEngine.getInstance().getActivity());
		initPopupWindow(bottomWindow, popu_bookmark, R.style.Animation_bottom);
		
		FontUtil.setTypeface(1,
				(TextView) popu_bookmark.findViewById(R.id.tv_title));
		
		FontUtil.setTypeface(2,
				(TextView) popu_bookmark.findViewById(R.id.tv_clear),
				(TextView) popu_bookmark.findViewById(R.id.tv_add),
				(TextView) popu_bookmark.findViewById(R.id.tv_tip));
		
		
		// Initial fill; later refreshes go through notifyAdapter.
		marks.addAll(BookMarkManager.getInstance().queryMark(ChapterCache.CACHE.getBookId()));
		SwipeDismissListView listView = ((SwipeDismissListView)popu_bookmark.findViewById(R.id.lv_marks));
		adapter = new MarkAdapter();
		listView.setAdapter(adapter);
		
		listView.setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
			
			@Override
			public void onDismiss(int dismissPosition) {
				// dismissPosition indexes marks, which matches the adapter rows; the store deletes
				// by book, chapter, start and end positions, then the list is refetched.
				BookMark bookMark = marks.get(dismissPosition);
				BookMarkManager.getInstance().deleteMark(
						bookMark.bookId, 
						bookMark.chapter, 
						bookMark.startPos, 
						bookMark.endPos);
				
				notifyAdapter();
			}
		});
		
		popu_bookmark.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Label is the chapter title, plus two spaces and the trimmed first line when
				// there are lines, e.g. "Chapter 3" and " It rained. " give "Chapter 3  It
				// rained.".
				String title = ChapterCache.CACHE.getCurrentCharacter().getTitle();
				if (ChapterCache.CACHE.getCurrentCharacter().getLines()!=null&&
						ChapterCache.CACHE.getCurrentCharacter().getLines().size()>0)
					title = title+ "  " + ChapterCache.CACHE.getCurrentCharacter().getLines().get(0).trim();
				
				// A false result from saveMark is taken to mean the mark already exists: a tip is
				// shown and the list is not refetched.
				if (!BookMarkManager.getInstance().saveMark(
						ChapterCache.CACHE.getBookId(), 
						ChapterCache.CACHE.getCurrentIndex(), 
						Page.getCurPage(), title)) {
					Tip.show("书签已经存在！");
				} else {
					notifyAdapter();
				}
			}
		});
		
		popu_bookmark.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty list only shows a tip; otherwise the dialog is given this panel.
				if (marks.size() == 0) {
					Tip.show("当前书签为空！");
				} else {
					new BookMarkClearDialog(PanelBookMarkView.this).show();
				}
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				openBookMark(marks.get(position));
			}
		});
	}
	
	/**
	 * Replaces the whole list from the store, then notifies; its callers here are click and
	 * dismiss listeners, so it runs on the UI thread.
	 */
	public void notifyAdapter(){
		marks.clear();
		marks.addAll(BookMarkManager.getInstance().queryMark(ChapterCache.CACHE.getBookId()));
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Full screen width and half its height, e.g. 1920 pixels high gives 960; focusable and
	 * outside-touchable with a transparent background so a touch outside closes it.
	 */
	private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
		popu.setContentView(view);
		popu.setWidth(ScreenUtils.getScreenWidth());
		popu.setHeight(ScreenUtils.getScreenHeight() / 2);
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popu.setBackgroundDrawable(dw);
	}

	/**
	 * Anchored at the bottom centre of the window holding parentView.
	 */
	@Override
	public synchronized void show() {
		if (bottomWindow != null)
			bottomWindow.showAtLocation(parentView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Leaves the popup as it is; it closes through its own outside-touch dismissal.
	 */
	@Override
	public synchronized void hide() {
	}
}

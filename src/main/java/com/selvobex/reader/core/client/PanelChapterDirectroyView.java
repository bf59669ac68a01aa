/*
 * Shows the book's chapters in a bottom popup, each row flagged as cached or current and labelled
 * with its price. load builds the rows on a worker thread and posts them to the UI thread, which
 * swaps them into datas, refreshes the list and scrolls to the current chapter. Chapter numbers
 * are 1-based and list positions 0-based, so position p is chapter p+1 throughout. A tap opens a
 * cached chapter directly or hands the number to the engine's read-state listener.
 */
package com.selvobex.reader.core.client;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.qz.reader.R;
import com.beltetec.reader.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class PanelChapterDirectroyView extends AbstractPanel {

	private View parentView;

	private View popu_bookmark;
	private PopupWindow bottomWindow;	
	private List<DirectroyModel> datas = new ArrayList<DirectroyModel>();
	private MarkAdapter adapter;
	private ListView listView;
	    
	/**
	 * One row: the chapter, whether ChapterSaveManager has it stored, and whether it is the
	 * chapter ChapterCache is on.
	 */
	public static final class DirectroyModel{
		public Chapter chapter;
		public boolean isCache;
		public boolean isCurrent;
	}
	    
    private final class MarkAdapter extends BaseAdapter {

		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = View.inflate(ReaderEngine.getInstance().getActivity(),
						R.layout.item_book_bookmark, null);
			}
			DirectroyModel model = datas.get(position);
			TextView textView = ((TextView)convertView.findViewById(R.id.tv_chapter));
			textView.setText(model.chapter.getTitle());
			// Colour priority: the current chapter in the blue resource colour, else cached in
			// black, else uncached in gray.
			if (model.isCurrent)
				textView.setTextColor(ReaderEngine.getInstance().getActivity().getResources().getColor(R.color.txt_blue));
			else {
				if (model.isCache)
					textView.setTextColor(Color.BLACK);
				else 
					textView.setTextColor(Color.GRAY);
			}
			TextView textViewPrice = ((TextView)convertView.findViewById(R.id.tv_ffree));
			int price = model.chapter.getPrice();
			// A non-zero price shows the amount followed by the coin label in gray, e.g. 12 gives
			// "12阅读币"; zero shows the free label in red.
			if (price!=0){
				textViewPrice.setText(price+"阅读币");
				textViewPrice.setTextColor(Color.GRAY);
			} else {
				textViewPrice.setText("免费");
				textViewPrice.setTextColor(Color.RED);
			}
			FontUtil.setTypeface(2,textView);
			FontUtil.setTypeface(1,textViewPrice);
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public int getCount() {
			return datas.size();
		}
	};
	
	public PanelChapterDirectroyView(View parentView){
		this.parentView = parentView;
		init();
	}
	
	/**
	 * Each call starts a new thread that builds a fresh row list from ChapterCache off the UI
	 * thread.
	 */
	private void load(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				final ArrayList<DirectroyModel> models = new ArrayList<DirectroyModel>() ;
		    	for (int i=0;i<ChapterCache.CACHE.getChapters().size();i++){
		    		Chapter chapter = ChapterCache.CACHE.getChapters().get(i);
		    		DirectroyModel m = new DirectroyModel();
		    		m.chapter = chapter;
		    		// Row i is chapter i+1, e.g. current index 5 marks row 4 and sets selectPos to
		    		// 4.
		    		m.isCache = ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), i+1);
		    		if (ChapterCache.CACHE.getCurrentIndex() == i + 1) {
		    			selectPos = i;
		    			m.isCurrent = true;
		    		} else 
		    			m.isCurrent = false;
		    		models.add(m);
		    	}
		    	
		    	// datas is replaced only on the UI thread, so the adapter never sees the list
		    	// while it is being built.
		    	ReaderEngine.getInstance().getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						datas.clear();
				    	datas.addAll(models);
				    	adapter.notifyDataSetChanged();
				    	listView.setSelection(selectPos);
					}
				});
			}
		}).start();
	}
	
	/**
	 * Row scrolled to after a load; it keeps its previous value, 0 at first, when no chapter
	 * matches the current index.
	 */
	int selectPos = 0;
	
	public void init(){
		popu_bookmark = View.inflate(ReaderEngine.getInstance().getActivity(), R.layout.popu_chapter_directory, null);
		bottomWindow = new PopupWindow(ReaderEngine.getInstance().getActivity());
		initPopupWindow(bottomWindow, popu_bookmark, R.style.Animation_bottom);
		
		listView = ((ListView)popu_bookmark.findViewById(R.id.lv_marks));
		adapter = new MarkAdapter();
		listView.setAdapter(adapter);
		
		// Called after adapter and listView are set, because the posted UI update uses both.
		load();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// An uncached chapter goes to the read-state listener when one is set, otherwise
				// nothing opens; the popup closes in every case.
				if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), position + 1)){
					openChapter(position + 1);
	            } else if (ReaderEngine.getInstance().getReadStateChangeListener() != null) {
	            	ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(position + 1);
	            }
				bottomWindow.dismiss();
			}
		});
	}
	
	private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
		popu.setContentView(view);
		popu.setWidth(ScreenUtils.getScreenWidth());
		// Full width and 70% of screen height truncated to int, e.g. 1920 gives 1344.
		popu.setHeight((int) (ScreenUtils.getScreenHeight() * 0.7));
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popu.setBackgroundDrawable(dw);
	}

	@Override
	public synchronized void show() {
		if (bottomWindow != null)
			bottomWindow.showAtLocation(parentView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Does nothing; the popup closes on an item tap or an outside touch.
	 */
	@Override
	public synchronized void hide() {
	}
}

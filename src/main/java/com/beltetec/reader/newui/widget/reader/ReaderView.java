/*
 * Pages a plain string into fixed 200-character slices and feeds them to a FlipperLayout as
 * inflated reader views. initView must run after setText: it measures the text, fills the first
 * two pages and registers this object together with three views with the layout. Three exclusive
 * end indices track the page before the shown one, the shown one and the preloaded one after it.
 * createView and the currentIs… checks shift that window one page at a time. currentPage labels
 * each view as it is built, and pre_state adjusts the count when the flip direction changes.
 */
package com.beltetec.reader.newui.widget.reader;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qz.reader.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReaderView implements FlipperLayout.TouchListener{
	
	/**
	 * Characters per page. Page boundaries are pure character counts, with no regard to words or
	 * line breaks.
	 */
	private static final int COUNT = 200;
	private String text = "";
	private Activity mContext;
	private int textLenght = 0;
	private int currentTopEndIndex = 0;//当前页顶部结束
	private int currentShowEndIndex = 0;//当前显示页结束
	private int currentBottomEndIndex = 0;//当前底部页结束
	
	private int currentPage = 1;
	private int totalPage = 1;
	private int pre_state = 0;//0:初始,1:上次向后翻页,2:上次向前翻页
	
	public ReaderView(Activity mContext) {
		super();
		this.mContext = mContext;
		
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void initView(FlipperLayout mRootLayout) {
		//用户拖动时看到的view
		View recoverView = mContext.getLayoutInflater().inflate(R.layout.view_reader, null);
		//当前显示的view
		View v1 = mContext.getLayoutInflater().inflate(R.layout.view_reader, null);
		View v2 = mContext.getLayoutInflater().inflate(R.layout.view_reader, null);
		
		mRootLayout.initFlipperViews(this, v2, v1, recoverView);
		textLenght = text.length();//总长度
		// Example: 450 characters gives ceil(2.25) = 3 pages, and empty text gives 0.
		totalPage = (int) Math.ceil(textLenght/(double)COUNT);
		System.out.println("----textLenght----->"+textLenght);
		//v1的view
		TextView textView = (TextView) v1.findViewById(R.id.textview);
		TextView tv_time = (TextView) v1.findViewById(R.id.tv_time);
		TextView tv_pagecurl = (TextView) v1.findViewById(R.id.tv_pagecurl);
		
		String currenttime = new SimpleDateFormat("HH:mm").format(new Date());		
		// v2 is filled only when the text is longer than one page. Otherwise v1 takes all of it
		// and both end indices equal the length, so whetherHasNextPage is false, and v1 gets no
		// clock or page label.
		if(textLenght>COUNT){
			textView.setText(text.subSequence(0, COUNT));
			tv_time.setText(currenttime);
			currentPage = 1;
			tv_pagecurl.setText(currentPage+"/"+totalPage);
			//v2的view
			textView = (TextView) v2.findViewById(R.id.textview);
			tv_time = (TextView) v2.findViewById(R.id.tv_time);
			tv_pagecurl = (TextView) v2.findViewById(R.id.tv_pagecurl);
			tv_time.setText(currenttime);
			// After this, currentPage is 2: it counts the preloaded page, not the shown one, and
			// createView continues from there.
			currentPage = 2;
			tv_pagecurl.setText(currentPage+"/"+totalPage);
			
			// Example: length 450 sets show end 200 and bottom end 400, while length 300 sets 200
			// and 300.
			if(textLenght>COUNT*2){
				textView.setText(text.subSequence(COUNT, COUNT*2));
				currentShowEndIndex = COUNT;
				currentBottomEndIndex = COUNT*2;
			}
			else{
				textView.setText(text.subSequence(COUNT, textLenght));
				currentShowEndIndex = COUNT;
				currentBottomEndIndex = textLenght;
			}
		}
		else{
			textView.setText(text.subSequence(0, textLenght));
			currentShowEndIndex = textLenght;
			currentBottomEndIndex = textLenght;
		}
	}
	
	@Override
	public View createView(int direction_flag) {
		String str = "";
		// Flag 0 moves the window forward: the old shown end becomes the top end, the old bottom
		// end becomes the shown end, and the new page is the next slice clamped to the text
		// length. Example: length 450, show 200, bottom 400 gives top 200, show 400, page text 400
		// to 450, bottom 450.
		if(direction_flag==0){//下一页
			currentTopEndIndex = currentShowEndIndex;
			int temp = currentBottomEndIndex+COUNT;
			currentShowEndIndex = currentBottomEndIndex;
			
			if(textLenght>temp){
				str = text.substring(currentBottomEndIndex, temp);
			}else{
				
				str = text.substring(currentBottomEndIndex, textLenght);
			}
			if(textLenght>temp){
				currentBottomEndIndex = temp;
			}
			else{
				currentBottomEndIndex = textLenght;
			}
			// When the previous call went backward, the counter first jumps two further ahead
			// before the usual step of one.
			if(pre_state==2){
				currentPage = currentPage+2;
			}
			pre_state = 1;
			currentPage = currentPage+1;
			System.out.println("---------currentPage-----------"+currentPage);
		}else{
			// Any other flag moves the window back one page, shifting each end index down. The
			// counter steps back one, or three when the previous call went forward.
			currentBottomEndIndex = currentShowEndIndex;
			currentShowEndIndex = currentTopEndIndex;
			currentTopEndIndex = currentTopEndIndex-COUNT;
			str = text.substring(currentTopEndIndex-COUNT, currentTopEndIndex);
			
			if(pre_state==1){
				currentPage = currentPage-2;
			}
			pre_state = 2;
			currentPage = currentPage-1;
			System.out.println("================currentPage========="+currentPage);
		}
		// Each call inflates a fresh view rather than reusing an existing one.
		View v = mContext.getLayoutInflater().inflate(R.layout.view_reader, null);
		TextView textView = (TextView) v.findViewById(R.id.textview);
		TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
		TextView tv_pagecurl = (TextView) v.findViewById(R.id.tv_pagecurl);
		textView.setText(str);
		String currenttime = new SimpleDateFormat("HH:mm").format(new Date());		
		tv_time.setText(currenttime);
		tv_pagecurl.setText(currentPage+"/"+totalPage);
		System.out.println("-top->"+currentTopEndIndex + "-show->"+currentShowEndIndex+"--bottom-->"+currentBottomEndIndex);
		return v;
	}

	@Override
	public boolean whetherHasPreviousPage() {
		// True once the shown page ends past the first slice.
		return currentShowEndIndex > COUNT;
	}

	@Override
	public boolean whetherHasNextPage() {
		return currentShowEndIndex < textLenght;
	}

	@Override
	public boolean currentIsFirstPage() {
		// Returns true while the top end is beyond the first slice. When it is not, it also shifts
		// the window back one page as a side effect, the same index move createView makes
		// backward.
		boolean isFirst = currentTopEndIndex > COUNT;
		if(!isFirst){
			currentBottomEndIndex = currentShowEndIndex;
			currentShowEndIndex = currentTopEndIndex;
			currentTopEndIndex = currentTopEndIndex-COUNT;
		}
		return isFirst;
	}

	@Override
	public boolean currentIsLastPage() {
		// Returns true while the preloaded page ends before the text does. Otherwise it shifts the
		// window forward one page, clamping the bottom end to the text length, without building a
		// view.
		boolean isLast = currentBottomEndIndex < textLenght;
		if(!isLast){
			currentTopEndIndex = currentShowEndIndex;
			int temp = currentBottomEndIndex+COUNT;
			currentShowEndIndex = currentBottomEndIndex;
			if(textLenght>temp){
				currentBottomEndIndex = temp;
			}else{
				currentBottomEndIndex = textLenght;
			}
		}
		return isLast;
	}

}

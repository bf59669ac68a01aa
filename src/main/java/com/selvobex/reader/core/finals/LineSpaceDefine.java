/*
 * Holds the reader's current page margins and line spacing, in pixels converted from dp. load()
 * reads the three values from SharedPreTool and falls back to preset 2. Each setter clamps its
 * value to the 2–30 dp range, then updates memory and saves the value. getCurrentType() reports
 * which of five presets the current values match, or 6 for any other mix. The one LineSpace object
 * returned by current() changes in place on every set.
 */
package com.selvobex.reader.core.finals;

import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.SharedPreTool;

public final class LineSpaceDefine {

	public static final LineSpaceDefine INSTANCE = new LineSpaceDefine();
	
	/**
	 * Limits are computed once, when the class loads, so ScreenUtils must be able to convert dp at
	 * that point.
	 */
	public static final int MIN_marginHeight = (int)ScreenUtils.dpToPx(2);
	public static final int MIN_marginWidth = (int)ScreenUtils.dpToPx(2);
	public static final int MIN_rowSpace = (int)ScreenUtils.dpToPx(2);
	
	public static final int MAX_marginHeight = (int)ScreenUtils.dpToPx(30);
	public static final int MAX_marginWidth = (int)ScreenUtils.dpToPx(30);
	public static final int MAX_rowSpace = (int)ScreenUtils.dpToPx(30);
	
	/**
	 * Five presets run from widest (16 dp) to tightest (4 dp); preset 2 is uneven, with a 14 dp
	 * vertical margin and 13 dp for the other two values.
	 */
	public static final int standard1_marginHeight = (int)ScreenUtils.dpToPx(16);
	public static final int standard1_marginWidth = (int)ScreenUtils.dpToPx(16);
	public static final int standard1_rowSpace = (int)ScreenUtils.dpToPx(16);
	
	public static final int standard2_marginHeight = (int)ScreenUtils.dpToPx(14);
	public static final int standard2_marginWidth = (int)ScreenUtils.dpToPx(13);
	public static final int standard2_rowSpace = (int)ScreenUtils.dpToPx(13);
	
	public static final int standard3_marginHeight = (int)ScreenUtils.dpToPx(10);
	public static final int standard3_marginWidth = (int)ScreenUtils.dpToPx(10);
	public static final int standard3_rowSpace = (int)ScreenUtils.dpToPx(10);
	
	public static final int standard4_marginHeight = (int)ScreenUtils.dpToPx(7);
	public static final int standard4_marginWidth = (int)ScreenUtils.dpToPx(7);
	public static final int standard4_rowSpace = (int)ScreenUtils.dpToPx(7);
	
	public static final int standard5_marginHeight = (int)ScreenUtils.dpToPx(4);
	public static final int standard5_marginWidth = (int)ScreenUtils.dpToPx(4);
	public static final int standard5_rowSpace = (int)ScreenUtils.dpToPx(4);
	
	private final LineSpace current = new LineSpace();
	
	private LineSpaceDefine(){}
	
	public void load(){
		
		// The keys "marginHeight", "marginWidth" and "rowSpace" are shared with the setters;
		// renaming one loses the saved value.
		current.marginHeight = SharedPreTool.P.getInt("marginHeight", standard2_marginHeight);
		current.marginWidth = SharedPreTool.P.getInt("marginWidth", standard2_marginWidth);
		current.rowSpace = SharedPreTool.P.getInt("rowSpace", standard2_rowSpace);
	}
	
	public static final LineSpace current(){
		return INSTANCE.current;
	}
	
	public void setLineSpace(int space){
		
		// Clamp example: if dpToPx gives 2 px per dp, MAX_rowSpace is 60, so 80 is stored as 60,
		// and 1 is raised to MIN_rowSpace, which is 4.
		if(space > MAX_rowSpace){
			space = MAX_rowSpace;
		} else {
			if(space < MIN_rowSpace){
				space = MIN_rowSpace;
			}
		}
		current.rowSpace = space;
		
		SharedPreTool.P.put("rowSpace", space);
	}
	
	public void setMarginHeight(int space){
		
		// Same clamping as setLineSpace, but against the margin height limits.
		if(space > MAX_marginHeight){
			space = MAX_marginHeight;
		} else {
			if(space < MIN_marginHeight){
				space = MIN_marginHeight;
			}
		}
		current.marginHeight = space;
		
		SharedPreTool.P.put("marginHeight", space);
	}
	
	public void setMarginWidth(int space){
		
		if(space > MAX_marginWidth){
			space = MAX_marginWidth;
		} else {
			if(space < MIN_marginWidth){
				space = MIN_marginWidth;
			}
		}
		current.marginWidth = space;
		
		SharedPreTool.P.put("marginWidth", space);
	}
	
	public int getCurrentType(){
		
		// All three values must match exactly; presets are checked in order 1 to 5, so if two
		// presets resolve to the same pixels, the lower number wins.
		if(current.marginHeight == standard1_marginHeight
				&& current.marginWidth == standard1_marginWidth
				&& current.rowSpace == standard1_rowSpace){
			return 1;
		}
		
		if(current.marginHeight == standard2_marginHeight
				&& current.marginWidth == standard2_marginWidth
				&& current.rowSpace == standard2_rowSpace){
			return 2;
		}
		
		if(current.marginHeight == standard3_marginHeight
				&& current.marginWidth == standard3_marginWidth
				&& current.rowSpace == standard3_rowSpace){
			return 3;
		}
		
		if(current.marginHeight == standard4_marginHeight
				&& current.marginWidth == standard4_marginWidth
				&& current.rowSpace == standard4_rowSpace){
			return 4;
		}
		
		if(current.marginHeight == standard5_marginHeight
				&& current.marginWidth == standard5_marginWidth
				&& current.rowSpace == standard5_rowSpace){
			return 5;
		}
		
		// Any combination that matches no preset counts as custom.
		return 6;
	}
	
	/**
	 * Mutable holder; callers that kept the result of current() see later setter changes without
	 * calling it again.
	 */
	public static class LineSpace {
		public int marginHeight;
		public int marginWidth;
		public int rowSpace;
	}
}

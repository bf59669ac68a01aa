/*
 * Base for reader control panels that sends each setting request to the shared Setting singleton,
 * to BrightnessManager, or to the page widget held by the ReaderEngine singleton. Calls that touch
 * the page widget or open a bookmark are dropped silently until the engine reports it has started,
 * and nothing is queued. Subclasses supply show and hide.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvobex.reader.core.finals.BrightnessManager;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.pojo.BookMark;
import com.qz.reader.R;
import com.selvobex.reader.core.finals.ThemeManager;

public abstract class AbstractPanel implements Panel{

	/**
	 * Field initializers run before any subclass constructor body, so all four animations are
	 * loaded from the engine's activity when a panel is built; that activity must already be set
	 * by then.
	 */
	protected Animation enterTop = AnimationUtils.loadAnimation(
			ReaderEngine.getInstance().getActivity(),
			R.anim.enter_anim_top);
	protected Animation enterBottom = AnimationUtils.loadAnimation(
			ReaderEngine.getInstance().getActivity(),
			R.anim.enter_anim_bottom);
	protected Animation outTop = AnimationUtils.loadAnimation(
			ReaderEngine.getInstance().getActivity(),
			R.anim.out_anim_top);
	protected Animation outBottom = AnimationUtils.loadAnimation(
			ReaderEngine.getInstance().getActivity(),
			R.anim.out_anim_bottom);


	@Override
	public void setBrightness(int brightness, Activity activity) {
		Setting.INSTANCE.setBrightness(brightness, activity);
	}
	
	@Override
	public int getBrightnessMax() {
		return BrightnessManager.getInstance().getMax();
	}
	
	/**
	 * Reads the stored level from Setting, while the upper bound comes from BrightnessManager.
	 */
	@Override
	public int getCurrentBrightness() {
		return Setting.INSTANCE.getBrightness();
	}

	@Override
	public void setFontSize(int sizeFont) {
		Setting.INSTANCE.setContentFontSize(sizeFont);
	}

	@Override
	public void setSkin(int skin) {
		if(ReaderEngine.getInstance().isStart())
		ReaderEngine.getInstance().getmPageWidget().setTheme(skin);
	}

	@Override
	public boolean toggleNightOrDay() {
		// The result reports the mode read before switching: true means night mode was on and the
		// saved theme from Setting is reapplied, false means the night theme was just applied.
		boolean isNight = false;
		if (Setting.INSTANCE.isNightModel()){
			setSkin(Setting.INSTANCE.getTheme());
			isNight = true;
		}
		else {
			// 5 is the night theme
			setSkin(ThemeManager.THEME_NIGHT);
			isNight = false;
		}
		return isNight;
	}
	
	@Override
	public void setLineSpace(int space,int topSpace,int bottomSpace) {
		if(ReaderEngine.getInstance().isStart())
		ReaderEngine.getInstance().getmPageWidget().setLineSpace(space,topSpace,bottomSpace);
	}

	@Override
	public void setMarginHeight(int space) {
		if(ReaderEngine.getInstance().isStart())
		ReaderEngine.getInstance().getmPageWidget().setMarginHeight(space);
	}

	@Override
	public void setMarginWidth(int space) {
		if(ReaderEngine.getInstance().isStart())
		ReaderEngine.getInstance().getmPageWidget().setMarginWidth(space);
	}

	@Override
	public void setTypeface(int typeface) {
		if(ReaderEngine.getInstance().isStart())
		ReaderEngine.getInstance().getmPageWidget().setTypeface(typeface);
		
	}
	
	@Override
	public void openBookMark(BookMark bookMark) {
		if(ReaderEngine.getInstance().isStart())
			ReaderEngine.getInstance().openBookMark(bookMark);		
	}

	/**
	 * Unlike openBookMark, this does not check the engine's start state.
	 */
	@Override
	public void openChapter(int chapter) {
		ReaderEngine.getInstance().openChapter(chapter);
	}

	public abstract void hide();

	public abstract void show();

}

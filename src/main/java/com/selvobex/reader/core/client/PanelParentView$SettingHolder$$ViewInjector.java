/*
 * Binds the 26 views of a SettingHolder and releases them. inject finds each id under the source,
 * casts it to the field's type and stores it on the target, and reset nulls the same 26 fields.
 * The bound views are the auto-cache and auto-buy switches, the font-size and typeface controls,
 * the page-mode options, the brightness controls, five line-spacing images, four theme tiles and
 * the content container.
 */
package com.selvobex.reader.core.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.SwitchView;

public class PanelParentView$SettingHolder$$ViewInjector<T extends PanelParentView.SettingHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_auto_cache, "field 'tv_auto_cache'");
        target.tv_auto_cache = finder.castView(view, R.id.tv_auto_cache, "field 'tv_auto_cache'");
        view = finder.findRequiredView(source, R.id.tv_auto_cache_desc, "field 'tv_auto_cache_desc'");
        target.tv_auto_cache_desc = finder.castView(view, R.id.tv_auto_cache_desc, "field 'tv_auto_cache_desc'");
        // The two switches are cast to SwitchView, so their layout elements must be that class for
        // the cast to succeed.
        view = finder.findRequiredView(source, R.id.sw_auto_cache, "field 'sw_auto_cache'");
        target.sw_auto_cache = finder.castView(view, R.id.sw_auto_cache, "field 'sw_auto_cache'");
        view = finder.findRequiredView(source, R.id.tv_auto_buy, "field 'tv_auto_buy'");
        target.tv_auto_buy = finder.castView(view, R.id.tv_auto_buy, "field 'tv_auto_buy'");
        view = finder.findRequiredView(source, R.id.sw_auto_buy, "field 'sw_auto_buy'");
        target.sw_auto_buy = finder.castView(view, R.id.sw_auto_buy, "field 'sw_auto_buy'");
        // These are the font-size minus button, the size label, the plus button and the typeface
        // entry. PanelParentView rewrites the middle label with the current size in whole sp.
        view = finder.findRequiredView(source, R.id.tv_min_font, "field 'tv_min_font'");
        target.tv_min_font = finder.castView(view, R.id.tv_min_font, "field 'tv_min_font'");
        view = finder.findRequiredView(source, R.id.tv_mid_font, "field 'tv_mid_font'");
        target.tv_mid_font = finder.castView(view, R.id.tv_mid_font, "field 'tv_mid_font'");
        view = finder.findRequiredView(source, R.id.tv_big_font, "field 'tv_big_font'");
        target.tv_big_font = finder.castView(view, R.id.tv_big_font, "field 'tv_big_font'");
        view = finder.findRequiredView(source, R.id.tv_font, "field 'tv_font'");
        target.tv_font = finder.castView(view, R.id.tv_font, "field 'tv_font'");
        // These are the two page-turn options. PanelParentView recolours them and swaps their left
        // icons to show which mode is active.
        view = finder.findRequiredView(source, R.id.tv_page_cover, "field 'tv_page_cover'");
        target.tv_page_cover = finder.castView(view, R.id.tv_page_cover, "field 'tv_page_cover'");
        view = finder.findRequiredView(source, R.id.tv_page_real, "field 'tv_page_real'");
        target.tv_page_real = finder.castView(view, R.id.tv_page_real, "field 'tv_page_real'");
        // This is the brightness row: the auto-light toggle, the two step buttons, the bar (given
        // a max of 100 by PanelParentView) and the icon. The icon's selected state mirrors the
        // stored system-brightness flag.
        view = finder.findRequiredView(source, R.id.ll_auto_light, "field 'll_auto_light'");
        target.ll_auto_light = finder.castView(view, R.id.ll_auto_light, "field 'll_auto_light'");
        view = finder.findRequiredView(source, R.id.img_brightness_minus, "field 'img_brightness_minus'");
        target.img_brightness_minus = finder.castView(view, R.id.img_brightness_minus, "field 'img_brightness_minus'");
        view = finder.findRequiredView(source, R.id.img_brightness_plus, "field 'img_brightness_plus'");
        target.img_brightness_plus = finder.castView(view, R.id.img_brightness_plus, "field 'img_brightness_plus'");
        view = finder.findRequiredView(source, R.id.seek_bar_brightness, "field 'seek_bar_brightness'");
        target.seek_bar_brightness = finder.castView(view, R.id.seek_bar_brightness, "field 'seek_bar_brightness'");
        // These are the five line-spacing presets in order. PanelParentView highlights the one
        // whose position matches LineSpaceDefine's current type, 1 to 5.
        view = finder.findRequiredView(source, R.id.linespace_standar1, "field 'linespace_standar1'");
        target.linespace_standar1 = finder.castView(view, R.id.linespace_standar1, "field 'linespace_standar1'");
        view = finder.findRequiredView(source, R.id.linespace_standar2, "field 'linespace_standar2'");
        target.linespace_standar2 = finder.castView(view, R.id.linespace_standar2, "field 'linespace_standar2'");
        view = finder.findRequiredView(source, R.id.linespace_standar3, "field 'linespace_standar3'");
        target.linespace_standar3 = finder.castView(view, R.id.linespace_standar3, "field 'linespace_standar3'");
        view = finder.findRequiredView(source, R.id.linespace_standar4, "field 'linespace_standar4'");
        target.linespace_standar4 = finder.castView(view, R.id.linespace_standar4, "field 'linespace_standar4'");
        view = finder.findRequiredView(source, R.id.linespace_standar5, "field 'linespace_standar5'");
        target.linespace_standar5 = finder.castView(view, R.id.linespace_standar5, "field 'linespace_standar5'");
        view = finder.findRequiredView(source, R.id.img_system_light, "field 'img_system_light'");
        target.img_system_light = finder.castView(view, R.id.img_system_light, "field 'img_system_light'");
        // These are the four theme tiles for theme indexes 0 to 3. Each must have a child at index
        // 1, which PanelParentView shows or hides as the selection marker.
        view = finder.findRequiredView(source, R.id.rl_t1, "field 'rl_t1'");
        target.rl_t1 = finder.castView(view, R.id.rl_t1, "field 'rl_t1'");
        view = finder.findRequiredView(source, R.id.rl_t2, "field 'rl_t2'");
        target.rl_t2 = finder.castView(view, R.id.rl_t2, "field 'rl_t2'");
        view = finder.findRequiredView(source, R.id.rl_t3, "field 'rl_t3'");
        target.rl_t3 = finder.castView(view, R.id.rl_t3, "field 'rl_t3'");
        view = finder.findRequiredView(source, R.id.rl_t4, "field 'rl_t4'");
        target.rl_t4 = finder.castView(view, R.id.rl_t4, "field 'rl_t4'");
        // This is the container whose background PanelParentView switches between the day and
        // night reading colours.
        view = finder.findRequiredView(source, R.id.ll_setting_content, "field 'll_setting_content'");
        target.ll_setting_content = finder.castView(view, R.id.ll_setting_content, "field 'll_setting_content'");
    }

    /**
     * Nulls exactly the 26 fields inject set, so a field added to one method needs the matching
     * line in the other.
     */
    @Override
    public void reset(T target) {
        target.tv_auto_cache = null;
        target.tv_auto_cache_desc = null;
        target.sw_auto_cache = null;
        target.tv_auto_buy = null;
        target.sw_auto_buy = null;
        target.tv_min_font = null;
        target.tv_mid_font = null;
        target.tv_big_font = null;
        target.tv_font = null;
        target.tv_page_cover = null;
        target.tv_page_real = null;
        target.ll_auto_light = null;
        target.img_brightness_minus = null;
        target.img_brightness_plus = null;
        target.seek_bar_brightness = null;
        target.linespace_standar1 = null;
        target.linespace_standar2 = null;
        target.linespace_standar3 = null;
        target.linespace_standar4 = null;
        target.linespace_standar5 = null;
        target.img_system_light = null;
        target.rl_t1 = null;
        target.rl_t2 = null;
        target.rl_t3 = null;
        target.rl_t4 = null;
        target.ll_setting_content = null;
    }
}

/*
 * Launch-screen response that bundles three lists: event entries, posters from the domain select
 * package, and FloatActivity entries for floating ads. None of the lists is initialized, so each
 * getter returns null until its setter has run.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.select.Poster;

import java.util.List;

/**
 * 启动界面
 */

public class LaunchEvent extends BaseResopnse {
    private List<EventInfo> event;//活动信息列表
    private List<Poster> posters;
    private List<FloatActivity> activity;

    public List<EventInfo> getEvent() {
        return event;
    }

    public void setEvent(List<EventInfo> event) {
        this.event = event;
    }

    public List<Poster> getPosters() {
        return posters;
    }

    public void setPosters(List<Poster> posters) {
        this.posters = posters;
    }

    public List<FloatActivity> getActivity() {
        return activity;
    }

    public void setActivity(List<FloatActivity> activity) {
        this.activity = activity;
    }
}

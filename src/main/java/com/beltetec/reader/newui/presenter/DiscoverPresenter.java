/*
 * Builds the discover screen's fixed menu, hands it to the View, and routes taps to Navigator
 * screens while reporting a click event for each one. initialize shows the static list at once.
 * requestData then fetches DiscoverInfo, and on status 0 it rebuilds the list from scratch and
 * shows it again. The rebuilt list carries activity text and icon on the seventh entry and may
 * gain an eighth "topic" entry holding a URL. Because every rebuild starts from a fresh getData
 * list, decorations from an earlier response are never carried over. The View's hideRefresh runs
 * after every response and every error.
 */
package com.beltetec.reader.newui.presenter;

import android.app.Activity;
import android.content.Context;

import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.newui.bean.DiscoverInfo;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPresenter extends Presenter {

	/**
	 * Receives both the initial static list and each server-updated list through showPage.
	 */
	View view;
	Navigator navigator;

	public DiscoverPresenter(View view, Activity activity) {
		this.view = view;
		navigator = new Navigator(activity);
	}

	@Override
	public void initialize() {
		setData();
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	private void setData() {
		view.showPage(getData());
	}

	/**
	 * Returns a new list on every call. Entry order matters because updateActivityInfo addresses
	 * entries by index: index 6 must stay the typeId 7 entry, and the list must stay at seven
	 * items for the topic entry to be appended. The final flag becomes isShowLine.
	 */
	private List<ItemMenu> getData() {
		List<ItemMenu> list = new ArrayList<ItemMenu>();
		list.add(new ItemMenu(1, "分类", "", R.drawable.icon_list_classification, true));
		list.add(new ItemMenu(2, "排行榜单", "", R.drawable.icon_list_ranking, true));
		list.add(new ItemMenu(3, "书单广场", "", R.drawable.icon_book_list, false));
		list.add(new ItemMenu(4, "书评列表", "", R.drawable.icon_list_review, false));
		list.add(new ItemMenu(5, "精品完本", "", R.drawable.icon_list_finish, false));
		list.add(new ItemMenu(6, "今日限免", "", R.drawable.icon_list_today_free, false));
		list.add(new ItemMenu(7, "活动", "", R.drawable.icon_list_activity, true));
		return list;
	}

	/**
	 * Dispatches on typeId, not list position. typeId 8 appears only after updateActivityInfo has
	 * appended it, and its title and url open the web view. An unknown id opens nothing and
	 * reports nothing.
	 */
	public void onItemClicked(Context context, ItemMenu item) {
		switch (item.typeId) {
		case 1:
			navigator.openClassActivity();
			addEvent(context, "发现页分类被点击");
			break;
		case 2:
			navigator.openRankListActivity();
			addEvent(context, "发现页排行被点击");
			break;
		case 3:
			navigator.openBookPlaza();
			addEvent(context, "发现页书单广场被点击");
			break;
		case 4:
			navigator.openReviewActivity();
			addEvent(context, "发现页书评被点击");
			break;
		case 5:
			navigator.openBookAll(new Bookclass.Category("精品完本", 63294), 4);
			addEvent(context, "发现页精品完本被点击");
			break;
		case 6:
			navigator.openTodayFree();
			addEvent(context, "发现页今日免费被点击");
			break;
		case 7:
			navigator.openEventActivity();
			addEvent(context, "发现页活动被点击");
			break;
		case 8:
			navigator.openWebViewActivity(item.title, item.url);
			addEvent(context, "发现页往期专题被点击");
			break;
		default:
			break;
		}
	}

	private void addEvent(Context context, String type) {
		// Only the event label varies between clicks; the other arguments are the same for every
		// menu entry.
		CommonUtil.reportSingleEvent(context, 4, 1, "发现页点击", type);
	}

	public void requestData(Context context) {
		BookRequestHelper.requestDiscoverData(context,
				new IResponseCallBack<DiscoverInfo>() {

					@Override
					public void onResponse(DiscoverInfo response) {
						// Only status 0 updates the page; a null body or any other status leaves
						// the current list on screen.
						if (response != null && response.getStatus() == 0) {
							updateActivityInfo(response);

						}
						view.hideRefresh();
					}

					@Override
					public void onErrorResponse(DataError dataError) {
						view.hideRefresh();
					}

				});
	}

	private void updateActivityInfo(DiscoverInfo response) {
		List<ItemMenu> list = getData();
		if (response.getActivity() != null && response.getActivity().size() > 0) {
			// Index 6 is the seventh entry (typeId 7). Only the first element of the activity list
			// is used, for both the icon and the description.
			list.get(6).nextIcon = response.getActivity().get(0).getNext_icon();
			list.get(6).desc = response.getActivity().get(0).getTitle();
		}
		if (!StringUtils.isNullOrEmpty(response.getTopic_history())) {
			// getData always yields seven items, so here the size is 7 and the topic entry is
			// appended as typeId 8 at index 7.
			if (list.size() <= 7) {
				ItemMenu itemMenu = new ItemMenu(8, "往期专题", "", R.drawable.icon_list_topic, false);
				itemMenu.url = response.getTopic_history();
				list.add(itemMenu);
			} else if (list.size() > 7 && list.get(7).typeId == 8) {
				list.get(7).url = response.getTopic_history();
			}
		}
		view.showPage(list);
	}

	/**
	 * Public fields are mutable so that server data can fill desc, nextIcon and url after
	 * construction.
	 */
	public static class ItemMenu {

		public int typeId;

		public String title;

		public String desc;

		public int icon;

		public String nextIcon;

		public boolean isShowLine;

		public String url;

		/**
		 * url is left null here; only the typeId 8 entry gets one assigned.
		 */
		public ItemMenu(int typeId, String title, String desc, int icon,
				boolean isShowLine) {
			super();
			this.typeId = typeId;
			this.title = title;
			this.desc = desc;
			this.icon = icon;
			this.isShowLine = isShowLine;
			this.nextIcon = null;
		}

		public ItemMenu(int typeId, String title, String desc, String nextIcon,
				int icon, boolean isShowLine) {
			super();
			this.typeId = typeId;
			this.title = title;
			this.desc = desc;
			this.nextIcon = nextIcon;
			this.icon = icon;
			this.isShowLine = isShowLine;
		}
	}

	public interface View {

		void showPage(List<ItemMenu> list);

		void hideRefresh();
	}

	public void onSearchClick() {
		navigator.openSearchActivity();
	}

}

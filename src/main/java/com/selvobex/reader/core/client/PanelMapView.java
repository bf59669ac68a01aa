/*
 * Shows a bottom popup listing nearby users, each with a nickname, distance, entry age and up to
 * three book covers, and lets a cover tap add that book to the bookshelf. init() builds the popup
 * and list, wires pull-down refresh and auto-load to request(), and sends the first request.
 * request() posts a paged query only when a session id is stored, and its callback fills the
 * shared datas list that MarkAdapter renders. Cover clicks go through ItemImageClick to addRact(),
 * which scans the local rack table and then asks the server to add the book.
 */
package com.selvobex.reader.core.client;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.UrlConstant;
import com.beltetec.reader.domain.book.MapEntry;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanelMapView extends AbstractPanel {

	/**
	 * List widget that also holds the current page and first-page state, which request() and its
	 * callback both read.
	 */
	private MyPullToRefreshListView lv_persons;
	private MarkAdapter adapter;
	private PopupWindow bottomWindow;
	/**
	 * Rows backing MarkAdapter. A first-page response replaces them and later pages are appended.
	 */
	private List<MapEntry.Inner> datas = new ArrayList<MapEntry.Inner>();
	private View popu_bookmark;
	/**
	 * Anchor view used by show() to place the popup.
	 */
	private View parentView;

	public PanelMapView(View parentView) {
		this.parentView = parentView;
		init();
	}

	public void init() {
		popu_bookmark = View.inflate(ReaderEngine.getInstance().getActivity(),
				R.layout.popu_map, null);

		bottomWindow = new PopupWindow(BootStrap.context);

		FontUtil.setTypeface(Typeface.BOLD,
				(TextView) popu_bookmark.findViewById(R.id.tv_nearbys),
				(TextView) popu_bookmark.findViewById(R.id.tv_books));

		lv_persons = (MyPullToRefreshListView) popu_bookmark
				.findViewById(R.id.lv_persons);
		adapter = new MarkAdapter();
		lv_persons.setAdapter(adapter);

		initPopupWindow(bottomWindow, popu_bookmark, R.style.Animation_bottom);

		setRefresh();

		lv_persons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
		// Reaching the list end re-requests with the widget's current page. The callback decides
		// between append and replace through isFistPage().
		lv_persons.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {

			@Override
			public void autoLoadMore() {
				request();
			}
		});
		lv_persons.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to the first page before the request makes the callback clear datas
				// instead of appending, and sends the first page number as curr_page.
				lv_persons.setFistPage();
				request();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		// Loads the first page as soon as the panel is built, so rows can already be present
		// before show() is called.
		request();
	}

	/**
	 * Sizes the popup to full screen width and half screen height. Being focusable and
	 * outside-touchable, with a transparent ColorDrawable background set, lets a tap outside the
	 * popup dismiss it.
	 */
	private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
		popu.setContentView(view);
		popu.setWidth(ScreenUtils.getScreenWidth());
		popu.setHeight(ScreenUtils.getScreenHeight() / 2);
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		ColorDrawable dw = new ColorDrawable(0);
		popu.setBackgroundDrawable(dw);
		popu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Without a stored session id nothing is sent, so the list keeps its current rows and this
	 * method does not finish the refresh indicator.
	 */
	private void request() {
		String session_id = (String) SPUtils.get(ReaderEngine.getInstance().getActivity(),
				"session_id", "");
		if (session_id != null && !session_id.equals("")) {
			HPGsonRequest<MapEntry> request = new HPGsonRequest<MapEntry>(
					ReaderEngine.getInstance().getActivity(),
					Request.Method.POST, UrlConstant.URL_BASE,
					MapEntry.class, new IRequestCallback<MapEntry>() {

						@Override
						public void onResponse(MapEntry response) {
							// A null response, a non-zero status and an empty page all end as
							// NO_MORE_DATA and leave datas unchanged.
							if (response != null && response.status == 0
									&& response.data != null
									&& response.data.size() > 0) {
								lv_persons
										.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);

								if (lv_persons.isFistPage()) {
									datas.clear();
									datas.addAll(response.data);
									adapter.notifyDataSetChanged();
								} else {
									datas.addAll(response.data);
									adapter.notifyDataSetChanged();
								}
							} else {
								lv_persons
										.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
							}

						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// A network error resets the pull indicator and marks the list with
							// ERROR. Rows loaded earlier stay visible.
							lv_persons.onRefreshComplete();
							Tip.show("网络连接失败！");
							lv_persons
									.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
						}

						@Override
						public Map<String, String> getRequestParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("funid", "81");
							params.put("uuid", AppUtils.getUID(ReaderEngine.getInstance().getActivity()));
							// The page number is read from the list widget when the parameters are
							// built, so setFistPage() must run before request() for a fresh load.
							params.put("curr_page", "" + lv_persons.getCurPage());
							params.put("channel", AppUtils.getChannelId(ReaderEngine.getInstance().getActivity()));

							// The session id is read again here rather than reused from request(),
							// and it is only added when non-empty.
							String session_id = (String) SPUtils
									.get(ReaderEngine.getInstance().getActivity(), "session_id", "");
							if (!StringUtils.isNullOrEmpty(session_id))
								params.put("session_id", session_id);
							return params;
						}
					});

			ReaderApplication.getRequestQueue().add(request);
		}
	}

	/**
	 * Adapter reading datas directly for count, items and rows. Any change to datas is followed by
	 * notifyDataSetChanged() in the callback.
	 */
	private final class MarkAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Inflates a row only when no recycled view is offered. The Holder stored in the tag
			// saves repeated findViewById calls on reuse.
			if (convertView == null) {
				convertView = View.inflate(ReaderEngine.getInstance().getActivity(),
						R.layout.list_item_map, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			}
			holder = (Holder) convertView.getTag();

			// Unlike the time parse below, the distance parse has no guard, so a non-numeric
			// distance throws while binding the row.
			MapEntry.Inner data = datas.get(position);
			String hours = "0";
			try {
				// Whole hours elapsed since data.time, read as epoch milliseconds. Any parse
				// failure leaves "0".
				hours = "" + (System.currentTimeMillis() - Long.parseLong(data.time)) / 3600000L;
			} catch (Exception e) {
			}
			// Example: distance "1.5" and hours "3" give "1.50km 3小时前".
			holder.tv_msg2.setText(String.format("%.2f",
					Double.parseDouble(data.distance))
					+ "km "
					+ hours
					+ "小时前");
			holder.tv_msg1.setText(data.nickname);
			FontUtil.setTypeface(Typeface.BOLD, holder.tv_msg1);
			FontUtil.setTypeface(Typeface.ITALIC, holder.tv_msg2);

			// All three covers are hidden first because a recycled row may still show covers from
			// an earlier item. Only as many covers as the entry has books, up to three, are shown
			// again; for example, two books show covers 1 and 2 and leave cover 3 hidden.
			holder.iv_cover1.setVisibility(View.GONE);
			holder.iv_cover2.setVisibility(View.GONE);
			holder.iv_cover3.setVisibility(View.GONE);
			if (data.usericon != null && !data.usericon.isEmpty())
				ImageUtil.setImageUri(ReaderEngine.getInstance().getActivity(),
						holder.iv_icon1, data.usericon);

			if(data.books.size()>0){
				ImageUtil.setImageUri(ReaderEngine.getInstance().getActivity(),
						holder.iv_cover1, data.books.get(0).cover);
				holder.iv_cover1.setVisibility(View.VISIBLE);
				// Each visible cover gets a fresh listener bound to that row's book_id, replacing
				// the one a recycled view carried.
				holder.iv_cover1.setOnClickListener(new ItemImageClick(data.books.get(0).book_id));
			}
			if(data.books.size()>1){
				ImageUtil.setImageUri(ReaderEngine.getInstance().getActivity(),
						holder.iv_cover2, data.books.get(1).cover);
				holder.iv_cover2.setVisibility(View.VISIBLE);
				holder.iv_cover2.setOnClickListener(new ItemImageClick(data.books.get(1).book_id));
			}
			if(data.books.size()>2){
				ImageUtil.setImageUri(ReaderEngine.getInstance().getActivity(),
						holder.iv_cover3, data.books.get(2).cover);
				holder.iv_cover3.setVisibility(View.VISIBLE);
				holder.iv_cover3.setOnClickListener(new ItemImageClick(data.books.get(2).book_id));
			}
			return convertView;
		}

		

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public MapEntry.Inner getItem(int position) {
			return (datas.get(position));
		}

		@Override
		public int getCount() {
			return datas.size();
		}
	}

	/**
	 * Caches the six child views of one row layout so getView can rebind without lookups.
	 */
	static class Holder {
		TextView tv_msg2;
		TextView tv_msg1;
		ImageView iv_icon1;
		ImageView iv_cover1;
		ImageView iv_cover2;
		ImageView iv_cover3;

		public Holder(View convertView) {
			tv_msg2 = (TextView) convertView.findViewById(R.id.tv_msg2);
			tv_msg1 = (TextView) convertView.findViewById(R.id.tv_msg1);
			iv_icon1 = (ImageView) convertView.findViewById(R.id.iv_icon1);

			iv_cover1 = (ImageView) convertView.findViewById(R.id.iv_cover1);
			iv_cover2 = (ImageView) convertView.findViewById(R.id.iv_cover2);
			iv_cover3 = (ImageView) convertView.findViewById(R.id.iv_cover3);
		}
	}

	/**
	 * Adds a book in two stages. A scan over every locally stored rack entry stops with a toast on
	 * a match, and otherwise a server request through BookRequestHelper reports its outcome in the
	 * callback.
	 */
	private void addRact(String bookId) {

		BookRackDao dao = new BookRackDao(ReaderEngine.getInstance().getActivity());
		List<BookRack> list = dao.selectAll();
		for (BookRack item : list) {
			if (bookId.equals(item)) {
				Toast.makeText(ReaderEngine.getInstance().getActivity(), "已在书架列表中！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		BookRequestHelper.addBookRack(ReaderEngine.getInstance().getActivity(),
				new AddBook.Callback() {
					@Override
					public void onAddedBoook(BookRack bookRack) {

						// Status "0" is the only case that also writes the returned entry to the
						// local rack table. Status "9" and every other status only show a toast.
						if (bookRack.getStatus().equals("0")) {

							BookRackDao dao = new BookRackDao(ReaderEngine.getInstance().getActivity());

							dao.add(bookRack);

							Toast.makeText(ReaderEngine.getInstance().getActivity(), "添加书架成功！", Toast.LENGTH_SHORT).show();
						}else if(bookRack.getStatus().equals("9")){
							Toast.makeText(ReaderEngine.getInstance().getActivity(), "已在书架列表中！", Toast.LENGTH_SHORT)
							.show();
						}else {
							Toast.makeText(ReaderEngine.getInstance().getActivity(), "添加书架失败，status:"+bookRack.getStatus(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onConnectionError() {
						Toast.makeText(ReaderEngine.getInstance().getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
					}
				}, bookId);
	}

	/**
	 * Carries one book id per cover view so a click adds exactly that book.
	 */
	class ItemImageClick implements View.OnClickListener {

		String bookId;

		public ItemImageClick(String bookId) {
			this.bookId = bookId;
		}

		@Override
		public void onClick(View view) {
			addRact(bookId);
		}

	}

	/**
	 * Registers a pull-down listener that re-requests without resetting the page. init() calls
	 * this before registering its own refresh listener on the same widget.
	 */
	private void setRefresh() {
		lv_persons.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				request();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
	}

	/**
	 * Places the popup at the bottom centre of parentView, and does nothing if the window was
	 * never created.
	 */
	@Override
	public synchronized void show() {
		if (bottomWindow != null) {
			bottomWindow
					.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	@Override
	public synchronized void hide() {
	}

}

/*
 * Shows a book's paged table of contents and decides, for each tapped chapter, whether to open the
 * reader, send the user to login, buy the chapter or offer a recharge. On view creation it reads
 * the Book from the host activity's intent, points the presenter's query at that book's first page
 * and starts loading. The presenter answers through showDir or refreshBookDir, which append one
 * string map per Dir to mListMap. The adapter renders that same list, so rows change only by
 * editing mListMap and then calling notifyDataSetChanged. A purchase goes through
 * presenter.buyCharpter, and updateCoinSucceed records the chapter id locally before opening the
 * reader.
 */
package com.beltetec.reader.ui.fragment.book.bookread;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.dao.ForeignCollection;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.qz.reader.R;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.dao.BookExitPidDao;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.newui.widget.cornerdialog.CustomDialog;
import com.beltetec.reader.ui.activity.BookDirActivity;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.activity.PaymentActivity;
import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.bookread.BookDirPresenter;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.L;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookDirFragment extends BaseFragment implements BookDirPresenter.View,AdapterView.OnItemClickListener{
	private static final String EXTRA_BOOK_ID = "extra_book_id";
	private static final String EXTRA_BOOK_NAME_ID = "extra_book_name_id";
	private static final String EXTRA_BOOK = "extra_book";
    @Inject
	BookDirPresenter presenter;
	@InjectView(R.id.fl_loading)
	FrameLayout fl_loading;
	@InjectView(R.id.lv_condir)
	PullToRefreshListView lvCondir;
	@Inject
	Navigator navigator;
	@Inject
	UserDao userDao;
	@Inject
	BuyBookDao buybookDao;
	boolean havaChapter=false;
	private String bookid;
	private String coin;
	/**
	 * Balance and chapter price parsed in onItemClick; the dialog listener reuses them to send the
	 * remaining balance.
	 */
	private int pCoin;
	private int bCoin;
	private CustomDialog dialog;
	@Inject
	BookExitPidDao exitpidDao;
	private DirBaseAdapter dirAdapter;
	private int pidsize;
	private String bookname;
	private CheckBox cb_pay;
	private boolean is_metion;
	/**
	 * Click position of the chapter being opened or bought. updateCoinSucceed and upDateUser read
	 * it after the purchase returns, so it must be set before buyCharpter is called.
	 */
	private int mposition;
    /**
     * One map per loaded chapter, with keys chapter, price, pid, purchase and bookid, all held as
     * strings; the adapter holds this same list object.
     */
    List<Map<String, String>> mListMap;
	/**
	 * Set when a paid chapter is tapped with no logged-in user; the next setData clears the list
	 * before appending, so the reloaded directory does not stack on the old rows.
	 */
	public boolean againDir;
	private User user;
	boolean monthly;
	private int payType;
	private int pay_result;
	Book book;
	private CommonUtil commonUtil;
	
	@Override protected int getFragmentLayout() {
		return R.layout.fragment_condir2;
	}
	
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view must be attached before initialize and loadBookDir so the presenter's callbacks
		// have a target.
		presenter.setView(this);
		presenter.initialize();
		monthly = presenter.isMonthTime();
		user = presenter.getUserInfo();
		mListMap = new ArrayList<Map<String, String>>();
		// Requires the host activity to have been started with a Book under EXTRA_BOOK, and
		// getBook_id must hold a decimal integer for parseInt.
		book = (Book)getActivity().getIntent().getExtras().get(EXTRA_BOOK);
		bookid = book.getBook_id();
		presenter.bookdirs.setBookid(Integer.parseInt(book.getBook_id()));
		presenter.bookdirs.setCurr_page(1);
		presenter.bookdirs.setFunid("22");
		presenter.loadBookDir();
		initCentent();
	}
	/**
	 * Re-reads the subscription flag and the user before reloading, so a login finished in between
	 * changes which chapters count as free.
	 */
	public void intData(){
		monthly = presenter.isMonthTime();
		user = presenter.getUserInfo();
		presenter.loadBookDir();
	}
	private void initCentent() {
		// Pulling down asks the presenter for the previous page and pulling up asks for the next;
		// both end in refreshBookDir or lastPage.
		lvCondir.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				presenter.prePage();
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				presenter.nextPage();
			}
		});
	}
	
	
	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	}
	
	
	/**
	 * 点击阅读章节
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	  // The click position runs one ahead of the mListMap index, so entry position-1 is read;
	  // tapping position 3 reads entry 2, while enterReaderBook gets the raw position.
	  mposition = position;
	  presenter.bookdirs.setCharperids(mListMap.get(position-1).get("pid"));
	 // A price of 0 opens the chapter at once, before any login check.
	 if (Integer.parseInt(mListMap.get(position-1).get("price"))==0){
		  enterReaderBook(position);
    } else {
    	if(presenter.getUserInfo()==null){
			//跳转到登录页面
		   presenter.enterLogin();
		   againDir=true;
		}else{
		  // && binds tighter than ||, so this reads as (monthly subscriber and VIP book) or
		  // chapter already purchased; either case opens the chapter without charging.
		  if(monthly&&book.getFor_vip()==1||Integer.parseInt(mListMap.get(position-1).get("purchase"))==1){
			  enterReaderBook(position);
			}else{
			     coin=presenter.getUserInfo().getCoin();
		         pCoin=Integer.parseInt(coin);
		         bCoin=Integer.parseInt(mListMap.get(position-1).get("price"));
          // Only a balance strictly above the price buys directly: 120 coins against a price of 30
          // buys, while 30 against 30 falls through to the recharge prompt.
          if (pCoin>bCoin){
			         // If the user earlier ticked the do-not-remind box, the purchase goes
			         // straight out with the remaining balance, here 120-30 sent as "90".
			         is_metion=(boolean)SPUtils.get(getContext(), "buy_not_mention", false);
			     if (is_metion) {
		  	         presenter.buyCharpter(user,Integer.toString(pCoin-bCoin));
			    } else{
				     View header=getActivity().getLayoutInflater().inflate(R.layout.dialog_header, null);
		             TextView title=(TextView)header.findViewById(R.id.tv_title);
		             title.setText("章节收费提醒");
				     View dialogView=getActivity().getLayoutInflater().inflate(R.layout.dialog_buy_charpter, null);
				     TextView charpter=(TextView)dialogView.findViewById(R.id.tv_pay);
				     cb_pay=(CheckBox)dialogView.findViewById(R.id.cb_pay);
				     charpter.setText("消费阅读币："+bCoin);
				     com.orhanobut.dialogplus.ViewHolder holder = new com.orhanobut.dialogplus.ViewHolder(dialogView);
		             // The dialog's buttons are handled by onClicklistenr, which reads cb_pay,
		             // pCoin and bCoin as set just above.
		             DialogUtils.showDelDialog(getActivity(), holder, onClicklistenr, DialogPlus.Gravity.CENTER, header);
			    }
	        } else{
		      showToPayDialog();
	        }
	}
 }
}
	}
	
	public void enterReaderBook(int position){
		  Intent intent = new Intent(getActivity(), ReadBookActivity2.class);
		  intent.putExtra("book", book);
		  intent.putExtra("chapter", position);
		  startActivity(intent);
	}
	
	@Override
	public void hideLoading() {
		fl_loading.setVisibility(View.GONE);
	}

	@Override
	public void showLoading() {
		fl_loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void showConnectionErrorMessage() {
		com.beltetec.reader.util.T.showLong(getActivity(), getResources().getString(R.string.connection_error));
	}

	@Override
	public void showEmptyCase() {
		
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void showDir(List<Dir> dir) {
		setData(dir);
	}

	@Override
	public void lastPage() {
		new Handler().postDelayed(new Runnable() {
    	    @Override
    	    public void run() {
			lvCondir.onRefreshComplete();
    	    }
    	    },200);	
			com.beltetec.reader.util.T.showShort(this.getActivity(),"没有更多的数据了");
		
	}

	@Override
	public void refreshBookDir(List<Dir> dir) {
		lvCondir.onRefreshComplete();
		setData(dir);
	}

	@Override
	public void clearAdapter() {
		// Only empties the backing list; the rows on screen change once the next setData notifies
		// the adapter.
		mListMap.clear();
	}
	
	//购买成功
	@Override
	public void updateCoinSucceed() {
		// mposition still holds the tapped position from onItemClick, so the same one-off index
		// maps back to the bought chapter's pid.
		String pid = mListMap.get(mposition - 1).get("pid");
		User u = userDao.select();
		// Searches first among the books already linked to the stored user; a match gets the pid
		// added, and the method returns after that single update.
		ForeignCollection<BuyBook> buycollection = u.getDb_buy_books();
		Iterator<BuyBook> it = buycollection.iterator();
		while (it.hasNext()) {
			BuyBook buybook = it.next();
			if (buybook.getBook_id() == Integer.parseInt(bookid)) {
				ReaderUtils.upDadeBuyBook(pid, buybook, buybookDao);
				upDateUser();
				return;
			}
		}
		// Falls back to a purchase record stored under the book id, and otherwise creates a new
		// partial-purchase record (is_all 0) that holds just this pid.
		if (buybookDao.select(Integer.parseInt(bookid)) != null) {
			BuyBook buyBook = buybookDao.select(Integer.parseInt(bookid));
			ReaderUtils.upDadeBuyBook(pid, buyBook, buybookDao);
			upDateUser();
		} else {
			BuyBook buyBook = new BuyBook();
			String[] tem = { pid };
			buyBook.setIs_all(0);
			buyBook.setPids(tem);
			buyBook.setBook_id(Integer.parseInt(bookid));
			buyBook.setUser(u);
			buybookDao.add(buyBook);
			upDateUser();
		}
	}
	@Override
	public void paySucceedBack(int coin) {
		if(dialog != null) dialog.dismiss();
		// Stores the new coin total locally and broadcasts the same user-changed action as
		// upDateUser.
		userDao.updateCoinAll(coin);
		Intent  mIntent = new Intent("用户修改"); 
		getActivity().sendBroadcast(mIntent);
	}
	@Override
	public void payFailBack() {
		if(dialog != null) dialog.dismiss();
	}
    
	@Override
	public void dialogShowLoading() {
		commonUtil.getDialog_loading().setVisibility(View.VISIBLE);
	}

	@Override
	public void dialogHideLoading() {
		commonUtil.getDialog_loading().setVisibility(View.GONE);
	}

	//未登录或者阅读币不足
		private void showToPayDialog(){
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(
					getActivity());
			customBuilder.setTitle("提示")
				.setMessage("阅读币余额不足，是否充值？")
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if(user == null) {
							navigator.openLoginActivity();
						}else {
							navigator.openActivity(PaymentActivity.class);
						}
					}
				});
			dialog =customBuilder.create();
			setDialogHeight();
			dialog.show();
		}
		//设置Dialog宽度
		private void setDialogHeight(){
			//得到Dialog的Window
			Window dialogWindow = dialog.getWindow();
			//得到当前显示的宽高
	        WindowManager m = getActivity().getWindowManager();
	        Display d = m.getDefaultDisplay();
	        //设置宽度
	        WindowManager.LayoutParams p =dialog.getWindow().getAttributes();  //获取对话框当前的参数值
	        // Sets the dialog width to 80% of the display width, so 1080 px becomes 864 px; this
	        // needs the created dialog's window.
	        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕宽度的0.8
	        dialogWindow.setAttributes(p);
		}

	@Override
	public void getPayOrderSuccess(String orderId) {

	}


    @Override
    public void getPayOrderFail(){
		com.beltetec.reader.util.T.showShort(getContext(), "获取订单号失败");
	}


    @Override
	public void payRequestBackFail(){
		BookDirActivity activity = (BookDirActivity)getActivity();
	}
	//通知用户信息修改  再跳转到阅读界面
	private void upDateUser() {
		 // Every purchase path in updateCoinSucceed ends here, with the broadcast, a success toast
		 // and opening the reader at mposition.
		 Intent  mIntent = new Intent("用户修改"); 
		 getActivity().sendBroadcast(mIntent);
		 com.beltetec.reader.util.T.showShort(this.getActivity(),"购买成功");
		 enterReaderBook(mposition);
		
	} 
	
	//显示章节
	 public void setData(List<Dir> dir){	
     // After a login redirect the whole directory reloads, so the old rows are dropped first;
     // otherwise each page is appended.
     if (againDir){
     	againDir=false;
     	mListMap.clear();
     	}
     // A null list means loading failed; the existing rows are kept and only a toast is shown.
     if (dir==null){
 		 Toast.makeText(this.getContext(), "获取目录失败,刷新重试", Toast.LENGTH_SHORT).show();
     	} else { 	   
     	L.d("Bookdir",dir.size()+"");
        for (int i = 0; i < dir.size(); i++) {
     	   Map<String, String> conMap = new HashMap<String, String>();
            conMap.put("chapter", dir.get(i).getPname());
            conMap.put("price", Integer.toString(dir.get(i).getPrice()));
            conMap.put("pid", dir.get(i).getPid());
            conMap.put("purchase", dir.get(i).getPurchase());
            conMap.put("bookid",dir.get(i).getBookid());
            mListMap.add(conMap);
        	}
           // The adapter is built once around mListMap; later pages only need a notify, because
           // the adapter shares that list.
           if (dirAdapter == null) {//第一次加载
               dirAdapter = new DirBaseAdapter(mListMap);
              lvCondir.setAdapter(dirAdapter);
    		   } else {//第n次加载

               dirAdapter.notifyDataSetChanged();
    	}
           lvCondir.setOnItemClickListener(this);
     
     }
     
}    
	 OnClickListener onClicklistenr = new OnClickListener() {
			@Override
			public void onClick(final DialogPlus dialog, View view) {
				switch (view.getId()) {
				case R.id.tv_cancel:
					// Both buttons save the checkbox state, so ticking it and pressing either one
					// suppresses the prompt on later paid taps.
					if (cb_pay.isChecked()) {
						SPUtils.put(getContext(), "buy_not_mention", true);
					} else{
					   SPUtils.put(getContext(), "buy_not_mention", false);	
					}
					dialog.dismiss();
					break;
				case R.id.tv_ok:
					if (cb_pay.isChecked()){
						SPUtils.put(getContext(), "buy_not_mention", true);
					} else{
					   SPUtils.put(getContext(), "buy_not_mention", false);	
					}
					// Sends the remaining balance computed in onItemClick, then relies on
					// updateCoinSucceed to record the purchase.
					presenter.buyCharpter(user,Integer.toString(pCoin-bCoin));
					 dialog.dismiss();
					break;
				case R.id.cb_pay:
					 // Tapping the box itself stores true at once; the button handlers later
					 // overwrite it with the box's final state.
					 SPUtils.put(getContext(), "buy_not_mention", true);
					break;
				default:
					break;
				}
			}
		};
	class ViewHolder {
		ImageView iv_icon;
		TextView tv_chapter;
		TextView tv_free;
	}	
	
	private class DirBaseAdapter extends BaseAdapter {
    	List<Map<String,String>> list;
		private DirBaseAdapter(List<Map<String,String>> lisst) {
			this.list=lisst;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		
	    @Override
	    public Object getItem(int position) {
	        return null;
	    }
	    
	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	ViewHolder holder;
	    	View view;	    	
	        // A recycled row already carries its holder as a tag; a new row is inflated, has its
	        // fonts set once and gets its holder attached.
	        if (convertView != null) {
	        	view = convertView;
	            holder = (ViewHolder)view.getTag();	           
	        } else {
	          view = View.inflate(getActivity(),R.layout.item_book_bookmark, null);
	          holder = new ViewHolder();
	          holder.iv_icon=(ImageView) view.findViewById(R.id.iv_download);
	          holder.tv_free=(TextView)view.findViewById(R.id.tv_ffree);
	          holder.tv_chapter = (TextView) view.findViewById(R.id.tv_chapter);
	 	 	  FontUtil.setTypeface(1,holder.tv_free);
	  	 	  FontUtil.setTypeface(2,holder.tv_chapter);
	          view.setTag(holder);
	        }     
	        // Shows the free label instead of the icon when a subscriber reads a VIP book or when
	        // the price string is exactly "0".
	        if ((monthly&&book.getFor_vip()==1)||(mListMap.get(position).get("price")).equals("0")){	
	        	holder.tv_free.setVisibility(View.VISIBLE);
	        	holder.iv_icon.setVisibility(View.GONE);
	        } else{
	        	holder.tv_free.setVisibility(View.GONE);
	        	holder.iv_icon.setVisibility(View.VISIBLE);
	        }
	        holder.tv_chapter.setText(mListMap.get(position).get("chapter"));
	        //已下载到本地的章节用黑色显示
	        if(checkChapterInLocal(mListMap.get(position).get("bookid"),mListMap.get(position).get("pid"))){
	        	holder.tv_chapter.setTextColor(Color.parseColor("#000000"));	        	
	        }else{
	        	holder.tv_chapter.setTextColor(getResources().getColor(R.color.text_content));
	        }
	        return view;
	    }	
	    
	    public boolean checkChapterInLocal(String bookid, String charpterid){
			String filepath=ReaderUtils.getBookPath(String.valueOf(bookid))+ File.separator + charpterid+".txt";
			File file = new File(filepath);
			return file.exists();
		}
	}
	//清空目录并刷新列表
	public void notifyDataSetChangeds(){
		// Requires setData to have created the adapter first.
		mListMap.clear();
		dirAdapter.notifyDataSetChanged();
	}
	
}

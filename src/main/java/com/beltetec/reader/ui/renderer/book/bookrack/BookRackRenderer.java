/*
 * Renders one slot of the bookshelf from a BookRack and passes taps on to the BookrackPresenter.
 * render stores the content in the book field, and the click handlers read both that field and the
 * visibility of ivEdit, so they depend on render having run for the current item. A null book id
 * marks an empty slot: its cover frame is hidden and every handler ignores input. When the edit
 * flag is 1, a cover tap selects the book instead of opening it.
 */
package com.beltetec.reader.ui.renderer.book.bookrack;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.pedrogomez.renderers.Renderer;
import com.qz.reader.R;
import com.squareup.picasso.Picasso;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.ui.presenter.book.BookrackPresenter;
import com.beltetec.reader.ui.widget.ProgressPieView;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SDCardUtils;
import com.beltetec.reader.util.ZIP;

import java.io.File;

import javax.inject.Inject;

public class BookRackRenderer extends Renderer<BookRack> {

	@InjectView(R.id.iv_cover)
	ImageView iv_cover;
	@InjectView(R.id.iv_edit)
	ImageView ivEdit;
	@InjectView(R.id.tv_book_name)
	TextView tvBookName;
	@InjectView(R.id.ppv_download)
	ProgressPieView ppvDownload;
	@InjectView(R.id.fl_cover)
	FrameLayout flCover;
	@InjectView(R.id.fl_dialog)
	FrameLayout flDialog;
	@InjectView(R.id.iv_has_update)
	ImageView ivHasUpdate;
	@InjectView(R.id.iv_book_mark)
	ImageView ivBookMark;
	@InjectView(R.id.tv_can_give)
	TextView tvCanGive;
	@InjectView(R.id.ll_can_give)
	LinearLayout llCanGive;

	private final Context context;
	private final BookrackPresenter bookrackPresenter;

	BookRack book;

	@Inject
	public BookRackRenderer(Context context, BookrackPresenter bookrackPresenter) {
		this.context = context;
		this.bookrackPresenter = bookrackPresenter;
	}

	@Override
	protected void setUpView(View rootView) {
		ButterKnife.inject(this, rootView);
	}

	@Override
	protected void hookListeners(View rootView) {
	}

	@Override
	protected View inflate(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.item_book_rack, parent, false);
	}

	@Override
	public void render() {
		FontUtil.setTypeface(1, tvBookName);
		book = getContent();
		if (book.getBook_id() == null) {
			// INVISIBLE rather than GONE keeps the space of the empty slot in the layout.
			flCover.setVisibility(View.INVISIBLE);
		} else {
			flCover.setVisibility(View.VISIBLE);
		}
		// renderOther runs before showEdit. The visibility that showEdit gives ivEdit is what the
		// click handlers later test.
		renderOther();
		showEdit();
	}

	private void showEdit() {
		// An edit flag of 1 shows the icon, using the selected image when the select flag is also
		// 1. Any other value hides the icon with GONE, and onCoverLongClicked checks for that.
		if (book.getIsEdit() == 1) {
			ivEdit.setVisibility(View.VISIBLE);
			if (book.getIsSelect() == 1) {
				ivEdit.setImageResource(R.drawable.select_icon_sel);
			} else {
				ivEdit.setImageResource(R.drawable.select_icon);
			}
		} else {
			ivEdit.setVisibility(View.GONE);
		}
	}

	private void renderOther() {
		Picasso.with(context).load(book.getCover())
				.placeholder(R.drawable.default_conver).into(iv_cover);
		tvBookName.setText(book.getBook_name());
		ivHasUpdate.setVisibility(book.is_new() ? View.VISIBLE : View.GONE);

		// The free icon takes priority. With is_special_price 1 and price "0" the free icon shows;
		// with special 1 and a null price the special-price icon shows. Price "0.0" without the
		// special flag hides the mark, because only the exact string "0" counts as free.
		if (book.getIs_special_price() == 1
				|| (book.getPrice() != null && book.getPrice().equals("0"))) {
			ivBookMark.setVisibility(View.VISIBLE);
			if (book.getPrice() != null && book.getPrice().equals("0")) {
				ivBookMark.setImageResource(R.drawable.free_icon);
			} else if (book.getIs_special_price() == 1) {
				ivBookMark.setImageResource(R.drawable.special_price_icon);
			}
		} else {
			ivBookMark.setVisibility(View.GONE);
		}

		if (book.getCan_give() == 1) {
			tvCanGive.setVisibility(View.VISIBLE);
		} else {
			tvCanGive.setVisibility(View.GONE);
		}
		// The label text follows the edit flag, but its visibility, and that of llCanGive, follows
		// can_give, so the text is set even when the label is hidden.
		if (book.getIsEdit() == 1) {
			tvCanGive.setText("可赠送");
		} else {
			tvCanGive.setText("长按可赠送");
		}
		if (book.getCan_give() == 1) {
			llCanGive.setVisibility(View.VISIBLE);
		} else {
			llCanGive.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.iv_cover)
	void onCoverClicked(View view) {
		if (book.getBook_id() != null) {
			// In edit mode a tap selects the book through onEditClicked instead of opening it.
			if (ivEdit.getVisibility() == View.VISIBLE) {
				bookrackPresenter.onEditClicked(getContent());
			} else {
				bookrackPresenter.onCoverClicked(getContent());
			}
		}
	}

	@OnClick(R.id.iv_edit)
	void onEditClicked(View view) {
		if (book.getBook_id() != null) {
			bookrackPresenter.onEditClicked(getContent());
		}

	}

	@OnLongClick(R.id.iv_cover)
	boolean onCoverLongClicked(View view) {
		// Edit mode is not opened again while the icon already shows. The method returns true
		// either way, so every long press is consumed.
		if (book.getBook_id() != null && ivEdit.getVisibility() == View.GONE) {
			bookrackPresenter.openEdit(book.getBook_id());
		}
		return true;
	}

	/**
	 * Downloads the book's zip only when no local file exists or the item reports an update. It
	 * shows flDialog while the download runs and stores the download id on the book; otherwise it
	 * hides the overlay.
	 */
	private void downloadAll(BookRack book, ProgressPieView ppvDownload,
			FrameLayout flDialog) {
		RetryPolicy retryPolicy = new DefaultRetryPolicy();

		File file = new File(
				SDCardUtils.getSDCardPath()
						+ ".Zhuoyireader_"
						+ File.separator + book.getBook_id()
						+ ".zip");
		if (!file.exists() || book.isHasUpdate()) {

			flDialog.setVisibility(View.VISIBLE);
			Uri downloadUri = Uri.parse(book.getDownload_url());
			Uri destiantionUri = Uri.parse(file.getPath());
			DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
					.setRetryPolicy(retryPolicy)
					.setDestinationURI(destiantionUri)
					.setDownloadListener(
							new AddBackDownLoadStatusListener(book, ppvDownload,
									flDialog));
			int downloadId = ReaderApplication.getDownloadManager().add(
					downloadRequest);
			book.setDownloadId(downloadId);

		} else {
			flDialog.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the book and views it was given at the start, so its callbacks update those even if
	 * the renderer is later bound to another item.
	 */
	class AddBackDownLoadStatusListener implements DownloadStatusListener {

		private BookRack bookIn;
		private ProgressPieView ppvDownloadIn;
		private FrameLayout flDialogIn;

		public AddBackDownLoadStatusListener(BookRack bookIn,
				ProgressPieView ppvDownloadIn, FrameLayout flDialogIn) {
			this.bookIn = bookIn;
			this.ppvDownloadIn = ppvDownloadIn;
			this.flDialogIn = flDialogIn;
		}

		@Override
		public void onDownloadComplete(int id) {
			try {
				ZIP.UnZipFolder(SDCardUtils.getSDCardPath() + ".Zhuoyireader_"
						+ File.separator + bookIn.getBook_id() + ".zip",
						ReaderUtils.getBookPath(bookIn.getBook_id()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			flDialogIn.setVisibility(View.GONE);
		}

		@Override
		public void onDownloadFailed(int id, int errorCode, String errorMessage) {
			flDialogIn.setVisibility(View.GONE);
		}

		@Override
		public void onProgress(int id, long totalBytes, long downloadedBytes,
				final int progress) {
			// Sets the pie's progress 50 ms later through a Handler created on the thread that
			// delivers the callback.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ppvDownloadIn.setProgress(progress);
				}
			}, 50);
		}

	}

}

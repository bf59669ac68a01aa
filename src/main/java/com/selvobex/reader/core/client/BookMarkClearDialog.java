/*
 * A confirmation dialog on the reader engine's activity. The cancel button has no listener, so it
 * only closes the dialog. The confirm button deletes the marks of the book that ChapterCache
 * holds, then calls the given panel's notifyAdapter.
 */
package com.selvobex.reader.core.client;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.BookMarkManager;

/**
 * Asks before deleting every bookmark of the open book, then reloads the bookmark panel's list.
 */
public class BookMarkClearDialog extends AlertDialog {

	public BookMarkClearDialog(final PanelBookMarkView panel) {
		super(ReaderEngine.getInstance().getActivity());
		setMessage("确定清空本书的全部书签吗？");
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setButton(BUTTON_POSITIVE, "清空", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The book id is read when the button is pressed, not when the dialog is built.
				BookMarkManager.getInstance().deleteAll(ChapterCache.CACHE.getBookId());
				panel.notifyAdapter();
			}
		});
	}
}

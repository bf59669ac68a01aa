package com.beltetec.reader.newui.widget.cornerdialog;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asked when leaving a book that is not on the shelf: ok adds it to the shelf, cancel just leaves.
 */
public class BookRactDialog extends CustomNewDialog {

    public interface Callback {
        void ok();

        void cancel();
    }

    public BookRactDialog(Activity context, final Callback callback) {
        super(context);
        setBaseDialogListener(new BaseDialogListener<BookRactDialog>() {
            @Override
            public void ok(BookRactDialog dialog) {
                callback.ok();
            }

            @Override
            public void dismiss() {
                callback.cancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setMsg("喜欢这本书就加入书架吧");
        setOkMsg("加入书架");
        setCancalMsg("不了");
    }
}

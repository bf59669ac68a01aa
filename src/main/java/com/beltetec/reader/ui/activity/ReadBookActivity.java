/*
 * Forwards an open-book request to ReadBookActivity2, carrying over every extra the caller set,
 * and then closes.
 */
package com.beltetec.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.newui.bean.Book;

/**
 * Old reader entry: passes its intent on to the reader, ReadBookActivity2, and closes. A result
 * the reader sets goes to this screen's caller.
 */
public class ReadBookActivity extends Activity {

    /**
     * Only the book is set; onCreate passes this extra on unchanged.
     */
    public static Intent getLaunchIntent(Context context, Book book) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra("book", book);
        return intent;
    }

    /**
     * Adds the chapter id, chapter name and the comefromdir flag to the intent that holds the
     * book.
     */
    public static Intent getLaunchIntent(Context context, Book book, String chapter_id, String chapter_name, boolean comefromdir) {
        Intent intent = getLaunchIntent(context, book);
        intent.putExtra("chapter_id", chapter_id);
        intent.putExtra("chapter_name", chapter_name);
        intent.putExtra("comefromdir", comefromdir);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying the incoming intent keeps all its extras; setClass then points it at the new
        // reader.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, ReadBookActivity2.class);
        // Android allows this flag only with startActivity, not startActivityForResult, and the
        // forwarding screen must finish, as this one does next.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}

/*
 * Looks up one book by id and reports a loaded book, a not-found result or a connection error.
 */
package com.beltetec.reader.domain.select.interactor;

import com.beltetec.reader.newui.bean.Book;

public interface GetBookListById {
   void execute(String bookID, GetBookListById.Callback callback);

   public interface Callback {
      void onBookLoaded(Book book);

      void onBookNotFound();

      void onConnectionError();
   }
}

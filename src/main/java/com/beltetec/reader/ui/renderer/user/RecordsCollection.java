package com.beltetec.reader.ui.renderer.user;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.beltetec.reader.domain.user.Record;

/**
 * Pay records backing the records list adapter.
 */
public class RecordsCollection extends ListAdapteeCollection<Record> {
}

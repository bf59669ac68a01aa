package com.beltetec.reader.ui.renderer.user;

import com.pedrogomez.renderers.ListAdapteeCollection;
import com.beltetec.reader.domain.user.Help;

import java.util.List;

/**
 * Help entries backing the help list adapter; the given list is copied in.
 */
public class HelpCollection extends ListAdapteeCollection<Help> {

    public HelpCollection(List<Help> helps) {
        super(helps);
    }
}

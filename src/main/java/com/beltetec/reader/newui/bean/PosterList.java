/*
 * Wraps a response whose only payload is a read-only list of Poster entries.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.select.Poster;
import java.util.List;

/**
 * 广告位的广告
 */
public class PosterList extends BaseResopnse {
    private List<Poster> posters;

    public List<Poster> getPosters() {
        return posters;
    }
}

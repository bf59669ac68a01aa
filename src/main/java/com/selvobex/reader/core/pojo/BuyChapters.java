/*
 * Gson target for a chapter purchase reply; field names must match the JSON keys exactly.
 */
package com.selvobex.reader.core.pojo;

import java.util.List;

/**
 * gson -> bean
 * !!!请勿混淆
 */

public class BuyChapters {

    public int status;
    public int coin;
    public String download_url;
    public List<Chapter> chapters;

    public class Chapter {
        public String pid;
        public String pname;
        public String content;
    }
}

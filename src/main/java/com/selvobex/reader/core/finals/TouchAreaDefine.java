/*
 * Keeps the on-screen rectangles of the purchase and sharing controls drawn on a page and tests
 * touch points against them with a tolerance. Callers fill the five areas with the setters after
 * laying out those controls, query isBolongArea on a touch, and clear everything with setAllNull
 * so stale areas stop matching.
 */
package com.selvobex.reader.core.finals;

import com.selvobex.reader.core.client.ReaderEngine;
import com.beltetec.reader.newui.util.DensityUtil;

/**
 * 触摸区域定义，比如点击信纸状态去购买按钮等
 */

public enum TouchAreaDefine {
    INSTANCE;

    public static class TouchArea{
        public float left;
        public float right;
        public float top;
        public float bottom;

        /**
         * Parameters come in left, right, top, bottom order, not the left, top, right, bottom
         * order Android's Rect uses.
         */
        public TouchArea(float left, float right, float top, float bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        public TouchArea() {
        }
    }

    private TouchArea autoBuy,buyChapter,useCard,shareBook,charge;

    public TouchArea getAutoBuy() {
        return autoBuy;
    }

    public void setAutoBuy(TouchArea autoBuy) {
        this.autoBuy = autoBuy;
    }

    public TouchArea getBuyChapter() {
        return buyChapter;
    }

    public void setBuyChapter(TouchArea buyChapter) {
        this.buyChapter = buyChapter;
    }

    public TouchArea getUseCard() {
        return useCard;
    }

    public void setUseCard(TouchArea useCard) {
        this.useCard = useCard;
    }

    public TouchArea getShareBook() {
        return shareBook;
    }

    public void setShareBook(TouchArea shareBook) {
        this.shareBook = shareBook;
    }

    public TouchArea getCharge() {
        return charge;
    }

    public void setCharge(TouchArea charge) {
        this.charge = charge;
    }

    /**
     * 判断点击区域是否在控件区域内
     */
    public boolean isBolongArea(float touchX, float touchY, TouchArea touchArea) {
        // An unset area never matches, so clearing it with setAllNull disables that control's hit
        // test.
        if (touchArea != null) {
            // Every side is widened by 10dp; at density 3 that is 30px, so for an area with left
            // 100 and right 200, x from 70 to 230 counts as inside.
            int offset = DensityUtil.dip2px(ReaderEngine.getInstance().getActivity(),10f);//点击偏差容错
            if (touchX <= (touchArea.right + offset)
                    && touchX >= (touchArea.left - offset)
                    && touchY <= (touchArea.bottom + offset)
                    && touchY >= (touchArea.top - offset)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 初始化区域
     */
    public void setAllNull() {
        // Resets every area so the next page starts with no clickable controls until they are laid
        // out again.
        this.buyChapter = null;
        this.useCard = null;
        this.shareBook = null;
        this.autoBuy = null;
        this.charge = null;
    }
}

/*
 * Lays out and draws the pages of one book chapter onto a bitmap for a reader view. openBook loads
 * the chapter text, which is a local decrypted file, a loading notice or a purchase notice, and
 * calculatePage splits it into Paging entries, one per screen, by wrapping paragraphs to the
 * visible width. The navigation methods move the static page index and cross into neighbouring
 * chapters through ChapterCache. setCurPageData copies the chosen page's lines into the cached
 * current chapter, and onDraw renders them with the cover, header, justified body, purchase panel
 * and status bar. Chapter 1 always gets an extra cover page at index 0, and changes are reported
 * through the listener and TouchAreaDefine.
 */
package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.selvobex.reader.core.finals.BookMarkManager;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.finals.TouchAreaDefine;
import com.selvobex.reader.core.finals.TypefaceDefine;
import com.selvobex.reader.core.utils.BookUtils;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.ReaderUtils;
import com.beltetec.reader.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * 页面帮助类
 */

@SuppressLint("SimpleDateFormat")
public class Page {


    /**
     * Suffix that pageDown appends to the last line it adds for a paragraph. drawTextWithJustify
     * draws lines ending with it left-aligned, without stretching, and adds an extra row space
     * after them.
     */
    public static String NEW_LINE = "\r\n";

    /**
     * Button labels. drawBuyBtn and drawTwoBtn compare the drawn label with BUYCHAPTER_TXT to
     * decide whether the button's tap area is registered as buy or as charge.
     */
    private static final String BUYCHAPTER_TXT = "购买本章";
    private static final String CHARGE_TXT = "充值";

    //缓存
    private String mContents;
    /**
     * Length of mContents, set by openBook. pageDown passes it to readParagraphForward as the scan
     * limit, so it must be refreshed whenever mContents changes.
     */
    private int curBuffLength;

    //当前页开始位置
    private static int tempBeginPos;
    //当前页起始位置
    private static int curStartPos;
    //当前页结束位置
    private static int curEndPos;
    //当前页码
    private static int currentPage = 0;

    /**
     * Formats the reading percentage with two decimals, so 2.5 becomes "2.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    /**
     * The chapter title wrapped into lines that fit mVisibleWidth, filled by calculateChapterTitle
     * and drawn on a chapter's first text page. Its size also lowers that page's line capacity in
     * pageDown.
     */
    private List<String> chapterTitle;

    /**
     * Static, so it is shared by all instances, and init overwrites it with 20dp through
     * DensityUtil each time it runs.
     */
    private static int mVisibleMargin = ScreenUtils.dpToPxInt(20);
    /**
     * Top offset of the header; the first header baseline sits at this value plus the tips font
     * size.
     */
    private static int mTopTitleY = ScreenUtils.dpToPxInt(10);

    private Backgroud backgroud;
    private Context context;

    /**
     * Size of the text area, computed by init from the background size. The width limits line
     * wrapping and the height limits the number of lines per page.
     */
    private int mVisibleWidth;
    private int mVisibleHeight;
    // 绘制标题 标题字号，颜色
    private Paint mTitlePaint;
    private TextPaint mChapterTitlePaint;
    // 绘制内容的画笔
    private TextPaint mContentPaint;
    // 绘制底部信息
    private Paint mBottomPaint;
    //购买章节
    private Paint mBuyPaint;
    private Bitmap batteryBitmap;
    /**
     * Number of lines that fit on the page being built. pageDown recomputes it for every page and
     * again after each paragraph, so values set elsewhere are replaced at the next pagination.
     */
    private int mPageLineCount;
    String time;
    // 电池上的电量
    private int battery = 40;

    /**
     * Pages of the chapter that is currently open, rebuilt by calculatePage; the static page index
     * selects the page being shown.
     */
    private List<Paging> pagingList;
    private OnReadStateChangeListener listener;

    /**
     * Character offset in mContents where the next page starts. pageDown advances it and
     * calculatePage resets it to 0.
     */
    private int endPosition;

    /**
     * Chapter index and page saved by prePage and nextPage before they move, so cancelPage can
     * return the reader to that spot.
     */
    private int tempChapter; //临时变量
    private int tempPage;// 临时变量

    /**
     * Builds the paints and layout sizes from the shared Setting, LineSpaceDefine and
     * TypefaceDefine values. backgroud must already know its size, because init reads it.
     */
    public Page(Backgroud backgroud, Context context,OnReadStateChangeListener listener) {
        chapterTitle=new ArrayList<>();
        pagingList = new ArrayList<Paging>();
        this.backgroud = backgroud;
        this.context = context;
        this.listener=listener;
        init();
        time = dateFormat.format(new Date());
    }


    /**
     * 初始化画笔并计算参数
     */
    private void init() {
        initPaint();
        mVisibleMargin=DensityUtil.dip2px(context,20);
        // Subtracts three margins, the header font size and one row space from the background
        // height; with a 1920 height, 60 margin, 36 header font and 24 row space this gives 1920 -
        // 180 - 36 - 24 = 1680.
        mVisibleHeight = (int) (backgroud.getBgHeight() - mVisibleMargin*3
                         - Setting.INSTANCE.FONT_SIZE_TOP_TITLE-LineSpaceDefine
                            .current().rowSpace);
        mVisibleWidth = backgroud.getBgWidth() - mVisibleMargin * 2;
        // Default capacity is the visible height over one line's height, truncated; for example
        // 1680 / (48 + 24) = 23 lines.
        mPageLineCount = (int) (mVisibleHeight / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Header paint for the book name and the small chapter title at the top of the page.
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(Setting.INSTANCE.FONT_SIZE_TOP_TITLE);
        mTitlePaint.setColor(Setting.INSTANCE.getColorTitle());
        mTitlePaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());

        // Bold paint for the wrapped chapter title. calculateChapterTitle measures with it, so the
        // wrapping and the drawing agree.
        mChapterTitlePaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mChapterTitlePaint.setTextSize(Setting.INSTANCE.getTitleFontSize());
        mChapterTitlePaint.setColor(Setting.INSTANCE.getColorContent());
        mChapterTitlePaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());
        mChapterTitlePaint.setFakeBoldText(true);

        // Body paint. pageDown measures line breaks with it, so any change in its size or typeface
        // needs a new pagination.
        mContentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setTextSize(Setting.INSTANCE.getContentFontSize());
        mContentPaint.setColor(Setting.INSTANCE.getColorContent());
        mContentPaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());

        // Status bar paint; drawBottom replaces its text size with the battery bitmap height.
        mBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomPaint.setTextSize(ScreenUtils.spToPx(12f));
        mBottomPaint.setColor(Setting.INSTANCE.getColorContent());
        mBottomPaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());

        // Paint for the purchase panel text and divider, and also for the bitmap draws on the
        // cover.
        mBuyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBuyPaint.setTextSize(Setting.INSTANCE.FONT_SIZE_MID);
        mBuyPaint.setColor(Setting.INSTANCE.getColorContent());
        mBuyPaint.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());
    }

    @SuppressLint("DrawAllocation")
    public  synchronized void onDraw(Bitmap bitmap) {
        // Draws the background first, so every call starts from a fresh frame over the whole
        // bitmap.
        Canvas canvas = new Canvas(bitmap);
        if (backgroud.getBgBitmap() != null) {
           canvas.drawBitmap(backgroud.getBgBitmap(),null,backgroud.getBgRect(),null);
        } else {
           canvas.drawColor(Color.WHITE);
        }

        // Clears all tap areas so that buttons from a previous page stop responding. drawBuy and
        // its buttons register new areas only when this page shows the purchase panel.
        TouchAreaDefine.INSTANCE.setAllNull();

        // Page 0 of chapter 1 is the cover entry added by calculatePage, so it is drawn as a cover
        // and not as text.
        if(currentPage==0&& ChapterCache.CACHE.getCurrentIndex()==1){
            //画封面
            drawCover(canvas);
        }else {

            Chapter chapter = ChapterCache.CACHE.getCurrentCharacter();

            // The chapter's lines can be empty, for example after setCurPageData cleared them, so
            // the current page is copied in again and the chapter is read back from the cache.
            if (chapter.getLines().size() == 0) {
                setCurPageData();
                chapter = ChapterCache.CACHE.getCurrentCharacter();
            }
            // If the lines are still empty, as when pagination produced no pages, only the
            // background is left on the bitmap.
            if(ChapterCache.CACHE.getCurrentCharacter().getLines().size()>0) {
                // 画头部标题
                int y = drawTopTitle(canvas, chapter);
                // Leaves one body font height below the header before the body starts.
                y+=(int)Setting.INSTANCE.getContentFontSize();
                //画正文
                if (chapter.getPrice() > 0 && !chapter.getPurchase().equalsIgnoreCase("1")) {
                    // A chapter with a price that is not marked purchased with "1" gets the
                    // purchase panel and only the upper part of its text.
                    drawBuy(canvas, chapter);
                    drawContent(canvas, y, chapter, true);
                } else {
                    drawContent(canvas, y, chapter, false);
                }
                // 画底部的信息
                drawBottom(canvas);
            }
        }
    }

    private void drawContent(Canvas canvas, int y, Chapter chapter,boolean isCutContent) {

            drawTextWithJustify( canvas,   chapter,  y,isCutContent);

    }

    /**
     * 绘制头部标题
     *
     * @param canvas
     */
    private int drawTopTitle(Canvas canvas, Chapter chapter){
        // Baseline of the first header line.
        int y = mTopTitleY + Setting.INSTANCE.FONT_SIZE_TIPS;

        try{
            // The full header, book name plus wrapped chapter title, appears on a chapter's first
            // text page. That is page 0 for later chapters and page 1 in chapter 1, where page 0
            // is the cover; pageDown reserves matching space on those pages.
            if(currentPage==0|| (ChapterCache.CACHE.getCurrentIndex()==1&&currentPage==1)
                    ){
                canvas.drawText(ChapterCache.CACHE.getBook().getBook_name(), mVisibleMargin,
                        y, mTitlePaint);

                // Each wrapped title line moves down by the title font size before it is drawn and
                // by one row space after it.
                y += (LineSpaceDefine.current().rowSpace+mTitlePaint.getTextSize());

                for(String chapterTitle:this.chapterTitle){
                    y+=Setting.INSTANCE.getTitleFontSize();
                    canvas.drawText(chapterTitle, mVisibleMargin,
                            y, mChapterTitlePaint);
                    y += LineSpaceDefine.current().rowSpace;
                }
            }else {
                // Every other page shows only the chapter title as a small header.
                canvas.drawText(chapter.getTitle(), mVisibleMargin,
                        y, mTitlePaint);
                y += LineSpaceDefine.current().rowSpace;
            }
        }catch (Exception e){
            // A failure here is only logged, and the y reached so far is returned so that the body
            // still draws.
            e.printStackTrace();
        }
        return y;
    }

    private void drawCover(Canvas canvas){
        //绘制背景
        canvas.drawBitmap(getFirstBg(BitmapFactory.decodeResource(context
                        .getResources(), R.drawable.bg_bookbox)),0,0,
                mBuyPaint);

        // Falls back to a bundled default image when no cover bitmap is returned.
        Bitmap bitmap= ImageUtil.returnBitmap(ChapterCache.CACHE.getBook().getCover());
        float y=ScreenUtils.dpToPx(120);
        if(bitmap==null){
            bitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.default_conver);
        }
        bitmap=getCover(bitmap);
        // Centres horizontally using the fixed cover width, which matches the bitmap because
        // getCover scales it to COVER_WIDTH.
        int x=(int) (backgroud.getBgWidth()-COVER_WIDTH)/2;
        canvas.drawBitmap(bitmap,x,y,mBuyPaint);

        String text=ChapterCache.CACHE.getBook().getBook_name();
        Rect rect=new Rect();

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Setting.INSTANCE.FONT_SIZE_MID);
        paint.setColor(Setting.INSTANCE.getColorContent());

        paint.getTextBounds(text, 0, text.length(), rect);
        // The book name's baseline sits 1.8 margins below the bottom edge of the cover.
        y+=(bitmap.getHeight()+mVisibleMargin*1.8);
        x=(backgroud.getBgWidth()-rect.width())/2;

        canvas.drawText(text,x,y,paint);

        y+=rect.height();
        // The author line uses the smaller tips size and sits one margin below the name.
        text=ChapterCache.CACHE.getBook().getAuthor()+"/作品";
        paint.setTextSize(Setting.INSTANCE.FONT_SIZE_TIPS);
        paint.getTextBounds(text, 0, text.length(), rect);
        x=(backgroud.getBgWidth()-rect.width())/2;
        y+=mVisibleMargin;
        canvas.drawText(text,x,y,paint);

        text="不同的世界，尽在这里。";
        paint.getTextBounds(text, 0, text.length(), rect);
        x=(backgroud.getBgWidth()-rect.width())/2;
        // The two fixed lines are placed from the bottom edge, four and three margins up, whatever
        // is drawn above them.
        y=backgroud.getBgHeight()-mVisibleMargin*4;
        canvas.drawText(text,x,y,paint);

        text="Welcome to The Wonderland";
        paint.getTextBounds(text, 0, text.length(), rect);
        x=(backgroud.getBgWidth()-rect.width())/2;
        y=backgroud.getBgHeight()-mVisibleMargin*3;
        canvas.drawText(text,x,y,paint);
    }

    /**
     * Fixed cover size. getCover stretches any image to exactly this size, so the image's aspect
     * ratio is not kept.
     */
    private final static float COVER_WIDTH= ScreenUtils.dpToPx(165);
    private final static float COVER_HEIGHT= ScreenUtils.dpToPx(225);
    // 让图片缩放为设定的宽和高
    private Bitmap getCover(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        float newWidth = COVER_WIDTH;
        float newHeight = COVER_HEIGHT;
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        // Width and height are scaled separately; a 330x450 image going to 495x675 scales by 1.5
        // on both axes, while a square image would be stretched unevenly.
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    // 让图片的大小为屏幕的大小
    private Bitmap getFirstBg(Bitmap bitmap) {
        // Same stretching as getCover, but to the full screen size, so the cover background fills
        // the page.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        float newWidth = ScreenUtils.getScreenWidth();
        float newHeight = ScreenUtils.getScreenHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    /**
     * 购买本章
     *
     * @param canvas
     * @param chapter
     */
    private void drawBuy(Canvas canvas, Chapter chapter) {
        // Positions come from the screen size rather than the background size.
        int scWidth=ScreenUtils.getScreenWidth();
        int scHight=ScreenUtils.getScreenHeight();
        //横线y
        int lineY=(int) (scHight*0.5);
        int fontMin=(int) Setting.INSTANCE.FONT_SIZE_MIN;
        int left=DensityUtil.dip2px(context,37);
        // Divider across the middle of the screen, 100 px in from each side. The cut body text
        // stops at 40% of the screen height, above it.
        canvas.drawLine(100, lineY, scWidth - 100, lineY, mBuyPaint);
        int fy=DensityUtil.dip2px(context,20);
        // The price line sits 20dp plus the tips font size below the divider.
        int y=fy+lineY+Setting.INSTANCE.FONT_SIZE_TIPS;
        canvas.drawText("价格:" + chapter.getPrice()+"阅读币", left, y, mBuyPaint);

        //余额
        int oy2=DensityUtil.dip2px(context,15);
        // The balance line sits a further minimum font size plus 15dp plus the tips size below the
        // price line.
        y=y+fontMin+oy2+Setting.INSTANCE.FONT_SIZE_TIPS;
        String yueTxt="余额:" +CommonUtil.getCoin(context) +
                "阅读币";
        canvas.drawText(yueTxt, left, y
                , mBuyPaint);


        //画自动订阅
        int b2OY=DensityUtil.dip2px(context,20);

        // Top of the button row: below the balance baseline by the measured text height plus 20dp.
        float oBtnY=y+getTextHeigh(mBuyPaint,yueTxt)+b2OY;
        // The checkbox icon depends on the "buy_not_mention" preference, which is unchecked by
        // default.
        int selResId;
        //是否自动购买
        if((boolean)SPUtils.get(context,"buy_not_mention",false)){
            selResId=R.drawable.icon_selected;
        }else{
            selResId=R.drawable.icon_unselected;
        }
        Bitmap selIcon= BitmapFactory.decodeResource(context.getResources(),
                selResId);
        // Right-aligns the icon, a 7dp gap and the label so that they end at the same inset as the
        // left-hand text.
        float ox=scWidth-left-getTextWidth(mBuyPaint,"自动订阅")-selIcon.getWidth()-DensityUtil.dip2px
                (context,7);
        canvas.drawBitmap(selIcon,ox, y- Setting.INSTANCE.FONT_SIZE_TIPS,mBuyPaint);
        String autoTxt="自动订阅";
        canvas.drawText(autoTxt, ox+selIcon.getWidth()+DensityUtil.dip2px
                (context,7), y, mBuyPaint);

        // The tap area runs from the icon to the right inset, and from the label's top (y minus
        // the tips size) to its baseline. updateAutoBuy later redraws the icon at this area's left
        // and top.
        TouchAreaDefine.TouchArea ta=new TouchAreaDefine.TouchArea(ox,scWidth-
                left,y- Setting.INSTANCE.FONT_SIZE_TIPS,y);
        TouchAreaDefine.INSTANCE.setAutoBuy(ta);

        int coupReads=CommonUtil.getCouponRead(context);
        String btnText;
        // If the balance covers the price, the button buys the chapter; otherwise it leads to
        // recharging.
        if(CommonUtil.getCoin(context)>=chapter.getPrice()){
            btnText=BUYCHAPTER_TXT;
        }else{
            btnText=CHARGE_TXT;
        }

        // When at least one coupon read is available, a second button for using a reading card is
        // drawn beside the buy or charge button.
        if(coupReads>0){
            drawTwoBtn(canvas,oBtnY,btnText);
        }else {
        drawBuyBtn(canvas, oBtnY,btnText);
        }

        //购买提示
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setTextSize(Setting.INSTANCE.FONT_SIZE_TIPS);
        paint1.setColor(Color.parseColor("#ffb200"));
        paint1.setTypeface(TypefaceDefine.INSTANCE.getCurrentTypeface());
}


    /**
     * Draws one rounded button, 40dp tall, inset 20dp beyond the margin on both sides, and returns
     * its bottom y.
     */
    private float drawBuyBtn(Canvas canvas,float btnY,String txt){
        int btnMarginLeft=DensityUtil.dip2px(context,20);
        int scWidth=ScreenUtils.getScreenWidth();
        int left=mVisibleMargin+btnMarginLeft;
        int right=scWidth-left;
        float btnH=DensityUtil.dip2px(context,40);
        RectF btnBuy = new RectF(left, btnY, right,btnY+btnH);

        Paint bPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bPaint.setColor(  com.beltetec.reader.config.Constants.COLOR_MAIN_FRAME);
        canvas.drawRoundRect(btnBuy,10,10,bPaint);

        Paint txtPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setColor(Color.parseColor("#FFFFFF"));
        txtPaint.setTextSize(Setting.INSTANCE.FONT_SIZE_BTN);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        // getTextY picks a baseline that centres the label vertically in the button.
        canvas.drawText(txt, btnBuy.centerX(),getTextY(txtPaint,btnBuy.centerY()),txtPaint);

        TouchAreaDefine.TouchArea ta=new TouchAreaDefine.TouchArea(btnBuy.left,btnBuy.right,btnBuy
                .top,btnBuy.bottom);
        // The label decides which tap slot the button's rectangle fills.
        if(txt.equals(BUYCHAPTER_TXT)){
            TouchAreaDefine.INSTANCE.setBuyChapter(ta);
        }else {
            TouchAreaDefine.INSTANCE.setCharge(ta);
        }
        return  btnY+btnH;
    }




    /**
     * Draws two equal buttons, 40dp tall, each 55dp from a screen edge with a 30dp gap between
     * them, and returns their bottom y.
     */
    private float drawTwoBtn(Canvas canvas,float btnY,String rightTxt){
        int btnMarginLeft=DensityUtil.dip2px(context,55);
        int scWidth=ScreenUtils.getScreenWidth();
        int scHight=ScreenUtils.getScreenHeight();
        int left=btnMarginLeft;

        float btnH=DensityUtil.dip2px(context,40);
        // At 1080 px wide and 3x density this is (1080 - 2*165 - 90) / 2 = 330, so the right
        // button spans 585 to 915 and the left one 165 to 495.
        int btnW=(scWidth-left*2-DensityUtil.dip2px(context,30))/2;

        RectF btnBuy = new RectF(scWidth-btnMarginLeft-btnW, btnY, scWidth-btnMarginLeft,btnY+btnH);
        Paint bPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bPaint.setColor(  com.beltetec.reader.config.Constants.COLOR_MAIN_FRAME);
        canvas.drawRoundRect(btnBuy,10,10,bPaint);
        TouchAreaDefine.TouchArea buyBtn=new TouchAreaDefine.TouchArea(btnBuy.left,btnBuy.right,btnBuy
                .top,btnBuy.bottom);
        if(rightTxt.equals(BUYCHAPTER_TXT)){
            TouchAreaDefine.INSTANCE.setBuyChapter(buyBtn);
        }else {
            TouchAreaDefine.INSTANCE.setCharge(buyBtn);
        }


        Paint txtPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setColor(Color.parseColor("#FFFFFF"));
        txtPaint.setTextSize(Setting.INSTANCE.FONT_SIZE_BTN);
        txtPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText(rightTxt, btnBuy.centerX(),getTextY(txtPaint,btnBuy.centerY()),txtPaint);

        //购卷
        RectF btnCard = new RectF(btnMarginLeft, btnY, btnW+btnMarginLeft,btnY+btnH);
        // The card button is drawn twice: first filled white, then outlined in the main frame
        // colour with a 2 px stroke.
        Paint bPaint2=new Paint(Paint.ANTI_ALIAS_FLAG);
        bPaint2.setStyle(Paint.Style.FILL);
        bPaint2.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRoundRect(btnCard,10,10,bPaint2);

        bPaint2.setStyle(Paint.Style.STROKE);
        bPaint2.setColor(Constants.COLOR_MAIN_FRAME);
        bPaint2.setStrokeWidth(2);
        canvas.drawRoundRect(btnCard,10,10,bPaint2);

        TouchAreaDefine.TouchArea cardTa=new TouchAreaDefine.TouchArea(btnCard.left,btnCard.right,btnCard
                .top,btnCard.bottom);
        // Registers the left button as the use-card tap area.
        TouchAreaDefine.INSTANCE.setUseCard(cardTa);

        Paint txtPaint2=new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint2.setColor(Constants.COLOR_MAIN_FRAME);
        txtPaint2.setTextSize(Setting.INSTANCE.FONT_SIZE_BTN);
        txtPaint2.setTextAlign(Paint.Align.CENTER);
        String txt="使用畅读卷";
        canvas.drawText(txt, btnCard.centerX(),getTextY(txtPaint2,btnCard.centerY()),txtPaint2);

        return  btnY+btnH;
    }


    /**
     * Redraws only the auto-subscribe icon onto a canvas given by the caller, at the tap area
     * stored by the last drawBuy. When no purchase panel was drawn, that area is null and nothing
     * happens. The method is synchronized with onDraw on this instance, so the two never draw at
     * the same time.
     */
    public  synchronized void updateAutoBuy(Canvas canvas,int resId){
        TouchAreaDefine.TouchArea bn=TouchAreaDefine.INSTANCE.getAutoBuy();
        if(bn!=null){
            Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), resId);
            canvas.drawBitmap(bitmap, bn.left, bn.top, mContentPaint);
            // Copies the current page's lines into the cached chapter again, so the next onDraw
            // has them.
            setCurPageData();
        }
    }

    /**
     * 两端对齐
     * @param canvas
     * @param chapter
     * @param y
     */
    private void drawTextWithJustify(Canvas canvas, Chapter chapter, int y, boolean isCutContent) {
        //分散对齐
        int currentLineOffsetY = y;
        // The first baseline is one row space below the y that was passed in.
        currentLineOffsetY+=LineSpaceDefine.current().rowSpace;
        for (int i = 0; i < chapter.getLines().size(); i++) {
            String line_str = chapter.getLines().get(i);
            // 需购买的章节只显示上部分内容
            if(isCutContent && currentLineOffsetY> ScreenUtils.getScreenHeight()*0.4){
                // For a paid chapter, drawing stops once the baseline passes 40% of the screen
                // height, above the panel's divider at 50%.
                break;
            }
            // Paragraph-end lines are drawn as they are and get an extra row space, which matches
            // the paraSpace that pageDown subtracted when counting lines.
            if (line_str.endsWith(NEW_LINE)) {
                canvas.drawText(line_str, mVisibleMargin, currentLineOffsetY, mContentPaint);
                currentLineOffsetY += LineSpaceDefine.current().rowSpace;
            } else {
                // Every other line is stretched to the full visible width, so its natural width is
                // measured first.
                line_str=line_str.replaceAll(NEW_LINE,"");
                float line_desired_width = StaticLayout.getDesiredWidth(line_str, 0,
                                                                        line_str.length(),
                                                                        mContentPaint);

                drawJustifyTextForLine(canvas,line_str,line_desired_width,currentLineOffsetY);
            }
            // Each line then advances by the body font size plus one row space.
            currentLineOffsetY += (LineSpaceDefine.current().rowSpace+Setting.INSTANCE
                    .getContentFontSize());
        }
    }

    /**
     * Spreads a line's leftover width across the gaps in the line so that it ends at the right
     * edge of the text area.
     */
    private void drawJustifyTextForLine(Canvas canvas,String line_str,float line_desired_width, int currentLineOffsetY) {
        String blank_char = "";
        float blank_width = 0;
        float lineTextOffsetX = mVisibleMargin;
        // A paragraph's first line, as BookUtils judges it, gets a two-space indent drawn on its
        // own; the substring drops the indent length plus one more character from the line.
        if (BookUtils.isFirstLineOfParagraph(line_str)) {
            blank_char = "  "; //首行空格（2个空格缩进）
            canvas.drawText(blank_char, lineTextOffsetX, currentLineOffsetY, mContentPaint);
            blank_width = StaticLayout.getDesiredWidth(blank_char, mContentPaint);
            lineTextOffsetX += blank_width;
            line_str = line_str.substring(blank_char.length() + 1);
        }

        // Lines with Latin text are split on spaces and the leftover width is shared between
        // words; a width of 1000 with 910 measured and 4 words gives 30 per gap.
        if (BookUtils.isContentABC(line_str)) {  //中英文混排
            String[] line_words = line_str.split(" ");
            float insert_blank = mVisibleWidth - line_desired_width; //剩下的总空格距离
            if(line_words.length > 1) {
                insert_blank = (mVisibleWidth - line_desired_width) / (line_words.length - 1); //等分后每个的空格距离
            }
            for (int i = 0; i < line_words.length; i++) {
                String word_i = line_words[i] + " ";
                // A single-word line, or a word that contains Chinese and is not the last word, is
                // drawn one character at a time, with the word's share of space spread between its
                // characters.
                if (line_words.length == 1 || (BookUtils.isContentHanZi(word_i) && i < line_words.length - 1)) { //逐字拆开均匀分散到该行空格位置
                    float insert_blank_word_i = insert_blank;   //该词内部剩下的总空格距离
                    if(word_i.length() > 1) {
                        insert_blank_word_i = insert_blank / (word_i.length() - 1);  //等分后每个的空格距离
                    }
                    for (int j = 0; j < word_i.length(); j++) {
                        String word_i_char_j = String.valueOf(word_i.charAt(j));
                        float word_i_char_j_width = StaticLayout.getDesiredWidth(word_i_char_j, mContentPaint);
                        canvas.drawText(word_i_char_j, lineTextOffsetX, currentLineOffsetY, mContentPaint);
                        lineTextOffsetX += word_i_char_j_width + insert_blank_word_i;
                    }
                } else {
                    // Any other word is drawn whole and followed by the per-word gap.
                    float word_i_width = StaticLayout.getDesiredWidth(word_i, mContentPaint);
                    canvas.drawText(word_i, lineTextOffsetX, currentLineOffsetY, mContentPaint);
                    lineTextOffsetX += word_i_width + insert_blank;
                }

            }
        } else {   //纯中文内容
            // Pure Chinese lines divide the leftover width among the gaps between characters; a
            // width of 1000 with 940 measured and 21 characters gives 60 / 20 = 3 per gap.
            float insert_blank = (mVisibleWidth - line_desired_width) / (line_str.length() - 1);
            for (int i = 0; i < line_str.length(); i++) {
                String char_i = String.valueOf(line_str.charAt(i));
                float char_i_width = StaticLayout.getDesiredWidth(char_i, mContentPaint);
                canvas.drawText(char_i, lineTextOffsetX, currentLineOffsetY, mContentPaint);
                lineTextOffsetX += char_i_width + insert_blank;
            }
        }
    }


    /**
     * 绘制底部信息
     *
     * @param canvas
     */
    private void drawBottom(Canvas canvas) {
        // 画电池
        if (batteryBitmap != null) {
            // The status bar is drawn only after a battery bitmap exists. The baseline sits 10dp
            // above the bottom edge, and the battery image sits 12dp above that baseline.
            int pos = backgroud.getBgHeight() - ScreenUtils.dpToPxInt(10);

            canvas.drawBitmap(batteryBitmap, mVisibleMargin, pos - ScreenUtils.dpToPxInt(12), mTitlePaint);

            // Book progress is counted by chapter: the current index over the chapter count, times
            // 100. Chapter 5 of 200 gives 2.50%.
            float percent=ChapterCache.CACHE.getCurrentIndex()*100.0F/ChapterCache
                    .CACHE.size();
            mBottomPaint.setTextSize(batteryBitmap.getHeight());
            String precent=decimalFormat.format(percent)+"%";
            // After chapter 1, the page shows as a one-based position over the page count. In
            // chapter 1 the cover at index 0 is left out, so index 3 of 11 entries shows "3/10".
            if(ChapterCache.CACHE.getCurrentIndex()>1){
                precent=(currentPage+1)+"/"+pagingList.size()+"  "+precent;
            }else{
                precent=currentPage+"/"+(pagingList.size()-1)+"  "+precent;
            }

            float x=(backgroud.getBgWidth()- getTextWidth(mBottomPaint,precent))/2.0F;
            canvas.drawText(precent, x, pos, mBottomPaint);

            String mTime = dateFormat.format(new Date());
            // The width of "00:00" is measured instead of the actual time, so the clock keeps a
            // fixed right-aligned position.
            int timeLen = (int) mBottomPaint.measureText("00" + ":" + "00");
            canvas.drawText(mTime, backgroud.getBgWidth() - mVisibleMargin - timeLen, pos, mBottomPaint);
        }
    }

    /**
     * 绘制电池
     **/
    @SuppressLint("InflateParams")
    public void convertBetteryBitmap() {
        // Renders a ProgressBar layout offscreen into a bitmap: it is measured at exactly 26x14dp,
        // laid out at the origin, and its drawing cache is kept as batteryBitmap.
        ProgressBar progressBar = (ProgressBar) LayoutInflater.from(context).inflate(
                R.layout.layout_battery_progress, null);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context,
                R.drawable.seekbar_battery_bg));

        progressBar.setProgress(battery);
        progressBar.setDrawingCacheEnabled(true);

        progressBar.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(26), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(14), View.MeasureSpec.EXACTLY));
        progressBar.layout(0, 0, progressBar.getMeasuredWidth(), progressBar.getMeasuredHeight());
        progressBar.buildDrawingCache();
        progressBar.setProgress(battery);
        batteryBitmap = progressBar.getDrawingCache();
    }

    /**
     * Stores the battery level and rebuilds the battery image, which drawBottom shows on the next
     * onDraw.
     */
    public void setBattery(int battery) {
        this.battery = battery;
        convertBetteryBitmap();
    }

    /**
     * Returns a baseline that puts the text's vertical middle on centerY. The font top is negative
     * and the bottom positive, so top -40 and bottom 10 give centerY + 20 - 5 = centerY + 15.
     */
    private float getTextY(Paint paint,float centerY){
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2;
    }

    /**
     * Uses the tight glyph bounds of the text, which can be narrower than measureText.
     */
    private  float getTextWidth(Paint paint,String text){
        Rect rect=new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }


    private  float getTextHeigh(Paint paint,String text){
        Rect rect=new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }


    public boolean hasNextPage(){
        // More pages exist if a later chapter exists (indices run from 1 to CACHE.size()) or if
        // the current page is not the last one in this chapter.
        return ChapterCache.CACHE.getCurrentIndex()<ChapterCache.CACHE.size()||currentPage<pagingList.size
                ()-1;
    }

    public boolean hasPrePage(){
        // Earlier pages exist in any chapter after the first, or in chapter 1 on any page past the
        // cover at page 0.
        return ChapterCache.CACHE.getCurrentIndex()>1 ||
                (ChapterCache.CACHE.getCurrentIndex()==1&&currentPage>0);
    }

    public  BookStatus prePage(){
        BookStatus status;
        // Reports IS_LOADING only on page 0 of a chapter that still shows the loading text.
        // mContents is read here, so openBook must have run first.
        if(currentPage==0&&mContents.equals(context.getResources().getString(R.string.loading))){
            status=BookStatus.IS_LOADING;
        }else if (!hasPrePage()) {
            if(ChapterCache.CACHE.getCurrentIndex()==1){
            }
               status= BookStatus.NO_PRE_PAGE;
        } else {
            // Saves the position so that cancelPage can restore it.
            tempChapter=ChapterCache.CACHE.getCurrentIndex();
            tempPage=currentPage;
            currentPage-=1;
            // Stepping below page 0 makes preChapter reopen the previous chapter and point the
            // page index at its last page.
            if(currentPage<0){
                preChapter();
            }
            setCurPageData();
             status= BookStatus.LOAD_SUCCESS;
        }
        return status;
    }

    public  BookStatus nextPage() {
        BookStatus status;
        // Any chapter that still shows the loading text blocks a forward move.
        if (mContents.equals(context.getResources().getString(R.string.loading))) {
            status= BookStatus.IS_LOADING;
        } else if (!hasNextPage()) {
            status= BookStatus.NO_NEXT_PAGE;
        } else {
            tempChapter= ChapterCache.CACHE.getCurrentIndex();
            tempPage=currentPage;
            currentPage += 1;
            // Stepping past the last page loads the next chapter and starts it at page 0 if it
            // opened; setCurPageData then clamps the index either way.
            if(currentPage==pagingList.size()){
                nextChapter();
            }
            setCurPageData();
            status= BookStatus.LOAD_SUCCESS;
        }
        return status;
    }

    public boolean nextChapter() {
        // The cached index is advanced before opening, so it stays changed even if opening fails.
        // The listener is told the new chapter whatever the result.
        ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.getCurrentIndex()+1);
        boolean ret=openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(),
                0);
        if(ret){
            currentPage =0;
        }
        onChapterChanged(ChapterCache.CACHE.getCurrentIndex());
        return ret;
    }

    public boolean preChapter() {
        // Works like nextChapter but moves backwards and lands on the last page.
        ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.getCurrentIndex()-1);
        boolean ret=openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(),
                0);
        if(ret){
            currentPage =pagingList.size()-1;
        }
        onChapterChanged(ChapterCache.CACHE.getCurrentIndex());
        return ret;
    }

    public void reloadChapter(int chapter){

        // Jumps to the given chapter, sets page 0 if it opened, and shows that page.
        ChapterCache.CACHE.setCurrentIndex(chapter);
        boolean ret=openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(),
                0);
        if(ret){
            currentPage =0;
        }
        setCurPageData();
    }

    public void cancelPage(){
        // Restores the chapter and page saved by the last prePage or nextPage and reopens at that
        // page. A failure is reported through the listener with a fixed message.
        ChapterCache.CACHE.setCurrentIndex(tempChapter);
        currentPage=tempPage;
        boolean ret= openBook(ChapterCache.CACHE.getBookId(), ChapterCache.CACHE.getCurrentIndex(),
                currentPage);
        if(!ret){
            onLoadChapterFailure(ChapterCache.CACHE.getCurrentIndex(),"打开失败");
        }else{
            setCurPageData();
        }
    }

    private void setCurPageData(){
        // Publishes the current Paging to the cached chapter. It clears the chapter's lines,
        // clamps the page index into 0..size-1 and copies that page's lines into a new Vector.
        // With no pages and an index that is not negative, the index becomes -1 and the chapter
        // stays empty.
        ChapterCache.CACHE.getCurrentCharacter().getLines().clear();
        if(currentPage>=pagingList.size()){
            currentPage=pagingList.size()-1;
        }else if(currentPage<0){
            currentPage=0;
        }
        if(pagingList.size()>0) {
            Vector<String> lines = new Vector<String>(pagingList.get(currentPage).getLines());
            ChapterCache.CACHE.getCurrentCharacter().setLines(lines);
            onPageChanged(ChapterCache.CACHE.getCurrentIndex(), currentPage);
        }
    }

    void onChapterChanged(int chapter){
        // Forwards to the listener and does nothing when no listener was given.
        if (listener != null) listener.onChapterChanged(chapter);
    }

    void onPageChanged(int chapter,int page) {
        if (listener != null) listener.onPageChanged(chapter , page);
    }


    void onLoadChapterFailure(int chapter,String msg) {
        if (listener != null) listener.onLoadChapterFailure(chapter, msg);
    }

    void loadChapter(int chapter){
        // Asks the listener to fetch a chapter that has no local file.
        if (listener != null) listener.onLoadingChapter(chapter);
    }

    void buyChapter(int chapter){
        if (listener != null) listener.onLoadingChapter(chapter);
    }

    void loadingFail() {

    }

    /**
     * Loads a chapter's text and paginates it, returning true only if at least one page results.
     */
    public boolean openBook(String bookId,int chapter, int page) {
        // 非首次阅读时，第一章跳过封面页
        if(chapter==1&&page==0&&!BookMarkManager.getInstance().isFirstRead
                (bookId)){
            // A book opened before starts chapter 1 at page 1, past the cover.
            page=1;
        }

        // The index and book id are set in the shared cache before loading, so they remain changed
        // even if loading fails.
        ChapterCache.CACHE.setCurrentIndex(chapter);
        ChapterCache.CACHE.setBookId(bookId);

        //章节数无法超过最大章节数
        if (chapter > ChapterCache.CACHE.size())
            ChapterCache.CACHE.setCurrentIndex(ChapterCache.CACHE.size());
        boolean res = false;
        try {
            Chapter c=ChapterCache.CACHE.getCurrentCharacter();
            // A chapter that needs buying is paginated from a notice string. With auto-buy on,
            // enough coins and a listener, the purchase is requested at once.
            if(BookUtils.isNeedBuyChapter(c)){
                mContents=context.getResources().getString(R.string.buy_tips);
                if(CommonUtil.isAutoBuyChapter(context)&&CommonUtil.getCoin(context)>=c
                        .getPrice()&&listener!=null) listener.onBuyChapter(chapter);
            }else{
                File file=ChapterSaveManager.getChaperFile(bookId,chapter);
                // With no local file and a listener present, it requests the download and
                // paginates the loading text, which nextPage and prePage check in order to block
                // moving.
                if(file==null&&listener!=null){
                    loadChapter(chapter);
                    mContents=context.getResources().getString(R.string.loading);
                }else{
                    // Local text is read, decrypted, cleaned of extra line characters and trimmed.
                    mContents= ReaderUtils.loadLocalChapter(ChapterSaveManager
                            .getChapterPath(bookId,chapter));
                    //解密
                    mContents = ReaderUtils.decrypt(mContents);
                    mContents = ReaderUtils.replaceSpilthLineChar(mContents);
                    if (mContents != null) {
                        mContents = mContents.trim();
                    }
                }
            }

            // If mContents is null here, the exception falls to the generic catch and is reported
            // as a decoding failure.
            curBuffLength = mContents.length();

            // The page index is set before pagination, and callers may replace it afterwards.
            currentPage=page;
            // 本章节分页
            calculatePage();
            if (pagingList.size() > 0) {
                res=true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure is reported as missing file-read permission; res stays false.
            onLoadChapterFailure(chapter,"没有读取文件权限！");
        }catch (Exception e){
            e.printStackTrace();
            onLoadChapterFailure(chapter,"解码失败！");
        }
        return res;
    }



    /**
     * 向前读完整段落，以\n为结束符
     *
     */
    private int readParagraphForward(int curEndPos,int curBuffLength,String contents) {
        int i;
        // Scans from curEndPos up to curBuffLength and returns the index just past the first '\n',
        // or curBuffLength if there is none; "ab\ncd" from 0 returns 3. The parameters shadow the
        // static fields with the same names.
        for (i = curEndPos; i < curBuffLength && i >= 0; i++) {
            if (contents.charAt(i) == '\n') {
                i++;
                break;
            }
        }

        return i;
    }


    private void calculatePage(){
        // Rebuilds every page for mContents from the start, wrapping the title first because
        // pageDown needs its line count.
        pagingList.clear();
        endPosition =0;
        calculateChapterTitle();
        // Chapter 1 gets an empty cover Paging at index 0 before its text pages.
        if(ChapterCache.CACHE.getCurrentIndex()==1){
            Paging paging=new Paging(true);
            pagingList.add(paging);
        }
        // Each pageDown call takes text from endPosition onward and advances it, which moves this
        // loop toward its end.
        while (endPosition < mContents.length()-1){
            Paging paging=pageDown(endPosition);

            pagingList.add(paging);

        }
    }

    private void  calculateChapterTitle(){
        try{
            // Splits the title into lines that each fit mVisibleWidth with the bold title paint;
            // any error is only logged.
            String chapterTitle= ChapterCache.CACHE.getCurrentCharacter().getTitle();
            this.chapterTitle.clear();
            while (chapterTitle.length()>0){
                int paintSize= mChapterTitlePaint.breakText(chapterTitle,true, mVisibleWidth, null);
                this.chapterTitle.add(chapterTitle.substring(0, paintSize));
                chapterTitle=chapterTitle.substring(paintSize);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 向下移动一页，并获得当前页内容，供绘制
     */
    private Paging pageDown(int curPos) {
        // Builds one page that starts at endPosition and leaves endPosition at the first character
        // of the next page.
        Vector<String> lines = new Vector<String>();

        int paraSpace = 0;
        String strParagraph = "";

        int paintSize;//字符个数
        // The first text page of a chapter (index 0, or index 1 after the cover in chapter 1)
        // gives up room for the wrapped title lines, each a title font size plus one row space.
        // With two lines: (1680 - 2*54 - 2*24) / 72 = 21 lines.
        if(pagingList.size()==0||(pagingList.size()==1&&ChapterCache.CACHE.getCurrentIndex()==1))
        {
            mPageLineCount = (int) ((mVisibleHeight- chapterTitle.size()*Setting.INSTANCE
                    .getTitleFontSize()
                    -(LineSpaceDefine.current().rowSpace* chapterTitle.size()))/
                                           (Setting.INSTANCE.getContentFontSize() +
                                                   LineSpaceDefine.current().rowSpace));

        }else {
            mPageLineCount = (int) (mVisibleHeight / (Setting.INSTANCE.getContentFontSize() +
                                                              LineSpaceDefine.current().rowSpace));
        }
        // Keeps filling lines until the capacity is reached or the text runs out.
        while (lines.size() < mPageLineCount && (endPosition< mContents.length())) {
            int i=readParagraphForward(endPosition,curBuffLength,mContents);
            // Takes the text up to and including the next newline.
            strParagraph=mContents.substring(endPosition,i);
            while (strParagraph.length() > 0) {
                // breakText gives the number of characters that fit the visible width. Those
                // characters form a line and endPosition advances by the same count, so a page
                // that fills mid-paragraph leaves the rest for the next page.
                paintSize = mContentPaint.breakText(strParagraph, true, mVisibleWidth, null);
                lines.add(strParagraph.substring(0, paintSize));
                strParagraph = strParagraph.substring(paintSize);
                endPosition += paintSize;
                if (lines.size() >= mPageLineCount) {
                    break;
                }
            }
            // The last line added gets NEW_LINE, so on the drawn page it is left-aligned and
            // followed by extra space.
            if (lines.size() > 0) {
                // 段落最后一行加上换行标记
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + NEW_LINE);
            }
            // Each paragraph costs one extra row space, matching the space drawTextWithJustify
            // adds, and the capacity is recomputed with it. After three paragraphs: (1680 - 72) /
            // 72 = 22 lines.
            paraSpace +=LineSpaceDefine.current().rowSpace;
            /** 重新测量一页可容纳的行数 */
            if(pagingList.size()==0||(pagingList.size()==1&&ChapterCache.CACHE.getCurrentIndex()==1))
            {
                mPageLineCount = (int) ((mVisibleHeight- chapterTitle.size()*Setting.INSTANCE
                        .getTitleFontSize()-(LineSpaceDefine.current().rowSpace*chapterTitle
                        .size())-paraSpace)/
                                               (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
            }else {
                mPageLineCount = (int) ((mVisibleHeight - paraSpace) / (Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace));
            }
        }

        // Records the character range from curPos up to endPosition that this page covers.
        Paging paging = new Paging();
        paging.setLines(lines);
        paging.setStartCharPos(curPos);
        paging.setEndCharPos(endPosition);

        return paging;
    }


    /**
     * 设置字号
     *
     * @param fontsize
     */
    public void setTextFont(int fontsize) {
        // Applies the new body size, repaginates the chapter from the start and shows the page at
        // the same index, which now may hold different text.
        mContentPaint.setTextSize(fontsize);
        mChapterTitlePaint.setTextSize(Setting.INSTANCE.getTitleFontSize());
        mPageLineCount = mVisibleHeight / (LineSpaceDefine.current().rowSpace+fontsize); // 可显示的行数
        calculatePage();
        setCurPageData();
    }

    public void setTextColor(int textColor,int titleColor) {
        // Only the body and header paints change; the next init reloads all colours from Setting.
        mContentPaint.setColor(textColor);
        mTitlePaint.setColor(titleColor);
    }

    /**
     * 设置行间距
     *
     * @param space
     */
    public void setLineSpace(int space,int marginWidth,int marginHeight) {
        // Stores the spacing and margins in LineSpaceDefine, then rebuilds the paints and sizes
        // and repaginates.
        LineSpaceDefine.INSTANCE.setLineSpace(space);
        LineSpaceDefine.INSTANCE.setMarginWidth(marginWidth);
        LineSpaceDefine.INSTANCE.setMarginHeight(marginHeight);
        init();
        mPageLineCount = mVisibleHeight
                / ((int)Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace);
        curEndPos = curStartPos;

        calculatePage();
        setCurPageData();
    }

    public void setMarginHeight(int space) {
        // Stores the new margin height, rebuilds the paints and sizes, and repaginates.
        LineSpaceDefine.INSTANCE.setMarginHeight(space);
        init();
        mPageLineCount = mVisibleHeight
                / ((int)Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace);
        calculatePage();
        setCurPageData();
    }

    public void setTypeface(int typeface) {
        // Rebuilds the paints with the new typeface and refreshes the current page without calling
        // calculatePage, so the existing line breaks stay.
        TypefaceDefine.INSTANCE.setTypeface(typeface);
        init();
        mPageLineCount = mVisibleHeight
                / ((int)Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace);
        setCurPageData();
    }


    public void setMarginWidth(int space) {
        // Stores the new margin width, rebuilds the paints and sizes, and repaginates.
        LineSpaceDefine.INSTANCE.setMarginWidth(space);
        init();
        mPageLineCount = mVisibleHeight
                / ((int)Setting.INSTANCE.getContentFontSize() + LineSpaceDefine.current().rowSpace);
        calculatePage();
        setCurPageData();
    }

    public void setTime(String time) {
        this.time = time;
    }

    //保存阅读记录
    public static void onPause(){
        // Saves the book id, chapter index and page; it can be static because the page index is
        // static.
        BookMarkManager.getInstance().saveRecord(ChapterCache.CACHE.getBookId(), ChapterCache
                .CACHE.getCurrentIndex(), currentPage);
    }

    //获取当前页面码
    public static int getCurPage(){
        // Returns the page index that is shared by all instances.
        return currentPage;
    }


    /**
     * One page of the chapter: its lines and, for text pages, the character range they cover.
     */
    private class Paging {

        int startCharPos;
        int endCharPos;
        int pageNo;
        Vector<String> lines;
        boolean isCover=false;


        public Paging() {
        }

        public Paging(int startCharPos,int endCharPos,int pageNo,Vector<String> lines){
            this.startCharPos=startCharPos;
            this.endCharPos=endCharPos;
            this.pageNo=pageNo;
            this.lines=lines;
        }

        /**
         * The cover entry has empty lines, so it carries no text to draw.
         */
        public Paging(boolean isCover){
            this.isCover=isCover;
            lines=new Vector<>();
        }

        public int getStartCharPos() {
            return startCharPos;
        }

        public void setStartCharPos(int startCharPos) {
            this.startCharPos = startCharPos;
        }

        public int getEndCharPos() {
            return endCharPos;
        }

        public void setEndCharPos(int endCharPos) {
            this.endCharPos = endCharPos;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public Vector<String> getLines() {
            return lines;
        }

        public void setLines(Vector<String> lines) {
            this.lines = lines;
        }

        public void setCover(boolean cover) {
            isCover = cover;
        }

        public boolean getIsCover(){
            return isCover;
        }
    }
}

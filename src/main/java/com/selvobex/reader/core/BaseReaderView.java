/*
 * Reader page view that shows pages a controller renders into two screen-sized bitmaps and turns
 * touches into page flips. Subclasses supply the flip animation and drawing: onDraw calls drawMove
 * while a drag is running and drawStatic otherwise. Redraws in the page and layout setters happen
 * only after start has opened the book and set isPrepared. A gesture runs down, move, then up or
 * cancel: down sorts the touch into thirds or button areas, the first move past canMoveX steps the
 * controller once and swaps the bitmaps, and up finishes, reverses or treats the gesture as a tap.
 */
package com.selvobex.reader.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.selvobex.reader.core.client.PanelManager;
import com.selvobex.reader.core.client.PanelParentView;
import com.selvobex.reader.core.client.ReaderEngine;
import com.selvobex.reader.core.finals.TouchAreaDefine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.selvobex.reader.core.utils.Tip;
import com.beltetec.reader.util.SPUtils;

public abstract class BaseReaderView extends View {

    protected String bookId;

    /**
     * During a flip these are swapped by changePage, then the controller renders the page it moved
     * to into mNextPageBitmap, leaving the page being left in mCurPageBitmap.
     */
    protected Bitmap mCurPageBitmap, mNextPageBitmap;
    /**
     * Taken from ScreenUtils rather than the view's measured size, so both bitmaps span the full
     * screen.
     */
    protected int mScreenWidth, mScreenHeight;

    // 坐标点
    protected PointF mTouch = new PointF();
    /**
     * Start is the ACTION_DOWN point; last holds the previous touch point, which setTouchPoint
     * shifts on each call.
     */
    protected float mStartX, mStartY, mLastX, mLastY;


    /**
     * Horizontal drag distance from the start point during a move; on release it takes moveX, and
     * a tap resets it to 0.
     */
    protected float touch_down = 0;


    /**
     * Built in the constructor, so the null check in onTouchEvent only guards the field before
     * construction ends.
     */
    protected Controller controller = null;

    /**
     * Set only when start opens the book successfully; until then nextPage, prePage and the
     * setters change state without redrawing.
     */
    public boolean isPrepared = false;


    /**
     * Reset to NONE on each ACTION_DOWN, then set to NEXT or PRE once a drag or tap has stepped
     * the controller.
     */
    public enum Direction {
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);

        /** true表示横向，false纵向 */
        public final boolean isHorizontal;

        private Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    };
    // 移动的方向
    protected Direction mDirection = Direction.NEXT;

    /**
     * Furthest x reached in the flip direction during a drag, the smallest x for NEXT and the
     * largest for PRE, used to spot a reversal.
     */
    private int maxTouchX = 0;

    protected Scroller mScroller;

    /**
     * Made true once a move has passed the drag threshold, so onDraw uses drawMove; ACTION_DOWN
     * clears it.
     */
    protected boolean isRunning = false;

    protected OnReadStateChangeListener listener;

    /**
     * Time of the latest ACTION_DOWN, in milliseconds.
     */
    private long et = 0;

    /**
     * True when the finger has moved back more than five times canMoveX from maxTouchX; on release
     * the controller's step is undone.
     */
    public boolean cancel = false;

    /**
     * Integer ACTION_DOWN coordinates, used for moveX and for the tap test on release.
     */
    private int dy;
    private int dx;

    /**
     * True when the touch began in the middle third; such drags redraw only after moving more than
     * canMoveX from the start.
     */
    private boolean center = false;

    enum TouchPosition {
        TOUCH_LEFT, TOUCH_RIGHT, TOUCH_CENTER, NONE
    }

    TouchPosition position = TouchPosition.NONE;

    /**
     * Makes sure the controller steps only once per gesture, on the first move past the threshold.
     */
    private boolean isMove = false;

    /**
     * Set to 10 for touches in a button area; since 10 is not greater than canMoveX's default of
     * 10, the release is treated as a tap.
     */
    public float moveX = 0;

    /**
     * False stops move handling for the gesture: set when the panel is showing, on a button area,
     * or when no further page exists.
     */
    public boolean moveContinue = true;

    protected boolean isMoveFinish = false;

    /**
     * Drag and tap threshold in pixels; five times it, 50 by default, is the backtrack distance
     * that cancels a flip.
     */
    public int canMoveX = 10;

    /**
     * Canvas from the latest onDraw call.
     */
    public Canvas mCurrCanvas;

    /**
     * The listener is stored here and also registered with the controller, so both the touch
     * handling and the controller report to it.
     */
    public BaseReaderView(Context context, OnReadStateChangeListener listener) {
        super(context);
        this.listener = listener;

        createObjects();
        controller = new ReadController(getContext());
        controller.addOnReadStateChangeListener(listener);
    }

    /**
     * Each ARGB_8888 bitmap takes four bytes per pixel; a 1080 by 1920 screen needs 8,294,400
     * bytes per bitmap, two of them.
     */
    private void createObjects() {
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mScroller = new Scroller(getContext());
    }

    /**
     * Initialises the controller and opens the book at the given chapter and page; on failure it
     * shows a tip on the UI thread and leaves isPrepared false.
     */
    @SuppressLint("WrongCall")
    public void start(final String bookId, final int chapters, final int pages) {
        controller.init();
        boolean isSuccess = controller.openBook(bookId, chapters, pages);
        if (!isSuccess) {
            ReaderEngine.getInstance().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tip.show("打开章节失败");
                }
            });
            return;
        }
        // Both bitmaps receive the opened page, so the first drag starts from matching images.
        controller.onDraw(mCurPageBitmap);
        controller.onDraw(mNextPageBitmap);
        postInvalidate();

        isPrepared = true;
    }

    protected abstract void calcCornerXY(float x, float y);

    public abstract void drawMove(Canvas canvas);

    public abstract void drawStatic(Canvas canvas);

    protected abstract void setBitmaps(Bitmap bm1, Bitmap bm2);

    protected abstract void startAnimation(int delayMillis);

    protected abstract void startAnimation();

    protected abstract void abortAnimation();

    protected abstract void restoreAnimation();

    /**
     * Moves the shared chapter cache index, reopens at page 0 and redraws only the current bitmap;
     * the result of openBook is not checked.
     */
    @SuppressLint("WrongCall")
    public void jumpToChapter(int chapters) {
        resetTouchPoint();
        ChapterCache.CACHE.setCurrentIndex(chapters);
        controller.openBook(ChapterCache.CACHE.getBookId(), chapters, 0);
        controller.onDraw(mCurPageBitmap);
        postInvalidate();
    }

    /**
     * Steps forward without animation and redraws both bitmaps; a tip shows when there is no next
     * page, and other statuses change nothing here.
     */
    @SuppressLint("WrongCall")
    public void nextPage() {
        BookStatus status = controller.nextPage();

        if (status == BookStatus.NO_NEXT_PAGE) {
            Tip.show("没有下一页啦");
        } else if (status == BookStatus.LOAD_SUCCESS) {
            if (isPrepared) {
                controller.onDraw(mCurPageBitmap);
                controller.onDraw(getmNextPageBitmap());
                postInvalidate();
            }
        }
    }

    @SuppressLint("WrongCall")
    public void prePage() {
        BookStatus status = controller.prePage();

        if (status == BookStatus.NO_PRE_PAGE) {
            Tip.show("没有上一页啦");
        } else if (status == BookStatus.LOAD_SUCCESS) {
            if (isPrepared) {
                controller.onDraw(mCurPageBitmap);
                controller.onDraw(getmNextPageBitmap());
                postInvalidate();
            }
        }
    }

    /**
     * Swaps the bitmap references only; no pixels are copied.
     */
    public void changePage() {
        Bitmap tmp = mCurPageBitmap;
        mCurPageBitmap = mNextPageBitmap;
        mNextPageBitmap = tmp;

        Log.d("changepage", (mCurPageBitmap.toString()) + " ; " + (mNextPageBitmap.toString()) + " : " + mCurPageBitmap.toString() + " ; " + getmNextPageBitmap().toString());
    }

    @SuppressLint("WrongCall")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null) {
            return true;
        }

        switch (event.getAction()) {

            // Resets the gesture flags, records the down point and sorts the touch before any move
            // arrives.
            case MotionEvent.ACTION_DOWN:
                moveContinue = true;
                isMoveFinish = false;
                cancel = false;
                et = System.currentTimeMillis();

                dx = (int) event.getX();
                dy = (int) event.getY();

                // Breaking out of this labelled block skips the drag setup for button areas,
                // leaving isMove, touch_down and position as they were.
                start:
                {
                    isRunning = false;
                    setDirection(Direction.NONE);
                    maxTouchX = dx;
                    setStartPoint(dx, dy);
                    setTouchPoint(dx, dy);
                    // With the panel showing, touches outside the middle third return false; on a
                    // 1080 wide screen only x from 360 to 720 is kept, as a tap.
                    if (PanelManager.getInstance().isShow(PanelParentView.class)) {
                        // 面板显示时只处理中间区域的点击
                        if (!((mStartX >= (mScreenWidth / 3)) && (mStartX <= (mScreenWidth * 2 / 3)))) {
                            return false;
                        }
                        moveContinue = false;
                    }

                    // A touch on any of the five button areas gets moveX 10 and no drag, so only
                    // the tap branches on release can act on it.
                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getAutoBuy())) {
                        moveX = 10;
                        moveContinue = false;
                        break start;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getBuyChapter())) {
                        moveX = 10;
                        moveContinue = false;
                        break start;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getCharge())) {
                        moveX = 10;
                        moveContinue = false;
                        break start;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getUseCard())) {
                        moveX = 10;
                        moveContinue = false;
                        break start;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getShareBook())) {
                        moveX = 10;
                        moveContinue = false;
                        break start;
                    }

                    isMove = false;
                    touch_down = 0;
                    moveX = 0;

                    // Integer thirds: on a 1080 wide screen x 0 to 359 is left, 360 to 720 is
                    // center and 721 upward is right.
                    if ((mStartX >= (mScreenWidth / 3)) && (mStartX <= (mScreenWidth * 2 / 3))) {
                        center = true;
                        position = TouchPosition.TOUCH_CENTER;
                    } else {
                        center = false;
                        if (mStartX < (mScreenWidth / 3)) {
                            position = TouchPosition.TOUCH_LEFT;
                        } else if (mStartX >= (mScreenWidth * 2 / 3)) {
                            position = TouchPosition.TOUCH_RIGHT;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // Only the first move past canMoveX steps the controller; later moves just update
                // the point, the cancel state and the redraw.
                if (moveContinue) {
                    isMoveFinish = false;

                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    setTouchPoint(x, y);
                    moveX = x - dx;
                    // 继续移动
                    if (!isMove) {
                        // A drag left of more than canMoveX pixels asks for the next page; a drag
                        // right asks for the previous one.
                        if (mTouch.x - mStartX < -canMoveX) {
                            isMove = true;
                            BookStatus status = controller.nextPage();
                            // While the controller is loading nothing is swapped and the direction
                            // stays NONE, yet isMove stops any retry in this gesture.
                            if (status != BookStatus.IS_LOADING) {
                                if (status == BookStatus.NO_NEXT_PAGE) {
                                    moveContinue = false;
                                    abortAnimation();
                                    restoreAnimation();
                                    listener.onLastPage();
                                    return false;
                                } else if (status != BookStatus.LOAD_SUCCESS) {
                                    listener.onJumpToChapter(ChapterCache.CACHE.getCurrentIndex() + 1);
                                    setDirection(Direction.NEXT);
                                    return false;
                                }

                                // Swap first so the page being left stays in mCurPageBitmap, then
                                // render the new page into the other bitmap.
                                changePage();
                                controller.onDraw(getmNextPageBitmap());
                                setDirection(Direction.NEXT);
                            }
                        } else if (mTouch.x - mStartX > canMoveX) {
                            isMove = true;
                            BookStatus status = controller.prePage();
                            if (status != BookStatus.IS_LOADING) {
                                if (status == BookStatus.NO_PRE_PAGE) {
                                    moveContinue = false;
                                    abortAnimation();
                                    restoreAnimation();
                                    listener.onFirstPage();
                                    return false;
                                } else if (status != BookStatus.LOAD_SUCCESS) {
                                    listener.onJumpToChapter(ChapterCache.CACHE.getCurrentIndex() - 1);
                                    setDirection(Direction.PRE);
                                    return false;
                                }
                                changePage();
                                controller.onDraw(getmNextPageBitmap());
                                setDirection(Direction.PRE);
                            }
                        }
                        // Set even when the controller was loading, so onDraw switches to drawMove
                        // for the rest of the drag.
                        isRunning = true;
                    }

                    touch_down = mTouch.x - mStartX;
                    // Example for NEXT: the finger reaches x 300, so maxTouchX is 300; at x 360
                    // the backtrack is 60, over 50, so cancel is true, while at 340 it is 40 and
                    // false.
                    if (mDirection == Direction.NEXT) {
                        if (x > (maxTouchX)) {
                            if ((x - maxTouchX) > canMoveX * 5) {
                                cancel = true;
                            } else {
                                cancel = false;
                            }
                        } else {
                            maxTouchX = x;
                            cancel = false;
                        }
                    } else if (mDirection == Direction.PRE) {
                        if (x < (maxTouchX)) {
                            if ((maxTouchX - x) > canMoveX * 5) {
                                cancel = true;
                            } else {
                                cancel = false;
                            }
                        } else {
                            maxTouchX = x;
                            cancel = false;
                        }
                    }

                    // Side drags redraw on every move; center drags wait until x is more than
                    // canMoveX from the start, so small jitter on a center tap draws nothing.
                    if (!center) {
                        postInvalidate();
                    } else {
                        if (Math.abs(x - mStartX) > canMoveX) {
                            postInvalidate();
                        }
                    }

                } else {
                    return false;
                }


                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release with cancel set: the controller undoes its step, the current bitmap is
                // redrawn and the animation plays back.
                touch_down = moveX;
                if (cancel) {
                    controller.cancelPage();
                    controller.onDraw(mCurPageBitmap);
                    startAnimation();
                    return true;
                }

                // A drag past the threshold either way finishes through the subclass animation.
                if (moveX > canMoveX) {
                    startAnimation();
                    return true;
                }

                if (moveX < -canMoveX) {
                    startAnimation();
                    return true;
                }
                touch_down = 0;

                // A tap is a release within canMoveX of the down point on both axes; a larger
                // movement that did not reach the drag branches does nothing.
                if (Math.abs(event.getX() - dx) < canMoveX && Math.abs(event.getY() - dy) < canMoveX) {
                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getAutoBuy())) {
                        // Flips the stored buy_not_mention preference, defaulting to false, and
                        // redraws both bitmaps so the page shows the new setting.
                        boolean auto = (boolean) SPUtils.get(ReaderEngine.getInstance().getActivity(), "buy_not_mention", false);
                        SPUtils.put(ReaderEngine.getInstance().getActivity(), "buy_not_mention", !auto);
                        controller.onDraw(getmNextPageBitmap());
                        controller.onDraw(mCurPageBitmap);
                        postInvalidate();
                        break;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getBuyChapter())) {
                        listener.onAction(OnReadStateChangeListener.ReaderAction.BUY_CHAPTER);
                        break;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getCharge())) {
                        listener.onAction(OnReadStateChangeListener.ReaderAction.TO_CHARGE);
                        break;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getUseCard())) {
                        listener.onAction(OnReadStateChangeListener.ReaderAction.USE_CARD);
                        break;
                    }

                    if (TouchAreaDefine.INSTANCE.isBolongArea(event.getX(), event.getY(), TouchAreaDefine.INSTANCE.getShareBook())) {
                        listener.onAction(OnReadStateChangeListener.ReaderAction.SHARE_BOOK);
                        break;
                    }

                    // Center taps reset the touch point, stop any animation and notify the
                    // listener; returning false leaves the event unconsumed.
                    if (position == TouchPosition.TOUCH_CENTER) {
                        resetTouchPoint();
                        abortAnimation();
                        listener.onCenterClick();
                        return false;
                    } else if (position == TouchPosition.TOUCH_LEFT) {
                        BookStatus status = controller.prePage();
                        if (status == BookStatus.IS_LOADING) {
                            break;
                        } else if (status == BookStatus.NO_PRE_PAGE) {
                            listener.onFirstPage();
                            return false;
                        } else if (status == BookStatus.LOAD_SUCCESS) {
                            changePage();
                            setDirection(Direction.PRE);
                            controller.onDraw(getmNextPageBitmap());
                            listener.onFlip();
                            startAnimation();
                            postInvalidate();
                        } else {
                            listener.onJumpToChapter(ChapterCache.CACHE.getCurrentIndex() - 1);
                            setDirection(Direction.PRE);
                        }
                        break;
                    } else if (position == TouchPosition.TOUCH_RIGHT) {
                        BookStatus status = controller.nextPage();
                        if (status == BookStatus.IS_LOADING) {
                            break;
                        } else if (status == BookStatus.NO_NEXT_PAGE) {
                            listener.onLastPage();
                            return false;
                        } else if (status == BookStatus.LOAD_SUCCESS) {
                            changePage();
                            setDirection(Direction.NEXT);
                            controller.onDraw(getmNextPageBitmap());
                            listener.onFlip();
                            startAnimation();
                            postInvalidate();
                        } else {
                            listener.onJumpToChapter(ChapterCache.CACHE.getCurrentIndex() + 1);
                            setDirection(Direction.NEXT);
                        }
                        break;
                    }
                }


                break;
        }
        // Every path that does not return early marks the event as consumed.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        mCurrCanvas = canvas;
        // While cancel is set each static draw makes a new mutable RGB_565 copy of the current
        // bitmap and puts it in mNextPageBitmap.
        if (isRunning) {
            drawMove(canvas);
        } else {
            if (cancel) {
                mNextPageBitmap = mCurPageBitmap.copy(Bitmap.Config.RGB_565, true);
            }
            drawStatic(canvas);
        }
    }

    /**
     * Reloads the chapter, redraws only the next bitmap and clears the engine's loading flag.
     */
    public void buyChapter(String bookId, int chapter) {
        controller.reloadChapter(chapter);
        controller.onDraw(getmNextPageBitmap());
        postInvalidate();
        ReaderEngine.getInstance().isLoading = false;
    }

    public void loadingFail() {
        controller.loadingFail();
    }

    protected abstract void calcPoints();

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    /**
     * Last point equals the start point, so the first move measures from the down position.
     */
    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
        mLastX = mStartX;
        mLastY = mStartY;
    }

    public void setTouchPoint(float x, float y) {
        mLastX = mTouch.x;
        mLastY = mTouch.y;
        mTouch.x = x;
        mTouch.y = y;
    }

    /**
     * Empty here; called before jumps and layout changes, so subclasses may override it to clear
     * their touch state.
     */
    protected void resetTouchPoint() {
    }

    /**
     * 获取下一页的位图
     */
    public Bitmap getmNextPageBitmap() {
        return mNextPageBitmap;
    }


    // 属性的设置

    /**
     * 设置主题
     */
    public abstract void setTheme(int theme);

    /**
     * Synchronized, like setTextColor; once prepared both bitmaps are re-rendered, otherwise the
     * size is only passed to the controller.
     */
    @SuppressLint("WrongCall")
    public synchronized void setFontSize(int fontSizePx) {
        resetTouchPoint();
        controller.setTextFont(fontSizePx);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            controller.onDraw(getmNextPageBitmap());
            postInvalidate();
        }
    }

    @SuppressLint("WrongCall")
    public synchronized void setTextColor(int textColor, int titleColor) {
        resetTouchPoint();
        controller.setTextColor(textColor, titleColor);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            controller.onDraw(getmNextPageBitmap());
            postInvalidate();
        }
    }

    /**
     * Only the current bitmap is redrawn, so the next bitmap shows the new battery level once it
     * is next rendered.
     */
    @SuppressLint("WrongCall")
    public void setBattery(int battery) {
        controller.setBattery(battery);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            postInvalidate();
        }
    }

    @SuppressLint("WrongCall")
    public void setLineSpace(int lineSpace, int marginWidth, int marginHeight) {
        resetTouchPoint();
        controller.setLineSpace(lineSpace, marginWidth, marginHeight);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            controller.onDraw(getmNextPageBitmap());
            postInvalidate();
        }
    }

    @SuppressLint("WrongCall")
    public void setMarginHeight(int line_spacing) {
        resetTouchPoint();
        controller.setMarginHeight(line_spacing);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            controller.onDraw(getmNextPageBitmap());
            postInvalidate();
        }
    }

    @SuppressLint("WrongCall")
    public void setMarginWidth(int textMargin) {
        resetTouchPoint();
        controller.setMarginWidth(textMargin);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            controller.onDraw(getmNextPageBitmap());
            postInvalidate();
        }
    }

    @SuppressLint("WrongCall")
    public void setTypeface(int typeface) {
        resetTouchPoint();
        controller.setTypeface(typeface);
        if (isPrepared) {
            controller.onDraw(mCurPageBitmap);
            controller.onDraw(getmNextPageBitmap());
            postInvalidate();
        }
    }
}

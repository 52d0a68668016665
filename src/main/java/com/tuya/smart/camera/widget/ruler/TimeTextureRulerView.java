/*
 * Draws a horizontally scrollable 24-hour time ruler on a TextureView, with tick marks, hour or
 * minute labels, shaded spans for recorded pieces and a red centre line marking the selected time.
 * The core position state is lastPix, the x offset of the day's start tick; currentSecond is
 * recomputed from it on every draw, and getCurrentTimeMillis adds it to
 * currentDateStartTimeMillis. Touch input goes through RulerViewScroller, whose callbacks shift
 * lastPix, while a one-second Timer advances it during playback and setCurrentTimeMillis recentres
 * it through the Handler. These paths redraw under the view's monitor because the timer runs off
 * the main thread.
 */
package com.tuya.smart.camera.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;

import com.tuya.smart.camera.camerasdk.bean.TimePieceBean;
import com.tuya.smart.camera.utils.DensityUtil;
import com.tuya.smart.camera.widget.CalendarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeTextureRulerView extends TextureView implements TextureView.SurfaceTextureListener {

    private RulerViewScroller mScroller;
    private OnRulerMoveListener onRuleMoveListener;

    private static final int MAX_SCALE = DensityUtil.dip2px(39);
    private static final int MIN_SCALE = DensityUtil.dip2px(6);
    private static final int MINUTE_DIVISOR = 10;
    private static final int SECOND_IN_MINUTE = 60;
    private static final int MINUTE_IN_HOUR = 60;
    private static final int HOUR_IN_DAY = 24;
    private static final float MINUTE_PIXSECOND = 60f;

    private static final int PIXSECOND_SCALE = 10;

    /**
     * Set by setMoving; while true, each timer tick advances the ruler by one second of time.
     */
    private boolean isMoving = false;
    private Timer timer;
    /**
     * Seconds since currentDateStartTimeMillis at the centre line, rewritten by drawTextAndRuler
     * when it draws tick 0.
     */
    private float currentSecond = 0;

    private Paint mMaxDividRuler = new Paint();
    private int mMaxRulerColor = Color.WHITE;
    private int mMaxRulerWidth = DensityUtil.dip2px(1);
    private int mMaxRulerHeight = DensityUtil.dip2px(DEFAULT_MAX_RULER_HEIGHT);
    private Paint mMinDividRuler = new Paint();
    private int mMinRulerColor = 0x30ffffff;
    private int mMinRulerWidth = DensityUtil.dip2px(1);
    private int mMinRulerHeight = DensityUtil.dip2px(DEFAULT_MIN_RULER_HEIGHT);

    private Paint mCenterDividRuler = new Paint();
    private int mCenterRulerColor = 0xffff0000;
    private int mCenterRulerWidth = DensityUtil.dip2px(1);

    private Paint mTextPaint = new Paint();
    private int textColor = 0xff444242;
    private int textSize = DensityUtil.dip2px(DEFAULT_TEXT_SIZE);

    private Paint videoAreaPaint = new Paint();
    private int videoAreaBgColor = 0x33ffffff;

    /**
     * Midnight of the displayed day in epoch milliseconds; all ruler positions are seconds or
     * pixels relative to it.
     */
    private long currentDateStartTimeMillis;

    private static final float HALF_COUNT = 2f;

    private static final int MILLIS_IN_SECOND = 1000;
    private static final int SLIDE_RATIO = 10;

    private static final long MILLIS_IN_SECOND_L = 1000L;
    private static final float MILLIS_IN_SECOND_F = 1000f;

    private static final int DEFAULT_MAX_RULER_HEIGHT = 8;
    private static final int DEFAULT_MIN_RULER_HEIGHT = 4;
    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_VIEW_HEIGHT = 55;
    private static final int DIFF_HEIGHT = 3;
    private static final int DEFAULT_DIVISOR = 6;
    /**
     * Tick index the draw loop starts from when the centre is near the start of the day, so ticks
     * also fill the area left of midnight.
     */
    private static final int MORE_RULER_DRAW_LEFT = -60;
    /**
     * 尺子间默认距离
     */
    private static final int DEFAULT_RULER_SPACE = DensityUtil.dip2px(8);
    private static final int ORIGIN_RULER_SPACE = 10;
    private static final float ORIGIN_LENGTH = 5.0f;

    /**
     * Only WHAT_MOVING is handled by name; setCurrentTimeMillis posts messages with the default
     * what of 0, which fall to the default branch.
     */
    private static final int WHAT_MOVING = 520;
    private static final int WHAT_SCROLL_FINISHED = 521;
    private static final int WHAT_SCALE_MIN = 523;
    private static final int WHAT_SCALE_MAX = 522;
    private static final int MINUTE_RULER_DRAW = 15;
    private static final int CORRECT_POINT_COUNT = 2;
    private static final int MESSAGE_DELAY = 100;
    /**
     * view的整体高度
     */
    private int view_height = DensityUtil.dip2px(DEFAULT_VIEW_HEIGHT);

    //1 为每格一分钟的刻度，其他为每格十分钟的刻度
    private int scaleMode = 2;

    /**
     * 两个尺子中间的间隔
     */
    private int rulerSpace = DEFAULT_RULER_SPACE;

    //单像素代表秒数
    private float pixSecond = 0;

    private List<TimePieceBean> mTimerPieces = new ArrayList<TimePieceBean>();

    /**
     * Paints are configured before init so the first draw has colours and widths; the timer starts
     * here and is restarted in onAttachedToWindow after a detach.
     */
    public TimeTextureRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
        init(context);
        moveTimer();
    }

    public TimeTextureRulerView(Context context) {
        this(context, null);
    }

    public TimeTextureRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        currentDateStartTimeMillis = CalendarUtils.getTodayStart(System.currentTimeMillis());
        Log.d("time ", "time: ===== " + currentDateStartTimeMillis);
        mScroller = new RulerViewScroller(context, scrollingListener);
        setSurfaceTextureListener(this);
    }

    private void initPaint(Context context) {
        mMaxDividRuler.setAntiAlias(true);
        mMaxDividRuler.setColor(mMaxRulerColor);
        mMaxDividRuler.setStrokeWidth(mMaxRulerWidth);

        mMinDividRuler.setAntiAlias(true);
        mMinDividRuler.setColor(mMinRulerColor);
        mMinDividRuler.setStrokeWidth(mMinRulerWidth);

        mCenterDividRuler.setAntiAlias(true);
        mCenterDividRuler.setColor(mCenterRulerColor);
        mCenterDividRuler.setStrokeWidth(mCenterRulerWidth);

        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);

        videoAreaPaint.setAntiAlias(true);
        videoAreaPaint.setColor(videoAreaBgColor);
    }


    /**
     * Synchronized because it is reached from the main thread and from the Timer thread; layers go
     * background, ticks and labels, recorded spans, then centre line, so the centre line stays on
     * top.
     */
    private synchronized void refreshCanvas() {
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            drawTextAndRuler(canvas);
            drawRecordArea(canvas);
            drawCenterLine(canvas);
        }
        unlockCanvasAndPost(canvas);
    }

    private void drawCenterLine(Canvas canvas) {
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, view_height, mCenterDividRuler);
    }

    /**
     * Pixel x of tick 0 (the day start) relative to the view's left edge; negative once the day
     * start has scrolled off to the left.
     */
    private float lastPix = 0;

    /**
     * rulerLength pixels always span one minute in mode 1 and ten minutes otherwise. Example: a 1
     * px tick plus 8 px space gives 9 px, so mode 2 yields 600/9 ≈ 66.7 seconds per pixel.
     */
    private void getPixSecond(int itemWidth) {
        if (scaleMode == 1) {
            this.pixSecond = MINUTE_PIXSECOND / itemWidth;
        } else {
            this.pixSecond = (MINUTE_PIXSECOND * PIXSECOND_SCALE) / itemWidth;
        }
    }


    /**
     * The float seconds are truncated to whole seconds before converting, so the result is a whole
     * number of seconds after the day start.
     */
    public long getCurrentTimeMillis() {
        return currentDateStartTimeMillis + (long) currentSecond * MILLIS_IN_SECOND_L;
    }

    /**
     * Converts an epoch-second start to seconds after the day start, clamping times before the day
     * to 0.
     */
    private float getStartTime(int startTime) {
        long startTimeMillis = startTime * MILLIS_IN_SECOND_L;
        return currentDateStartTimeMillis > startTimeMillis ? 0 : (startTimeMillis - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F;
    }

    /**
     * Converts an epoch-second end to seconds after the day start, clamping ends at or past the
     * next midnight to 86399, the day's last second.
     */
    private float getEndTime(int endTime) {
        long endTimeMillis = endTime * MILLIS_IN_SECOND_L;
        return (currentDateStartTimeMillis + 86400000L <= endTimeMillis) ? 86399f :
                (endTimeMillis - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F;
    }

    public float getCurrentSecond() {
        return currentSecond;
    }

    /**
     * The visible window spans width/2 pixels each side of the centre; drawRecordArea uses both
     * bounds to skip pieces outside it.
     */
    private float getScreenLeftTimeSecond() {
        return getCurrentSecond() - (getWidth() / HALF_COUNT) * pixSecond;
    }

    private float getScreenRightTimeSecond() {
        return getCurrentSecond() + (getWidth() / HALF_COUNT) * pixSecond;
    }

    private float getRightXByTimeSecond(float startTime) {
        return startTime / pixSecond;
    }

    /**
     * Walks tick indices from originOffset to rulerCount, placing tick i at i*rulerLength +
     * lastPix; tick 0 also fixes currentSecond. Every rulerDrawCount-th tick is long and labelled,
     * which is every hour in 10-minute mode and every 10 minutes in minute mode.
     */
    private void drawTextAndRuler(Canvas canvas) {
        int width = getWidth();
        int rulerLength = mMinRulerWidth + rulerSpace;
        getPixSecond(rulerLength);
        // When lastPix is negative the count grows by -lastPix/10, so the loop keeps producing
        // ticks after the day start scrolls off; for example, lastPix -468 adds 46 ticks.
        int rulerCount = width / rulerLength +
                ((lastPix < 0) ? (int) (-lastPix / PIXSECOND_SCALE) : 0);
        int rulerDrawCount = (scaleMode == 1) ? MINUTE_DIVISOR : DEFAULT_DIVISOR;
        //当前时间在当天前15分钟（分钟刻度）或前6小时内时，向左多画刻度
        int originOffset = (scaleMode == 1) ? (getCurrentTimeMillis() < (currentDateStartTimeMillis + 900000L)) ? MORE_RULER_DRAW_LEFT : 0 :
                (getCurrentTimeMillis() < (currentDateStartTimeMillis + 21600000L)) ? MORE_RULER_DRAW_LEFT : 0;
        for (int i = originOffset; i < rulerCount; ++i) {
            //1. 画刻度尺

            float rightX = (i * rulerLength) + lastPix;
            if (i == 0) {
                if (rightX < 0) {
                    // Both branches equal (width/2 - lastPix) * pixSecond, the time under the
                    // centre line. Example: width 360, lastPix -468 and pixSecond 66.7 give
                    // (180+468)*66.7 ≈ 43200 s, noon.
                    currentSecond = width * pixSecond / HALF_COUNT + Math.abs(pixSecond * rightX);
                } else {
                    currentSecond = width * pixSecond / HALF_COUNT - pixSecond * rightX;
                }
            }
            if (i % rulerDrawCount == 0) {
                //画长刻度尺
                canvas.drawLine(rightX, (view_height - mMaxRulerHeight) / HALF_COUNT, rightX,
                        (view_height + mMaxRulerHeight) / HALF_COUNT, mMaxDividRuler);
                // rulerLength*pixSecond is 600 or 60 up to float error, so rounding gives exact
                // seconds per tick; tick 6 in 10-minute mode gives 3600 s, one hour after the day
                // start.
                long mills = Math.round(rulerLength * pixSecond) * i;
                mills = currentDateStartTimeMillis + mills * MILLIS_IN_SECOND_L;
                //2.画文字
                drawText(canvas, mills, rightX);
            } else {
                //画短刻度尺
                canvas.drawLine(rightX, (view_height - mMinRulerHeight) / HALF_COUNT, rightX,
                        (view_height + mMinRulerHeight) / HALF_COUNT, mMinDividRuler);
            }
        }
    }

    /**
     * Shades each recorded piece that overlaps the visible window, mapping its clamped start and
     * end seconds to x = seconds/pixSecond + lastPix and clipping to 0..width.
     */
    private void drawRecordArea(Canvas canvas) {
        if (mTimerPieces == null || mTimerPieces.size() == 0) {
            return;
        }
        for (TimePieceBean timerPiece : mTimerPieces) {
            float endTime = getEndTime(timerPiece.getEndtime());
            float startTime = getStartTime(timerPiece.getStarttime());
            if (!(endTime > getScreenLeftTimeSecond() && startTime < getScreenRightTimeSecond())) {
                continue;
            }

            float startX = getRightXByTimeSecond(startTime) + lastPix;
            startX = startX < 0 ? 0 : startX;

            float endX = getRightXByTimeSecond(endTime) + lastPix;
            endX = endX > getWidth() ? getWidth() : endX;
            videoAreaRect.set(startX, 0, endX, view_height);
            canvas.drawRect(videoAreaRect, videoAreaPaint);
        }
    }

    private RectF videoAreaRect = new RectF();

    /**
     * Centres the label on the tick by shifting it left by half its measured width, and places the
     * baseline at view_height minus 3 dp minus the long tick height.
     */
    private void drawText(Canvas canvas, long mills, float rightX) {
        String text;
        if (scaleMode == 1) {
            text = CalendarUtils.getHourMinute(mills);
        } else {
            text = CalendarUtils.getHour(mills) + ":00";
        }

        float textWidth = mTextPaint.measureText(text);
        float startX = rightX - (textWidth / HALF_COUNT);
        canvas.drawText(text, startX, view_height - DensityUtil.dip2px(DIFF_HEIGHT) - mMaxRulerHeight, mTextPaint);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        refreshCanvas();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves releasing the SurfaceTexture to the caller rather than to
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScroller.onTouchEvent(event);
    }

    public void setOnRuleMoveListener(OnRulerMoveListener onRuleMoveListener) {
        this.onRuleMoveListener = onRuleMoveListener;
    }


    public void setmTimerPieces(List<TimePieceBean> timerPieces) {
        mTimerPieces = timerPieces;
        refreshCanvas();
    }

    /**
     * Posts the time to the Handler after 100 ms instead of applying it directly; the default
     * branch does the work on the Handler's thread.
     */
    public void setCurrentTimeMillis(long mills) {
        Message mes = new Message();
        mes.obj = mills;
        handler.sendMessageDelayed(mes, MESSAGE_DELAY);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the view; it
     * moves timer notifications and delayed jumps onto that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_MOVING:
                    onRuleMoveListener.onRulerMoving(getCurrentTimeMillis());
                    break;
                default:
                    long mills = (long) msg.obj;
                    synchronized (TimeTextureRulerView.this) {
                        currentDateStartTimeMillis = CalendarUtils.getTodayStart(mills);
                        getPixSecond(mMinRulerWidth + rulerSpace);
                        // Solves lastPix so that mills lands under the centre: lastPix = width/2 -
                        // seconds/pixSecond. Example: noon is 43200 s, and 43200/66.7 = 648, so a
                        // 360 px view gets 180 - 648 = -468.
                        lastPix = -(((mills - currentDateStartTimeMillis) / MILLIS_IN_SECOND_F - (getWidth() / HALF_COUNT) * pixSecond) /
                                pixSecond);
                        refreshCanvas();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    RulerViewScroller.ScrollingListener scrollingListener = new RulerViewScroller.ScrollingListener() {

        @Override
        public void onStarted() {
        }

        @Override
        public void onScroll(int distance) {
            if (onRuleMoveListener != null) {
                // The listener sees the time before this drag step is applied; a positive distance
                // moves the ruler right, toward earlier times.
                onRuleMoveListener.onDragRuler(distance > 0, getCurrentTimeMillis());
            }
            synchronized (TimeTextureRulerView.this) {
                lastPix += distance;
                refreshCanvas();
            }
        }

        @Override
        public void onFinished() {
            // outOfRange schedules a snap back into the day and returns true, in which case no
            // piece, redraw or action-up is reported.
            if (!outOfRange()) {
                if (onRuleMoveListener != null) {
                    // Reports only the first piece whose span contains the current time; if none
                    // does, onRulerMoveFinish is not called but onActionUp still is.
                    for (TimePieceBean bean : mTimerPieces) {
                        if (!CalendarUtils.isCurrentTimeArea(getCurrentTimeMillis() / MILLIS_IN_SECOND_L, bean.getStarttime(), bean.getEndtime())) {
                            continue;
                        }
                        onRuleMoveListener.onRulerMoveFinish(getCurrentTimeMillis(), bean);
                        break;
                    }
                }
                refreshCanvas();
                if (onRuleMoveListener != null) {
                    onRuleMoveListener.onActionUp();
                }
            }
        }

        @Override
        public void onJustify() {
            if (outOfRange()) {
                return;
            }
        }
    };

    /**
     * 超出拖动范围
     */
    private boolean outOfRange() {
        // Clamps to the day: at or before midnight snaps to the day start, and at or past the last
        // second snaps to 23:59:59, each through the delayed setCurrentTimeMillis.
        if (currentDateStartTimeMillis >= getCurrentTimeMillis()) {
            setCurrentTimeMillis(currentDateStartTimeMillis);
            return true;
        }
        if (getCurrentTimeMillis() >= currentDateStartTimeMillis + 86400000L - MILLIS_IN_SECOND_L) {
            setCurrentTimeMillis(currentDateStartTimeMillis + 86400000L - MILLIS_IN_SECOND_L);
            return true;
        }
        return false;
    }

    public void setMoving(boolean moving) {
        isMoving = moving;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is nulled on detach, so reattaching starts a fresh one; the constructor
        // already started one for the first attach.
        if (timer == null) {
            moveTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        timer = null;
    }

    /**
     * Every second while isMoving, shifts lastPix left by 1/pixSecond pixels, which is one second
     * of time (9/600 px in 10-minute mode with 9 px ticks). The Timer thread redraws under the
     * monitor, then either stops at the next midnight or posts WHAT_MOVING so onRulerMoving runs
     * on the Handler's thread.
     */
    private void moveTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (isMoving) {
                    synchronized (TimeTextureRulerView.this) {
                        if (scaleMode == 1) {
                            lastPix = (float) (lastPix - (mMinRulerWidth + rulerSpace) / (double) MINUTE_PIXSECOND);
                        } else {
                            lastPix = (float) (lastPix - (mMinRulerWidth + rulerSpace) / (double) (MINUTE_PIXSECOND * PIXSECOND_SCALE));
                        }
                        refreshCanvas();
                    }
                    if (onRuleMoveListener != null) {
                        if (getCurrentTimeMillis() >= currentDateStartTimeMillis + 86400000L) {
                            setMoving(false);
                        } else {
                            handler.sendEmptyMessage(WHAT_MOVING);
                        }
                    }
                }
            }
        }, 0, MILLIS_IN_SECOND);//延迟0ms后执行，并每隔1s执行一次
    }
}

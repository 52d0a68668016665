/*
 * Robolectric tests, with native graphics, for TimeTextureRulerView. setUp builds a ruler whose
 * lockCanvas draws into a 360-pixel-wide bitmap and registers a listener that records drag and
 * release events and the piece given on finish. It then signals onSurfaceTextureAvailable so the
 * ruler draws at once. touch and drag feed synthetic MotionEvents straight to dispatchTouchEvent.
 * Times are checked against today's start from CalendarUtils.getTodayStart, and the current second
 * comes from getCurrentSecond.
 */
package com.tuya.smart.camera.widget.ruler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tuya.smart.camera.camerasdk.bean.TimePieceBean;
import com.tuya.smart.camera.utils.DensityUtil;
import com.tuya.smart.camera.widget.CalendarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeTextureRulerViewTest {
    private static final int WIDTH = 360;
    private final List<String> events = new ArrayList<>();
    private TimePieceBean finishedOn;
    private Bitmap surface;
    private TimeTextureRulerView ruler;
    private long dayStart;

    @Before
    public void setUp() {
        dayStart = CalendarUtils.getTodayStart(System.currentTimeMillis());
        // The bitmap is WIDTH wide and 55dp high, and newRuler lays the view out to the same size,
        // so view and bitmap pixels map one to one.
        surface = Bitmap.createBitmap(WIDTH, DensityUtil.dip2px(55), Bitmap.Config.ARGB_8888);
        ruler = newRuler();
        ruler.setOnRuleMoveListener(new OnRulerMoveListener() {
            public void onRulerMoving(long millis) {
            }

            public void onDragRuler(boolean toEarlier, long millis) {
                events.add("drag " + toEarlier);
            }

            public void onRulerMoveFinish(long millis, TimePieceBean piece) {
                finishedOn = piece;
            }

            public void onActionUp() {
                events.add("up");
            }
        });
        // The texture argument is null, since every draw goes through the overridden lockCanvas.
        // Only the size comes from the bitmap.
        ruler.getSurfaceTextureListener().onSurfaceTextureAvailable(null, WIDTH, surface.getHeight());
    }

    private TimeTextureRulerView newRuler() {
        // the surface a TextureView gets from the window: a bitmap here
        TimeTextureRulerView view = new TimeTextureRulerView(RuntimeEnvironment.getApplication()) {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(surface);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        view.layout(0, 0, WIDTH, surface.getHeight());
        return view;
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Each event uses the current uptime as both down and event time, at y 10 inside the view,
        // with no meta state.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private void drag(float distance) {
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_MOVE, 200 + distance);
        touch(MotionEvent.ACTION_UP, 200 + distance);
        // Advances the looper clock by 100 ms so work the ruler posts after the release runs
        // before the test reads the time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private TimePieceBean piece(float centreSecond) {
        TimePieceBean piece = new TimePieceBean();
        // A piece spans 100 s either side of the given second of the day. For example, centre
        // 45000 gives start dayStart/1000 + 44900 and end dayStart/1000 + 45100, cut to whole
        // seconds by the int cast.
        piece.setStarttime((int) (dayStart / 1000 + centreSecond - 100));
        piece.setEndtime((int) (dayStart / 1000 + centreSecond + 100));
        return piece;
    }

    @Test
    public void drawsOnItsSurface() {
        // Sampling row 1 shows that drawing reached the bitmap: a red-leaning pixel with no green
        // at the centre column, and black at x 10.
        int centre = surface.getPixel(WIDTH / 2, 1);
        assertTrue(Color.red(centre) > 100 && Color.green(centre) == 0);
        assertEquals(Color.BLACK, surface.getPixel(10, 1));
    }

    @Test
    public void dragReportsAndFinishesOnThePieceUnderTheCentre() {
        float before = ruler.getCurrentSecond();
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_MOVE, 230);
        float after = ruler.getCurrentSecond();
        // Moving the finger 30 px to the right makes the current second smaller, and the drag is
        // reported with toEarlier true.
        assertTrue(after < before);
        List<TimePieceBean> pieces = Arrays.asList(piece(before), piece(after));
        // The pieces are set after the move and before the release. The finish callback must
        // therefore choose by the time at release: the second piece, centred on the new time.
        ruler.setmTimerPieces(pieces);
        touch(MotionEvent.ACTION_UP, 230);
        assertEquals(Arrays.asList("drag true", "up"), events);
        assertSame(pieces.get(1), finishedOn);
    }

    @Test
    public void movesToTimeAndStaysWithinTheDay() {
        Bitmap before = surface.copy(Bitmap.Config.ARGB_8888, false);
        ruler.setCurrentTimeMillis(dayStart + 45000000L);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Compared within 1000 ms.
        assertEquals(dayStart + 45000000L, ruler.getCurrentTimeMillis(), 1000);
        assertFalse(surface.sameAs(before));
        // A 5000 px drag to the left runs past the end of the day and is held at its last second,
        // dayStart + 86399000. The drag back to the right runs past midnight and is held at
        // dayStart.
        drag(-5000);
        assertEquals(dayStart + 86399000L, ruler.getCurrentTimeMillis(), 1000);
        drag(5000);
        assertEquals(dayStart, ruler.getCurrentTimeMillis(), 1000);

        // A second ruler that never received onSurfaceTextureAvailable must still accept a set
        // time and report it back.
        TimeTextureRulerView undrawn = newRuler();
        undrawn.setCurrentTimeMillis(dayStart + 45000000L);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(dayStart + 45000000L, undrawn.getCurrentTimeMillis(), 1000);
    }

    @Test
    public void advancesWhileMovingOnlyWhenAttached() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(ruler);
        ((ViewGroup) ruler.getParent()).removeView(ruler);
        // Real sleeps are used, not looper idling. While detached, the time stays put for 1.2 s;
        // once attached again, half a second is enough to see it advance.
        ruler.setMoving(true);
        float detached = ruler.getCurrentSecond();
        Thread.sleep(1200);
        assertEquals(detached, ruler.getCurrentSecond(), 0);
        activity.setContentView(ruler);
        Thread.sleep(500);
        assertTrue(ruler.getCurrentSecond() > detached);
    }
}

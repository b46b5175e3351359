/*
 * Draws a seek bar whose thumb spins as progress changes. onDraw skips the default SeekBar drawing
 * and paints, in order, an accent dot at the thumb, the track recentered on the view's middle, an
 * overlay from the track's left edge to the thumb, 18 white tick dots, and the rotated thumb. The
 * overlay, tick and thumb steps read the track bounds set by drawProgressTrack, so that step must
 * run before them. The constructor fixes the drawables and a maximum of 100.
 */
package com.privitra.autoscreenbrightness.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.privitra.autoscreenbrightness.R;

public final class CustomSeekBar extends AppCompatSeekBar {
    /**
     * Stretched over the filled part of the track; when null the overlay step draws nothing.
     */
    private Drawable progressDummy;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    /**
     * Maps progress onto a full turn: progress 25 of max 100 gives 25 * 360 / 100 = 90 degrees.
     */
    private final float getProgressAngle() {
        return getProgress() * 360.0f / getMax();
    }

    private final void drawThumbDot(Canvas canvas) {
        if (canvas != null) {
            // A 24 px wide thumb gives a 24 / 1.5 = 16 px dot radius.
            double dotRadius = getThumb().getIntrinsicWidth() / 1.5;
            // Adds half the space beside the track to the thumb's center x; a 400 px view with a
            // 300 px track gives an offset of 50.
            int dotX = (getWidth() - (getProgressDrawable().getBounds().right - getProgressDrawable().getBounds().left)) / 2 + getThumb().getBounds().centerX();
            int dotY = getThumb().getBounds().centerY();
            Paint dotPaint = new Paint();
            dotPaint.setColor(getContext().getColor(R.color.colorAccent));
            canvas.drawCircle(dotX, dotY, (float) dotRadius, dotPaint);
        }
    }

    private final void drawProgressOverlay(Canvas canvas, float centerX) {
        if (canvas != null) {
            if (progressDummy != null) {
                int dummyLeft = getProgressDrawable().getBounds().left;
                int dummyTop = getProgressDrawable().getBounds().top;
                // With track left 50 and thumb center 100, the overlay spans 50 to 150.
                int dummyRight = getProgressDrawable().getBounds().left + getThumb().getBounds().centerX();
                int dummyBottom;
                Drawable progressDrawable = getProgressDrawable();
                Rect bounds;
                dummyBottom = (progressDrawable == null || (bounds = progressDrawable.getBounds()) == null) ? 0 : bounds.bottom;
                Drawable drawable = progressDummy;
                drawable.setBounds(new Rect(dummyLeft, dummyTop, dummyRight, dummyBottom));
            }
            Drawable dummyDrawable = progressDummy;
            if (dummyDrawable != null) {
                dummyDrawable.draw(canvas);
            }
        }
    }

    private final void drawTicks(Canvas canvas, int totalTicks, float tickRadius, float centerX) {
        if (canvas != null) {
            Drawable progressDrawable;
            Rect bounds = (progressDrawable = getProgressDrawable()) == null ? null : progressDrawable.getBounds();
            // Despite its name, centerY holds the track width; a 380 px track with 18 ticks gives
            // 380 / 19 = 20 px spacing, placing dots 20 to 360 px from the track's left edge.
            int centerY = bounds != null ? bounds.width() : 0;
            int tickInterval = centerY / (totalTicks + 1);
            Paint tickPaint = new Paint();
            // -1 is the color int with every ARGB bit set, opaque white.
            tickPaint.setColor(-1);
            int tickCount = 1;
            if (1 <= totalTicks) {
                while (true) {
                    // centerX - centerY / 2 is the track's left edge once the track is centered;
                    // each dot sits on the track's vertical middle.
                    canvas.drawCircle(centerX - centerY / 2 + tickCount * tickInterval, bounds != null ? (float) bounds.centerY() : 0.0f, tickRadius, tickPaint);
                    if (tickCount == totalTicks) {
                        return;
                    }
                    tickCount++;
                }
            }
        }
    }

    private final void drawRotatedThumb(Canvas canvas, float centerX, float thumbX) {
        if (canvas != null) {
            int thumbCenterX = getThumb().getBounds().centerX();
            int thumbCenterY = getThumb().getBounds().centerY();
            // Shifts the canvas to the track's left so the thumb lines up with the track; the
            // shift is undone after the restore.
            canvas.translate(thumbX, 0.0f);
            float angle = getProgressAngle();
            canvas.save();
            // Rotation is twice the progress angle about the thumb center, so progress 25 of 100
            // turns the thumb 180 degrees; save and restore confine it to the thumb.
            canvas.rotate(angle * 2, thumbCenterX, thumbCenterY);
            Drawable thumb = getThumb();
            if (thumb != null) {
                thumb.draw(canvas);
            }
            canvas.restore();
            canvas.translate(-thumbX, 0.0f);
            canvas.rotate(getProgress());
        }
    }

    private final void drawProgressTrack(Canvas canvas, float centerX) {
        if (canvas != null) {
            Drawable progressDrawable;
            Rect bounds = (progressDrawable = getProgressDrawable()) == null ? null : progressDrawable.getBounds();
            int width = bounds != null ? bounds.width() : 0;
            // Centers the track: a 400 px view and 300 px track give left 200 - 150 = 50, keeping
            // width, top and bottom.
            int left = (int) (centerX - width / 2);
            Drawable progressDrawable2 = getProgressDrawable();
            if (progressDrawable2 != null) {
                progressDrawable2.setBounds(new Rect(left, bounds != null ? bounds.top : 0, width + left, bounds != null ? bounds.bottom : 0));
            }
            Drawable progressDrawable3 = getProgressDrawable();
            if (progressDrawable3 != null) {
                progressDrawable3.draw(canvas);
            }
        }
    }

    private final void initDrawables() {
        setThumb(ContextCompat.getDrawable(getContext(), R.drawable.ic_thumb));
        setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drawable_track));
        // Runs after the superclass applied the XML attributes, so any max or drawables set there
        // are replaced.
        setThumbOffset(0);
        setMax(100);

        this.progressDummy = ContextCompat.getDrawable(getContext(), R.drawable.drawable_progress_dummy);
    }

    public final Drawable getProgressDummy() {
        return progressDummy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawThumbDot(canvas);
        float centerX = getWidth() / 2.0f;
        drawProgressTrack(canvas, centerX);
        drawProgressOverlay(canvas, getWidth() / 2.0f);
        drawTicks(canvas, 18, 4.0f, centerX);
        Drawable progressDrawable = getProgressDrawable();
        Rect bounds;
        // The track's left edge, already moved by drawProgressTrack, becomes the thumb's
        // horizontal offset, or 0 without a track drawable.
        drawRotatedThumb(canvas, centerX, (progressDrawable == null || (bounds = progressDrawable.getBounds()) == null) ? 0.0f : bounds.left);
    }

    /**
     * Only stores the drawable; it appears on the next draw, as no redraw is requested here.
     */
    public final void setProgressDummy(Drawable drawable) {
        progressDummy = drawable;
    }
}

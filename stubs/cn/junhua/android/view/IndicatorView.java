/*
 * Stand-in for IndicatorView of the cn.junhua.android.view library, which no registry here serves:
 * only the members the app calls. One dot per page, with the current one drawn over them.
 */
package cn.junhua.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndicatorView extends View {

    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect unitBounds = new Rect();
    private final int unitSize;

    private int count;
    private int position;
    private float positionOffset;
    private IndicatorTransformer transformer = new IndicatorTransformer();

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unitSize = Math.round(8 * getResources().getDisplayMetrics().density);
        unitPaint.setColor(Color.LTGRAY);
        currentPaint.setColor(Color.DKGRAY);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorView.this.position = position;
                IndicatorView.this.positionOffset = positionOffset;
                invalidate();
            }
        });
    }

    public void setIndicatorTransformer(IndicatorTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * The bounds of the unit being drawn.
     */
    public Rect getUnitBounds() {
        return unitBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            placeUnit(i);
            drawUnit(canvas, unitPaint);
        }
        if (count == 0) {
            return;
        }
        canvas.save();
        placeUnit(position);
        transformer.transformPage(this, canvas, position, positionOffset);
        drawUnit(canvas, currentPaint);
        canvas.restore();
    }

    private void placeUnit(int i) {
        // Units one unit apart, centred in the view
        int left = (getWidth() - (2 * count - 1) * unitSize) / 2 + 2 * i * unitSize;
        int top = (getHeight() - unitSize) / 2;
        unitBounds.set(left, top, left + unitSize, top + unitSize);
    }

    private void drawUnit(Canvas canvas, Paint paint) {
        canvas.drawCircle(unitBounds.exactCenterX(), unitBounds.exactCenterY(), unitSize / 2f, paint);
    }

    /**
     * Transforms the canvas before the current unit is drawn.
     */
    public static class IndicatorTransformer {

        public void transformPage(IndicatorView indicator, Canvas canvas, int position, float positionOffset) {
            // Moves the unit towards the next one with the swipe
            canvas.translate(positionOffset * 2 * indicator.unitSize, 0);
        }
    }
}

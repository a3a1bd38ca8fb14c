// Stand-in for DiscreteSeekBar (not served here): a SeekBar that shows its value, converted by a
// NumericTransformer, above the thumb.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Minimum, maximum and progress are the SeekBar's own. Every change of progress goes through the
 * transformer, whose result is the number shown.
 */
public class DiscreteSeekBar extends SeekBar {

    /** Converts the bar's value into the number shown. */
    public interface NumericTransformer {
        int transform(int value);
    }

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericTransformer numericTransformer;
    private String label = "";

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.DKGRAY);
        // Room above the bar for the number.
        setPadding(getPaddingLeft(), getPaddingTop() + Math.round(labelPaint.getTextSize() * 1.5f),
                getPaddingRight(), getPaddingBottom());
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setNumericTransformer(NumericTransformer numericTransformer) {
        this.numericTransformer = numericTransformer;
        updateLabel();
    }

    private void updateLabel() {
        int value = numericTransformer != null ? numericTransformer.transform(getProgress()) : getProgress();
        label = String.valueOf(value);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() != null) {
            float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
            canvas.drawText(label, x, labelPaint.getTextSize(), labelPaint);
        }
    }
}

/*
 * Overlay view drawn over the camera preview, with no layout state kept between draws. Each onDraw
 * recomputes a centred square frame from the current size, dims everything outside it, draws a
 * green scan line at scanLinePosition and centres the tip text below the frame. The animator's
 * listener writes scanLinePosition and showTip changes the text, and both invalidate to trigger a
 * redraw.
 */
package com.google.zxing.client.android;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a dimmed border around a square scan frame, a scan line that moves
 * down the frame (scanLineAnimator, 0..1) and a tip line below the frame.
 */
public final class ViewfinderView extends View {
  /** Moves the scan line; created and started by the screen, cancelled when the view goes. */
  public ValueAnimator scanLineAnimator;
  /** Position of the scan line in the frame, 0 (top) to 1 (bottom). */
  public float scanLinePosition;
  private String tipText = "";
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Rect frame = new Rect();

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Shows [tip] below the scan frame. */
  public void showTip(String tip) {
    tipText = tip == null ? "" : tip;
    invalidate();
  }

  public String getTipText() {
    return tipText;
  }

  @Override
  public void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    // The frame's side is two thirds of the shorter edge: a 1080 x 1920 view gives side 720 and a
    // frame from 180,600 to 900,1320.
    int side = Math.min(width, height) * 2 / 3;
    frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
    paint.setColor(0x60000000);
    // Four bands, above, left, right and below, cover the whole view except the frame, so the
    // frame itself stays undimmed.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
    canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
    canvas.drawRect(0, frame.bottom, width, height, paint);
    paint.setColor(Color.GREEN);
    // At position 0.5 in that example the 4-pixel line starts at y = 600 + 720 * 0.5 = 960.
    float y = frame.top + side * scanLinePosition;
    canvas.drawRect(frame.left, y, frame.right, y + 4, paint);
    paint.setColor(Color.WHITE);
    paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    float textWidth = paint.measureText(tipText);
    canvas.drawText(tipText, (width - textWidth) / 2f, frame.bottom + paint.getTextSize() * 2, paint);
  }
}

/*
 * Holds the paints, gradient stops and path for drawing a soft shadow. A base colour is turned
 * into three alpha levels, fading from 0x44 through 0x14 to fully transparent.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPaints {
  public static final int[] cornerColors = new int[3];
  public static final float[] cornerStops = new float[] { 0f, .5f, 1f };

  public static final int[] edgeColors = new int[4];
  public static final float[] edgeStops = new float[] { 0f, 0f, .5f, 1f };

  public int colorStart;
  public int colorMid;
  public int colorEnd;

  public final Paint edgePaint;
  public final Paint fillPaint;
  public final Paint centerPaint;

  public final Path path = new Path();

  public ShadowPaints() {
    // Runs first because fillPaint below reads colorStart, which is only set here.
    setBaseColor(Color.BLACK);

    edgePaint = new Paint(Paint.DITHER_FLAG);
    edgePaint.setStyle(Paint.Style.FILL);

    fillPaint = new Paint();
    fillPaint.setColor(colorStart);

    // Copies edgePaint, so it also has the dither flag and the fill style.
    centerPaint = new Paint(edgePaint);
  }

  public void setBaseColor(int baseColor) {
    colorStart = ColorUtils.setAlphaComponent(baseColor, 0x44);
    colorMid = ColorUtils.setAlphaComponent(baseColor, 0x14);
    colorEnd = ColorUtils.setAlphaComponent(baseColor, 0x00);
  }
}

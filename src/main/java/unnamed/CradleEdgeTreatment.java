package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/** A path generator producing a cradle cut into the edge around its center. */
public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
  @Override
  public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
    // With no gap there is no cradle, only a straight line to the end.
    if (cradleGap == 0) {
      shapePath.lineTo(length, 0);
      return;
    }

    // Equals radius plus half the gap, e.g. radius 10 and gap 4 give 12.
    float r = (radius * 2 + cradleGap) / 2f;
    float cr = cornerRadius * interpolation;
    float cx = (center) + offset;
    float cy = StringHelper.lerp(1, interpolation, r, cradleVerticalOffset * interpolation);
    float rc = r + cr;
    // The cradle would reach past its own radius, so the edge stays straight.
    if (cy / r >= 1) {
      shapePath.lineTo(length, 0);
      return;
    }
    float distanceEdgeNeeded = cy + cr;
    // Half-width where a corner circle touching the edge meets the cradle circle, e.g. r 12, cr 2,
    // cy 0 give sqrt(196 - 4) ≈ 13.86.
    float xy = (float) Math.sqrt(rc * rc - distanceEdgeNeeded * distanceEdgeNeeded);
    float startX = cx - xy;
    float endX = cx + xy;
    float offsetAngle = (float) Math.toDegrees(Math.atan(xy / distanceEdgeNeeded));
    float bevelAngle = 90 - offsetAngle;
    shapePath.lineTo(startX, 0);
    shapePath.addArc(
            startX - cr,
            0,
            startX + cr,
            cr*2,
            270,
            offsetAngle);
    // Sweeps 2 * bevelAngle - 180 degrees, symmetric about the bottom of the cradle.
    shapePath.addArc(cx - r, -r-cy, cx + r, r-cy, 180 - bevelAngle, bevelAngle * 2 - 180);
    shapePath.addArc(endX - cr, 0, endX + cr, cr*2, 270-offsetAngle, offsetAngle);
    shapePath.lineTo(length, 0);
  }

  /** The gap added to the cradle's width; the edge stays straight while it is zero. */
  public float cradleGap;

  /** The radius of the cradle. */
  public float radius;

  /** The radius of the corners of the cradle. */
  public float cornerRadius;

  /** The vertical offset of the cradle. */
  public float cradleVerticalOffset;

  /** The horizontal offset of the cradle from the center of the edge. */
  public float offset;

  /**
   * Constructs a new cradle edge shape.
   *
   * @param radius Length of the radius of the cradle.
   * @param cornerRadius Length of radius that corners of center should have.
   * @param verticalOffset The vertical offset of the cradle; must not be negative.
   */
  public CradleEdgeTreatment(float radius, float cornerRadius, float verticalOffset) {
    this.radius = radius;
    this.cornerRadius = cornerRadius;
    this.cradleVerticalOffset = verticalOffset;
    // Zero is accepted; a negative offset throws, after the fields are already set.
    if (verticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }
    this.offset = 0;
  }
}

/*
 * Models a rounded rectangle outline around a center point and maps a normalized parameter to a
 * point on it, rotated about that center. The constructor splits the outline into eight pieces,
 * quarter-circle corners at even indices and straight edges at odd ones, totals them into
 * perimeter and stores the four arc centers. pointAt wraps t plus phase into [0, 1), finds the
 * piece holding that share of the perimeter, places the point on the arc or edge, then applies the
 * rotation. direction selects from which end the pieces are searched.
 */
package ui.motion;

public final class RoundRectPath {
    public float centerX;
    public float centerY;
    public float radius;

    public float width;
    public float height;
    /**
     * Angle in radians, passed to Math.cos and Math.sin in pointAt.
     */
    public double rotation;
    public float phase;
    /**
     * pointAt tests it against exactly 1 and -1.
     */
    public float direction = 1.0f;
    public double perimeter;
    /**
     * Eight piece lengths in outline order: even indices are corner arcs, 1 and 5 the width edges,
     * 3 and 7 the height edges.
     */
    public double[] segmentLengths = new double[8];
    /**
     * Arc centers, inset by radius from the rectangle: 0 has the smaller x and y, 1 the larger x,
     * 2 the larger x and y, 3 the larger y.
     */
    public float[][] corners = new float[4][2];

    public RoundRectPath(float centerX, float centerY, float radius, float width, float height, double rotation, float phase) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.phase = phase;
        this.direction = 1.0f;
        this.perimeter = 0.0;

        // Example: radius 10, width 100, height 60 gives arcs of about 15.71, edges of 80 and 40,
        // and a perimeter of about 302.83.
        for (int i = 0; i < this.segmentLengths.length; i++) {
            if (i % 2 == 0) {
                this.segmentLengths[i] = (double) (radius * Math.PI / 2.0);
            } else if (i == 1 || i == 5) {
                this.segmentLengths[i] = (double) (width - radius * 2.0f);
            } else {
                this.segmentLengths[i] = (double) (height - radius * 2.0f);
            }
            this.perimeter += this.segmentLengths[i];
        }

        this.corners[0][0] = centerX - width / 2.0f + radius;
        this.corners[0][1] = centerY - height / 2.0f + radius;

        this.corners[1][0] = centerX + width / 2.0f - radius;
        this.corners[1][1] = this.corners[0][1];

        this.corners[2][0] = this.corners[1][0];
        this.corners[2][1] = centerY + height / 2.0f - radius;

        this.corners[3][0] = this.corners[0][0];
        this.corners[3][1] = this.corners[2][1];
    }

    /**
     * Linear interpolation written into resultArray; factor 0 yields the start point, 1 the end.
     */
    private static void lerpInto(float startX, float startY, float endX, float endY, float factor, float[] resultArray) {
        float keep = 1.0f - factor;
        resultArray[0] = keep * startX + factor * endX;
        resultArray[1] = keep * startY + factor * endY;
    }

    public float[] pointAt(float t) {
        double totalPerimeter = this.perimeter;
        float shiftedPhase = (t + this.phase);
        // Keeps only the fractional part, so t 0.9 with phase 0.3 gives 0.2; Math.floor also wraps
        // negative sums into [0, 1).
        float localT = shiftedPhase - (float) Math.floor(shiftedPhase);
        double travel = localT * totalPerimeter;

        int segmentIndex;
        double segmentOffset;

        // find the segment that contains the travelled distance; fall back to the first one
        locate:
        {
            // Forward search sums pieces from index 0; with the example sizes and localT 0.2,
            // travel is about 60.57, the sum first reaches 0.2 of the perimeter at piece 1
            // (95.71), and segmentOffset, the distance left to that piece's end, is about 35.14.
            if (this.direction == 1.0f) {
                double accum = 0.0;
                segmentIndex = 0;
                while (segmentIndex < this.segmentLengths.length) {
                    accum += this.segmentLengths[segmentIndex];
                    if (accum / totalPerimeter >= localT) {
                        segmentOffset = accum - travel;
                        break locate;
                    }
                    segmentIndex++;
                }
            } else {
                // Reverse search sums from index 7 backward, so travel is measured from the end of
                // the last piece.
                double accum = 0.0;
                segmentIndex = this.segmentLengths.length - 1;
                while (segmentIndex >= 0) {
                    accum += this.segmentLengths[segmentIndex];
                    if (accum / totalPerimeter >= localT) {
                        segmentOffset = accum - travel;
                        break locate;
                    }
                    segmentIndex--;
                }
            }
            // Reached only when no cumulative share reaches localT; piece 0 at offset 0 is used.
            segmentIndex = 0;
            segmentOffset = 0.0;
        }

        // Fraction of the piece still ahead: 35.14 / 80 gives about 0.44 in the example.
        double remainingToCorner = segmentOffset / this.segmentLengths[segmentIndex];
        float circularX = 0.0f;
        float circularY = 0.0f;
        float straightProgress = 0.0f;

        // Arcs turn that fraction into an angle of up to a quarter turn; edges turn it into
        // progress from the edge's start, so forward progress is 1 minus it, about 0.56 here.
        if (segmentIndex % 2 == 0) {
            double angle = remainingToCorner * (Math.PI / 2.0);
            circularX = (float) Math.sin(angle);
            circularY = (float) Math.cos(angle);
        } else {
            if (this.direction == -1.0f) {
                straightProgress = (float) remainingToCorner;
            } else {
                straightProgress = (float) (1.0 - remainingToCorner);
            }
        }

        float[] result = new float[2];

        switch (segmentIndex) {
            case 0:
                // Forward at angle 0 lands on (corner x, corner y minus radius), the start of edge
                // 1, and at a quarter turn on (corner x minus radius, corner y), the end of edge
                // 7.
                if (this.direction == 1.0f) {
                    result[0] = this.corners[0][0] - circularX * this.radius;
                    result[1] = this.corners[0][1] - circularY * this.radius;
                } else {
                    result[0] = this.corners[0][0] - circularY * this.radius;
                    result[1] = this.corners[0][1] - circularX * this.radius;
                }
                break;
            case 1:
                lerpInto(this.corners[0][0], this.corners[0][1] - this.radius,
                        this.corners[1][0], this.corners[1][1] - this.radius,
                        straightProgress, result);
                break;
            case 2:
                if (this.direction == 1.0f) {
                    result[0] = this.corners[1][0] + circularY * this.radius;
                    result[1] = this.corners[1][1] - circularX * this.radius;
                } else {
                    result[0] = this.corners[1][0] + circularX * this.radius;
                    result[1] = this.corners[1][1] - circularY * this.radius;
                }
                break;
            case 3:
                lerpInto(this.corners[1][0] + this.radius, this.corners[1][1],
                        this.corners[2][0] + this.radius, this.corners[2][1],
                        straightProgress, result);
                break;
            case 4:
                if (this.direction == 1.0f) {
                    result[0] = this.corners[2][0] + circularX * this.radius;
                    result[1] = this.corners[2][1] + circularY * this.radius;
                } else {
                    result[0] = this.corners[2][0] + circularY * this.radius;
                    result[1] = this.corners[2][1] + circularX * this.radius;
                }
                break;
            case 5:
                lerpInto(this.corners[2][0], this.corners[2][1] + this.radius,
                        this.corners[3][0], this.corners[3][1] + this.radius,
                        straightProgress, result);
                break;
            case 6:
                if (this.direction == 1.0f) {
                    result[0] = this.corners[3][0] - circularY * this.radius;
                    result[1] = this.corners[3][1] + circularX * this.radius;
                } else {
                    result[0] = this.corners[3][0] - circularX * this.radius;
                    result[1] = this.corners[3][1] + circularY * this.radius;
                }
                break;
            case 7:
                lerpInto(this.corners[3][0] - this.radius, this.corners[3][1],
                        this.corners[0][0] - this.radius, this.corners[0][1],
                        straightProgress, result);
                break;
        }

        // Rotates the point about the center with the standard 2D rotation matrix.
        double cosRot = Math.cos(this.rotation);
        double sinRot = Math.sin(this.rotation);
        float offsetX = result[0] - this.centerX;
        float offsetY = result[1] - this.centerY;
        double rotatedX = (double) offsetX * cosRot - (double) offsetY * sinRot + (double) this.centerX;
        double rotatedY = (double) offsetX * sinRot + (double) offsetY * cosRot + (double) this.centerY;

        return new float[]{(float) rotatedX, (float) rotatedY};
    }
}

/*
 * Keeps up to 20 recent position samples in a ring and estimates a two-dimensional velocity from
 * them. head indexes the newest sample. estimate walks backwards from head, collecting samples
 * that are both recent and closely spaced. It then fits x and y separately against sample age with
 * LeastSquares and scales coefficient 1 of each fit by 1000. The result is returned as a
 * VelocityPacking value, which is zero when fewer than three samples qualify.
 */
package app.trajectory;

import graphics.GraphicsKt;
import ui.geometry.Offset;
import velocity.VelocityPacking;

import java.util.ArrayList;
import java.util.List;

public final class SampleRing {

    /**
     * Twenty slots; a null slot ends the backward walk in estimate.
     */
    public final PointAtTime[] samples;

    public int head;
    public long lastTime;

    public SampleRing() {
        samples = new PointAtTime[20];
        Offset.Companion companion = Offset.companion;
        lastTime = Offset.Zero;
    }

    public final long estimate() {
        Estimate estimate;
        List xs = new ArrayList();
        List ys = new ArrayList();
        List weights = new ArrayList();

        // The walk starts at the newest slot. If that slot is empty, the velocity of the empty
        // estimate is returned.
        int current = head;
        PointAtTime newestSample = samples[current];
        if (newestSample == null) {
            estimate = Estimate.EMPTY;
        } else {
            int sampleCount = 0;
            PointAtTime previous = newestSample;
            long newTime;

            // Walk backwards through the ring until the samples get too old or too far apart
            do {
                PointAtTime point = samples[current];
                newTime = newestSample.time;
                if (point == null) {
                    break;
                }
                long pointTime = point.time;
                float timeSinceLastPoint = newTime - pointTime;
                float dtSincePrevious = Math.abs(pointTime - previous.time);
                // A sample ends the walk if it is more than 100 time units older than the newest,
                // or more than 40 apart from the next newer accepted sample. Example: samples at
                // times 100, 90, 80 and 30 give gaps of 0, 10, 10 and 50, so the first three are
                // kept.
                if (timeSinceLastPoint > 100.0F || dtSincePrevious > 40.0F) {
                    break;
                }

                long packedOffset = point.point;
                xs.add(Float.valueOf(Offset.getX(packedOffset)));
                ys.add(Float.valueOf(Offset.getY(packedOffset)));
                // The weights list holds each sample's negated age, which the fits below use as
                // their first argument. Ages 0, 10 and 20 give 0, -10 and -20.
                weights.add(Float.valueOf(-timeSinceLastPoint));
                // Slot 0 wraps to slot 19 so the walk continues around the ring. The cap of 20 in
                // the loop condition keeps a full ring from reaching the newest sample a second
                // time.
                if (current == 0) {
                    current = 20;
                }
                --current;
                ++sampleCount;
                previous = point;
            } while (sampleCount < 20);

            // start is the newest point and end is the oldest accepted one. Their midpoint and the
            // time between the two samples go into the estimate.
            long start = newestSample.point;
            long end = previous.point;
            long startTime = previous.time;
            // With three or more samples, the two fit weights multiply into one confidence value.
            // If LeastSquares throws IllegalArgumentException, the empty estimate is used instead.
            if (sampleCount >= 3) {
                try {
                    Fit xFit = LeastSquares.fit(weights, xs);
                    Fit yFit = LeastSquares.fit(weights, ys);
                    float vx = ((Number) xFit.coefficients.get(1)).floatValue();
                    float vy = ((Number) yFit.coefficients.get(1)).floatValue();
                    int multiply = 1000;
                    estimate = new Estimate(
                            GraphicsKt.packFloats(vx * multiply, multiply * vy),
                            xFit.weight * yFit.weight,
                            newTime - startTime,
                            Offset.midpoint(start, end)
                    );
                } catch (IllegalArgumentException e) {
                    estimate = Estimate.EMPTY;
                }
            } else {
                // With one or two samples, the velocity is zero and the confidence is 1.
                estimate = new Estimate(
                        Offset.Zero,
                        1.0F,
                        newTime - startTime,
                        Offset.midpoint(start, end)
                );
            }
        }

        long velocity = estimate.velocity;

        // The velocity's x and y are unpacked from the Offset form and packed again with
        // VelocityPacking for the caller.
        return VelocityPacking.pack(Offset.getX(velocity), Offset.getY(velocity));
    }
}

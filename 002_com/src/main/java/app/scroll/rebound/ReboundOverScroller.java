/*
 * Animates scrolling on two axes with physics springs, in the manner of Android's OverScroller:
 * ReboundOverScroller holds one AxisScroller per axis and exposes fling, timed scroll, spring-back
 * and read-out calls. Each start method sets the outer state and the shared frame time, then
 * configures that axis's Spring, a final position and an estimated duration. Each
 * computeScrollOffset call then moves every unfinished axis one frame, either by interpolating
 * over a fixed duration or by stepping its spring, and snaps the axis to its final position once
 * it stops. During a fling an axis checks its position against the min/max range and switches to a
 * bounce spring when it leaves it. Spring-backs run as a relay of two springs. Spring
 * configurations, the frame time and the fling thresholds are static, so they are shared by every
 * instance and axis, and several can be overridden by system properties.
 */
package app.scroll.rebound;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.vivo.space.utils.DisplayUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;

import app.sybenix.SybeNixLog;
import springestimate.FlingCurve;
import solver.SplineSolver;
import talvolia.EmptySpringListener;
import talvolia.FrameListener;
import talvolia.Spring;
import talvolia.SpringConfig;
import talvolia.SpringListener;
import talvolia.SpringScheduler;

/**
 * Callers start an animation, call computeScrollOffset once per frame and then read getCurrX and
 * getCurrY; isFinished becomes true only when both axes have finished.
 */
public final class ReboundOverScroller {

    /**
     * One axis of motion. Its mode field selects how updateAnimation moves currentPosition:
     * SCROLL_MODE interpolates over a duration, SPLINE follows a fling spring and watches the
     * range, and BOUNCE and CUBIC follow a spring until it rests. All modes share the single
     * Spring object, so starting any animation reconfigures whatever was running.
     */
    public static final class AxisScroller {
        /**
         * Spring for the bounce after a fling crosses a bound, and for BOUNCE_BACK. Tension and
         * friction default to 120 and 26 unless the matching system property is set; the
         * properties are read once, when the class initialises.
         */
        private static SpringConfig bounceConfig = new SpringConfig(readFloatProperty("test_bounceconfig_tension", 120),
                                                                    readFloatProperty("test_bounceconfig_friction", 26));
        /**
         * Spring that springListener switches in once the bounce velocity changes sign, so the
         * return leg runs on tension 260 and friction 45 by default instead of the bounce values.
         */
        private static SpringConfig bounceEndConfig = new SpringConfig(readFloatProperty("test_bounceendconfig_tension", 260),
            readFloatProperty("test_bounceendconfig_friction", 45));

        /**
         * Spring for WATER_BACK. startSpringback also passes it to the solver to estimate the
         * duration, while the spring itself runs relayConfig1 and then relayConfig2.
         */
        private static SpringConfig cubicConfig =  new SpringConfig(readFloatProperty("test_cubicconfig_tension", 176),
                                                                    readFloatProperty("test_cubicconfig_friction", 26));

        /**
         * Spring for startScrollPositioning. resetScrollConfig overwrites it in place with tension
         * 90 and friction 38, which affects every axis of every instance.
         */
        private static SpringConfig scrollConfig = new SpringConfig(readFloatProperty("test_scroll_config_tension", 15.5f),
                                                                    readFloatProperty("test_scroll_config_friction", 8));
        /**
         * Fling spring with zero tension. setFlingFriction changes its friction for all axes, and
         * the adaptive friction in updateAnimation starts from that value.
         */
        private static SpringConfig flingConfig = new SpringConfig(0, 2);

        // The cubic spring-back is split at these fractions of the distance
        private static float springbackRatioStart = 0.90f;
        /**
         * Example: start 0 and end 100 give rangeStart 90 and rangeEnd 70. The first spring aims
         * at 90 and hands over as soon as the value passes 70.
         */
        private static float springbackRatioEnd = 0.70f;
        // First relay spring of the cubic spring-back
        private static SpringConfig relayConfig1 = new SpringConfig(readFloatProperty("test_cubic_relay_config1_tension", 600),
                                                                    readFloatProperty("test_cubic_relay_config1_friction", 56));
        // Second relay spring of the cubic spring-back
        private static SpringConfig relayConfig2 = new SpringConfig(readFloatProperty("test_cubic_relay_config2_tension", 196),
                                                                    readFloatProperty("test_cubic_relay_config2_friction", 28));
        /**
         * Elapsed-realtime stamp of the hand-over to relayConfig2; it is used only to log how long
         * the second leg took.
         */
        private long relayStartTime = 0;
        /**
         * These two values are used only as the default rest displacement (0.5) and rest speed
         * (10) thresholds for spring-backs and bounces, when no positive threshold was set.
         */
        private static float defaultTension = 0.5f;
        private static float defaultFriction = 10.0f;
        /**
         * Spring for FLING_BACK.
         */
        private static SpringConfig reboundConfig =  new SpringConfig(readFloatProperty("test_scroll_config_tension_rebound", 230),
                                                                      readFloatProperty("test_scroll_config_friction_rebound", 27));

        private final static double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);
        /**
         * Gates the speed-dependent friction in SPLINE updates; finish() clears it and nothing
         * here sets it back.
         */
        private boolean useAdaptiveFriction = true;
        /**
         * Multiplier applied to every start velocity before the int cast; at 1.0 a velocity of
         * 1234 stays 1234.
         */
        private static double timeScale = 1.0;

        /**
         * Bounce listener. When the spring's velocity sign differs from lastVelocity, it switches
         * the spring to bounceEndConfig and restarts it. It acts only while it is activeListener.
         */
        private SpringListener springListener;

        /**
         * The only listener that may act on spring updates; null while no listener should act.
         */
        private SpringListener activeListener;

        /**
         * Mode for startScroll: the position follows the decelerator over a fixed duration and the
         * spring is not advanced.
         */
        private static final int SCROLL_MODE = 4;

        private int mode;
        private static final int SPLINE = 0;
        private static final int CUBIC = 1;
        private static final int BOUNCE = 3;

        private int startPosition;

        private boolean finished;

        private int duration;

        private int endPosition;
        private float velocity;
        /**
         * Latest spring velocity; fling() reads it to decide whether to boost the next fling.
         */
        private float currVelocity;

        // Initial position
        private int currentPosition;
        /**
         * The one spring that every mode steps. Listeners added over time stay on it and check
         * activeListener to decide whether they may act.
         */
        private Spring spring;
        private long startTime;

        // Final position
        private int finalPosition;

        /**
         * Overshoot allowed past a bound before a bounce is forced back to the limit. It is 1000
         * until startFling sets 0, or startScrollPositioning or an edge bounce sets it to their
         * own value.
         */
        private int overRange = 1000;
        /**
         * Fling bounds checked on each SPLINE update. They start as 0 to Integer.MAX_VALUE and are
         * replaced only when a fling or scroll positioning starts inside its range.
         */
        private int flingMaxRange;
        private int flingMinRange;

        private SplineSolver splineSolver;
        private FlingCurve flingCurve;
        /**
         * Signed distance estimated for the latest fling, or the last value computed by
         * computeSplineDistance.
         */
        private int splineDistance;
        private DecelerateInterpolator decelerator;

        /**
         * Zero or negative means each start method uses its own default; only positive values are
         * applied.
         */
        private int restDisplacementThreshold = -1;
        private int restVelocityThreshold = -1;

        private int rangeStart;
        private int rangeEnd;

        /**
         * Speed at or below which SPLINE updates raise the fling friction.
         */
        private double tensionThreshold = 2000;
        /**
         * Scratch config for the adaptive friction; its tension stays 0 and only its friction is
         * rewritten on each update.
         */
        private SpringConfig frictionConfig = new SpringConfig(0, 2);
        /**
         * Velocity seen when the bounce started or when it last reversed; springListener compares
         * signs against it.
         */
        private float lastVelocity;
        /**
         * True during scroll positioning, which turns off the adaptive friction; startFling clears
         * it.
         */
        private boolean mFlingFinished = false;
        /**
         * Last frame step in ms; it is kept when a newly measured step comes out negative.
         */
        private long deltaTime = 0;
        private long lastUpdateTime = 0;
        /**
         * When true, steps close to frameDelta are snapped to it.
         */
        private boolean smoothEnabled = true;

        /**
         * Starts finished, in SPLINE mode, with an unbounded fling range, so the axis counts as
         * finished until an animation is started.
         */
        AxisScroller(Context context) {
            ViewConfiguration.getScrollFriction();
            mode = SPLINE;
            smoothEnabled = true;
            flingMaxRange = Integer.MAX_VALUE;
            flingMinRange = 0;
            splineSolver = new SplineSolver(context);
            flingCurve = new FlingCurve();
            decelerator = new DecelerateInterpolator();
            finished = true;
            springListener = new EmptySpringListener() {
                @Override
                public void onSpringUpdated(Spring spring) {
                    currVelocity = (float) spring.getVelocity();
                    // Inside this anonymous class, this is the listener itself, so it fires only
                    // after notifyEdgeReached or BOUNCE_BACK stored it as activeListener. The sign
                    // test catches the moment the bounce turns around, for example lastVelocity
                    // -3000 and now +40.
                    if (activeListener == this && Math.signum(currVelocity) != Math.signum(lastVelocity)) {
                        AxisScroller.this.spring.setSpringConfig(bounceEndConfig);
                        SybeNixLog.verbose(TAG, "When velocity begin reverse.");
                        // Recording the new sign makes the switch happen once per reversal rather
                        // than on every update.
                        lastVelocity = currVelocity;
                        AxisScroller.this.spring.start();
                    }
                }
            };

            spring = new Spring();
            spring.init(context);

            float density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * flingConfig is static, so this friction applies to both axes of every instance.
         */
        static final void setFlingFriction(float flingFriction) {
            flingConfig.friction = flingFriction;
        }

        static final void resetScrollConfig() {
            scrollConfig.tension = 90f;
            scrollConfig.friction = 38f;
        }

        /**
         * Spring-back in two legs on one spring. relayConfig1 runs from start toward rangeStart
         * with overshoot clamped, and the listener below retargets to end with relayConfig2 once
         * the value passes rangeEnd. The solver models a single cubicConfig spring over the whole
         * distance and only supplies duration.
         */
        private void startSpringback(int start, int end, int velocity) {
            SybeNixLog.info(TAG, "startSpringback Cubic back");
            float r1 = springbackRatioStart;
            float r2 = springbackRatioEnd;

            // The int cast truncates toward zero: start 0 and end -55 give rangeStart -49 and
            // rangeEnd -38.
            rangeStart = (int) (r1 * (end - start)) + start;
            rangeEnd = (int) (r2 * (end - start)) + start;
            endPosition = end;

            // Marks the axis as running before the spring is touched; startBounce relies on this
            // to return true.
            finished = false;
            this.velocity = velocity;
            currVelocity = velocity;

            mode = CUBIC;
            startPosition = start;
            currentPosition = start;
            finalPosition = end;
            startTime = getCurrentAnimationTime();

            Spring spring1 = spring;
            SpringConfig config1 = relayConfig1;
            spring1.setSpringConfig(config1);
            SybeNixLog.info(TAG, "startSpringback startRelay1, friction = " + config1.friction + ", tension = " + config1.tension);
            spring1.setCurrentValue(start);
            int velo = (int) (velocity * timeScale);
            spring1.setVelocity(velo);
            spring1.setOvershootClamping(true);
            // A positive caller threshold wins; otherwise 0.5 and 10 apply.
            spring1.setRestDisplacementThreshold(restDisplacementThreshold > 0 ? restDisplacementThreshold : defaultTension);
            spring1.setRestSpeedThreshold(restVelocityThreshold > 0 ? restVelocityThreshold : defaultFriction);
            spring1.setEndValue(rangeStart);
            spring1.start();
            // Replacing activeListener stops any earlier relay or bounce listener still attached
            // to the spring from reacting, since each one checks that it is the active one.
            activeListener = new EmptySpringListener() {
                @Override
                public void onSpringUpdated(Spring spring) {
                    int value = (int) Math.round(spring.getCurrentValue());
                    // Hand over to the second relay spring once past the split point
                    if (activeListener == this && ((start > end && value < rangeEnd)
                        || (start < end && value > rangeEnd))) {
                        AxisScroller.this.spring.setSpringConfig(relayConfig2);
                        AxisScroller.this.spring.setEndValue(endPosition);
                        AxisScroller.this.spring.start();
                        SybeNixLog.info(TAG, "startSpringback startRelay2, friction = " + relayConfig2.friction + ", tension = " + relayConfig2.tension);
                        relayStartTime = SystemClock.elapsedRealtime();
                    }
                }
            };
            spring1.addListener(activeListener);

            // Only the duration is taken from the solver, computed from start, end and the scaled
            // velocity.
            splineSolver.setup(start, end, velo, cubicConfig,
                restDisplacementThreshold > 0 ? restDisplacementThreshold : defaultTension,
                restVelocityThreshold > 0 ? restVelocityThreshold : defaultFriction);

            duration = (int) splineSolver.getDuration();
        }

        /**
         * Fills splineDistance for a velocity, using the fling friction and a fixed minimum
         * velocity of 25. With zero velocity the previous splineDistance is kept.
         */
        protected final void computeSplineDistance(int velocity) {
            flingCurve.setup(velocity, 25, (float) flingConfig.friction);
            if (velocity != 0) {
                flingCurve.getDuration();
                splineDistance = (int) flingCurve.getSplineDistance();
            }
        }

        /**
         * Turns a fling that crossed a bound into a BOUNCE toward end. The bounce starts at start
         * and keeps the spring's current velocity. In CUBIC or BOUNCE mode the call changes
         * nothing.
         */
        final void notifyEdgeReached(int start, int end, int over) {
            SybeNixLog.verbose(TAG, "start notify edge reached. mState=" + mode + "");

            switch (mode) {
            case SPLINE:
                overRange = over;
                float currentVelocity = (float) spring.getVelocity();

                SpringConfig springConfig = bounceConfig;
                SybeNixLog.info(TAG, "notifyEdgeReached, start bounce, tension = " + springConfig.tension + ", friction = " + springConfig.friction);
                lastVelocity = currentVelocity;
                Spring spring = this.spring;
                spring.setSpringConfig(springConfig);

                mode = BOUNCE;
                startPosition = start;
                startTime = getCurrentAnimationTime();

                spring.setCurrentValue(start);
                spring.setVelocity(currentVelocity);
                spring.setOvershootClamping(true);
                spring.start();
                // Storing springListener as active before the spring updates lets it react to the
                // first reversal of this bounce.
                activeListener = springListener;
                spring.addListener((EmptySpringListener) springListener);
                spring.setRestDisplacementThreshold(defaultTension);
                spring.setRestSpeedThreshold(defaultFriction);
                spring.setEndValue(end);
                finalPosition = end;
                break;
            // In scroll mode the axis is simply stopped at 0, with no animation.
            case SCROLL_MODE:
                currentPosition = 0;
                finalPosition = 0;
                finished = true;
                break;
            }
        }

        /**
         * Moves only the target; currentPosition and the spring are unchanged.
         */
        final void setFinalPosition(int position) {
            finalPosition = position;
            finished = false;
        }

        /**
         * Only turns off adaptive fling friction; the animation keeps running and finished is not
         * set.
         */
        public final void finish() {
            useAdaptiveFriction = false;
        }

        final void setRestDisplacementThreshold(int restDisplacementThreshold) {
            this.restDisplacementThreshold = restDisplacementThreshold;
        }

        final void setRestVelocityThreshold(int restVelocityThreshold) {
            this.restVelocityThreshold = restVelocityThreshold;
        }

        /**
         * Always starts a zero-velocity cubic spring-back from start to end, even when the two are
         * equal, so it always returns true.
         */
        final boolean startBounce(int start, int end) {
            finished = true;
            finalPosition = start;
            startPosition = start;
            velocity = 0;
            startSpringback(start, end, 0);
            return !finished;
        }

        /**
         * Springs back to min or max only when start lies outside them. Inside the range nothing
         * starts, finished stays true and false is returned. Example: start -40 with min 0 runs a
         * spring-back from -40 to 0.
         */
        final boolean startBounceWithin(int start, int min, int max) {
            finished = true;
            finalPosition = start;
            startPosition = start;
            velocity = 0;
            duration = 0;

            if (start < min) {
                startSpringback(start, min, 0);
            } else if (start > max) {
                startSpringback(start, max, 0);
            }

            return !finished;
        }

        /**
         * The mode parameter shadows the field. The switch reads the requested back type, while
         * this.mode is set to CUBIC, so updateAnimation steps all of these types without range
         * checks. An unknown type changes only the positions, the velocity and the duration.
         */
        final boolean startAnimation(int start, int end, int velocity, int mode) {
            finalPosition = start;
            startPosition = start;
            AxisScroller.this.velocity = velocity;
            duration = 0;

            SplineSolver splineSolver = this.splineSolver;
            double timeScale = AxisScroller.timeScale;
            final Spring spring = this.spring;

            switch (mode) {
            case CUBIC_BACK:
                startSpringback(start, end, velocity);
                break;
            // BOUNCE_BACK: one spring on bounceConfig aimed at end, with springListener active so
            // that a velocity reversal switches it to bounceEndConfig.
            case BOUNCE_BACK:
                double tension = bounceConfig.tension;
                double friction = bounceConfig.friction;
                SpringConfig endConfig = bounceEndConfig;
                double endTension = endConfig.tension;
                double endFriction = endConfig.friction;
                SybeNixLog.info(TAG, "start bound back , tension=" + tension + " , friction=" + friction + " , endtension=" + endTension + " , endfriction=" + endFriction);
                finished = false;
                float vel = velocity;
                this.velocity = vel;
                currVelocity = vel;
                this.mode = CUBIC;
                float pos = start;
                startPosition = start;
                this.currentPosition = start;
                this.finalPosition = end;
                startTime = getCurrentAnimationTime();

                spring.setSpringConfig(bounceConfig);
                spring.setCurrentValue(start);

                int velo = (int) (velocity * timeScale);
                spring.setVelocity(velo);
                spring.setOvershootClamping(true);
                spring.setRestDisplacementThreshold( restDisplacementThreshold > 0 ? restDisplacementThreshold : defaultTension);
                spring.setRestSpeedThreshold( restVelocityThreshold > 0 ? restVelocityThreshold : defaultFriction);
                spring.setEndValue(end);

                spring.start();

                activeListener = springListener;
                spring.addListener((EmptySpringListener) springListener);

                splineSolver.setup(pos, end, velo, bounceConfig,
                    (restDisplacementThreshold > 0 ? restDisplacementThreshold : defaultTension),
                    (restVelocityThreshold > 0 ? restVelocityThreshold : defaultFriction));

                duration = (int) splineSolver.getDuration();

                break;
            // WATER_BACK: a single cubicConfig spring with activeListener cleared, so no attached
            // listener reacts. Rest thresholds default to 5 and 25 here instead of 0.5 and 10.
            case WATER_BACK:
                SybeNixLog.verbose(TAG, "start water back");
                activeListener = null;
                finished = false;
                float waterVelocity = velocity;
                this.velocity = waterVelocity;
                currVelocity = waterVelocity;
                this.mode = CUBIC;
                float waterStart = start;
                startPosition = start;
                this.currentPosition = start;
                this.finalPosition = end;
                startTime = getCurrentAnimationTime();

                Spring waterSpring = spring;
                waterSpring.setSpringConfig(cubicConfig);
                SybeNixLog.verbose(TAG, "mCubicConfig:" + cubicConfig.tension + " / " + cubicConfig.friction);

                waterSpring.setCurrentValue(start);

                int waterScaledVelocity = (int) (velocity * timeScale);
                waterSpring.setVelocity(waterScaledVelocity);
                waterSpring.setOvershootClamping(true);
                waterSpring.setRestDisplacementThreshold(restDisplacementThreshold > 0 ? restDisplacementThreshold : 5);
                waterSpring.setRestSpeedThreshold(restVelocityThreshold > 0 ? restVelocityThreshold : 25);
                waterSpring.setEndValue(end);

                splineSolver.setup(waterStart, end,
                    waterScaledVelocity,
                    cubicConfig,
                    (restDisplacementThreshold > 0 ? restDisplacementThreshold : 5),
                    (restVelocityThreshold > 0 ? restVelocityThreshold : 25));

                duration = (int) splineSolver.getDuration();

                break;
            // FLING_BACK: like WATER_BACK, but with reboundConfig and a start time taken straight
            // from SystemClock.uptimeMillis.
            case FLING_BACK:
                SybeNixLog.verbose(TAG, "start flingSnap back");
                activeListener = null;
                finished = false;
                float snapVelocity = velocity;
                this.velocity = snapVelocity;
                currVelocity = snapVelocity;
                this.mode = CUBIC;
                float snapStart = start;
                startPosition = start;
                this.currentPosition = start;
                this.finalPosition = end;
                startTime = SystemClock.uptimeMillis();

                Spring snapSpring = spring;
                SpringConfig config = reboundConfig;
                snapSpring.setSpringConfig(config);
                SybeNixLog.verbose(TAG, "mCubicConfig:" + config.tension + " / " + config.friction);

                snapSpring.setCurrentValue(start);

                int snapScaledVelocity = (int) (velocity * timeScale);
                snapSpring.setVelocity(snapScaledVelocity);
                snapSpring.setOvershootClamping(true);
                snapSpring.setRestDisplacementThreshold(restDisplacementThreshold > 0 ? restDisplacementThreshold : 5);
                snapSpring.setRestSpeedThreshold((restVelocityThreshold > 0 ? restVelocityThreshold : 25));
                snapSpring.setEndValue(end);

                this.splineSolver.setup(snapStart, end,
                    snapScaledVelocity,
                    config,
                    (restDisplacementThreshold > 0 ? restDisplacementThreshold : 5),
                    (restVelocityThreshold > 0 ? restVelocityThreshold : 25));

                duration = (int) splineSolver.getDuration();
                break;
            }

            return !finished;
        }

        /**
         * Timed scroll with no spring; updateAnimation or computeScrollOffset interpolate from
         * start to start + distance over duration ms.
         */
        final void startScrollAnimation(int start, int distance, int duration) {
            finished = false;
            startPosition = start;
            finalPosition = start + distance;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = duration;
            velocity = 0;
            mode = SCROLL_MODE;
        }

        /**
         * Advances one frame and returns whether the axis is still moving; false tells the caller
         * to call finishSpring. Scroll mode uses the elapsed time directly, and every other mode
         * steps the spring by the frame delta.
         */
        final boolean updateAnimation() {
            long time = getCurrentAnimationTime();
            long elapsedTime = time - startTime;

            if (mode == SCROLL_MODE) {
                // A duration of 0 goes straight to finishSpring.
                if (elapsedTime < duration) {
                    float q = (float) (elapsedTime) / duration;
                    float response = decelerator.getInterpolation(q);

                    if (!finished) {
                        interpolatePosition(response);
                    }
                    return true;
                } else {
                    finishSpring();
                    return false;
                }
            }

            // The step is elapsedTime minus lastUpdateTime. A negative value, as when a new start
            // time makes the elapsed time small again, reuses the previous step.
            long l = elapsedTime - lastUpdateTime;
            deltaTime = l < 0 ? deltaTime : l;
            lastUpdateTime = elapsedTime;

            // Snap the step to the frame time when it is close to it
            if (smoothEnabled) {
                // Example: with frameDelta 16, a step of 9 to 24 ms becomes 16, while a step of 8
                // or 25 ms is kept and logged.
                if (deltaTime > 0 && frameDelta > 0 && deltaTime <= 1.5 * frameDelta && deltaTime > frameDelta * 0.5) {
                    deltaTime = frameDelta;
                } else {
                    SybeNixLog.info(TAG, "update, disable smooth deltatime = " + deltaTime + " mState = " + this.mode);
                }
            }
            // The spring is stepped in seconds, so a 16 ms step advances it by 0.016.
            double deltaSeconds = deltaTime / 1_000d;
            spring.advance(deltaSeconds);
            currVelocity = (float) spring.getVelocity();
            velocity = currVelocity;
            SybeNixLog.verbose(TAG_BOUND, "UPDATE : mVelocity=" + velocity);

            switch (this.mode) {
            case CUBIC:
                // currentPosition is set to 0 when the spring rests; computeScrollOffset then
                // calls finishSpring, which replaces it with finalPosition.
                currentPosition = (int) Math.round(spring.getCurrentValue());
                SybeNixLog.verbose(TAG_BOUND, "CUBIC : mCurrentPosition=" + currentPosition);
                if (spring.isAtRest()) {
                    long costms = SystemClock.elapsedRealtime() - relayStartTime;
                    SybeNixLog.verbose(TAG, "case CUBIC : spring is reset. deltaTime:" + costms);
                    currentPosition = 0;
                    if (!spring.isAtRest()) {
                        spring.setAtRest();
                    }
                    return false;
                }
                return true;
            case BOUNCE:
                currentPosition = (int) Math.round(spring.getCurrentValue());
                SybeNixLog.verbose(TAG_BOUND, "BOUNCE : mCurrentPosition=" + currentPosition);
                SybeNixLog.verbose(TAG, "overScrollBy, mCurrentPosition = " + currentPosition + ", mOver = " + overRange + ", mFlingMaxRange = " + flingMaxRange);
                // A bounce that overshoots beyond overRange is stopped and restarted as a
                // spring-back from the limit. Example: min 0, over 200 and position -250 become
                // -200, which springs back to 0 and switches the axis to CUBIC.
                if (currentPosition > (flingMaxRange + overRange) || currentPosition < (flingMinRange - overRange)) {
                    SybeNixLog.error(TAG, "case BOUNCE : current position is too over, rest current spring");
                    if (!spring.isAtRest()) {
                        spring.setAtRest();
                    }
                    // reset
                    if (currentPosition < flingMinRange) {
                        int bound = flingMinRange - overRange;
                        finalPosition = currentPosition = bound;
                        int min = flingMinRange;
                        int max = flingMaxRange;
                        startBounceWithin(bound, min, max);
                    } else if (currentPosition > flingMaxRange) {
                        finalPosition = currentPosition = flingMaxRange + overRange;
                        startBounceWithin(flingMaxRange + overRange, flingMinRange, flingMaxRange);
                    }
                }
                if (spring.isAtRest()) {
                    SybeNixLog.verbose(TAG, "case BOUNCE : spring is reset");
                    currentPosition = 0;
                    if (!spring.isAtRest()) {
                        spring.setAtRest();
                    }
                    return false;
                }
                return true;
            case SPLINE:
                // Worked numbers for the formula below: with fling friction 2, speed 1000 gives 2
                // + 1000 * 0.0006 = 2.6, speed 0 gives 3.2, and speed 2000 leaves the base value.
                if (useAdaptiveFriction && !mFlingFinished) {
                    double velocityValue = spring.getSpeed();
                    if (Math.abs(velocityValue) <= tensionThreshold) {
                        double lnV = Math.abs(velocityValue);
                        // Raise the friction as the spring slows down
                        float frictionValue = (float) ((lnV - tensionThreshold) * -0.0006 + flingConfig.friction);
                        frictionConfig.friction = frictionValue;
                        spring.setSpringConfig(frictionConfig);
                    }
                }
                currentPosition = (int) Math.round(spring.getCurrentValue());
                // Below the range always triggers the edge; above it only while velocity is
                // nonzero. A position more than overRange past either bound is pulled back to that
                // limit before the bounce starts. After startFling, overRange is 0, so a fling that
                // passes min or max bounces from that bound itself.
                if (mode == SPLINE
                    && (currentPosition < flingMinRange
                    || (currentPosition > flingMaxRange && velocity != 0))) {
                    SybeNixLog.verbose(TAG, "over fling need to spring back");
                    SybeNixLog.verbose(TAG, "mOverflingMinRange=" + flingMinRange + " , mOverflingMaxRange=" + flingMaxRange + " , mCurrentPosition=" + currentPosition + " , mOver=" + overRange);
                    if (currentPosition < flingMinRange) {
                        if (currentPosition < flingMinRange - overRange) {
                            notifyEdgeReached(flingMinRange - overRange, flingMinRange, overRange);
                        } else {
                            notifyEdgeReached(currentPosition, flingMinRange, overRange);
                        }
                    }
                    if (currentPosition > flingMaxRange) {
                        if (currentPosition > flingMaxRange + overRange) {
                            notifyEdgeReached(flingMaxRange + overRange, flingMaxRange, overRange);
                        } else {
                            notifyEdgeReached(currentPosition, flingMaxRange, overRange);
                        }
                    }

                } else if (spring.isAtRest()) {
                    finalPosition = currentPosition;
                }
                break;
            default:
                return true;
            }

            SybeNixLog.verbose(TAG_BOUND, "SPLINE : mCurrentPosition=" + currentPosition);

            // SPLINE and a newly started bounce report motion until the spring rests.
            return !spring.isAtRest();
        }

        /**
         * Linear blend of the start and final positions by progress, rounded: start 100, final 300
         * and progress 0.25 give 150.
         */
        final void interpolatePosition(float progress) {
            int currentPosition = startPosition;
            this.currentPosition = currentPosition + Math.round((finalPosition - startPosition) * progress);
        }

        /**
         * Snaps to finalPosition, marks the axis finished and puts the spring at rest; used at the
         * end of every animation and by abortAnimation.
         */
        final void finishSpring() {
            currentPosition = finalPosition;
            finished = true;
            spring.setAtRest();
        }

        /**
         * Starts a SPLINE fling. A start outside min to max becomes a spring-back to the violated
         * bound instead. Otherwise the fling curve estimates the duration and a final position
         * clamped to the range, and the spring starts from start with flingConfig.
         */
        final void startFling(int start, int velocity, int min, int max) {
            SybeNixLog.info(TAG, "start fling");
            int velo = (int) (velocity * timeScale);
            overRange = 0;
            activeListener = null;
            finished = false;
            float velo2 = velo;
            AxisScroller.this.velocity = velo2;
            currVelocity = velo2;
            duration = 0;
            startPosition = start;
            currentPosition = start;
            if (start > max || start < min) {
                startSpringback(start, start > max ? max : min, velo);
                return;
            }
            flingMaxRange = max;
            flingMinRange = min;
            mode = SPLINE;
            // Minimum velocity for the curve estimate: the caller's rest speed threshold if
            // positive, else 25.
            float minVel = restVelocityThreshold > 0 ? restVelocityThreshold : 25;
            flingCurve.setup(velo2, minVel, (float) flingConfig.friction);
            SybeNixLog.verbose(TAG, "fling mFlingConfig==================");
            double estimatedDistance;

            if (velo != 0) {
                duration = (int) (flingCurve.getDuration());
                estimatedDistance = Math.abs(flingCurve.getDistance());
                SybeNixLog.verbose(TAG, "EstimatedDuration=" + duration + " , EstimatedDistance=" + estimatedDistance);
            } else {
                estimatedDistance = 0.0f;
            }
            // The curve's distance is taken as absolute and given the velocity's sign. Example:
            // start 100, a positive velocity and distance 900 with max 500 give finalPosition 500
            // after the clamp.
            estimatedDistance = Math.signum(velo2) * estimatedDistance;
            splineDistance = (int) estimatedDistance;
            finalPosition = start + (int) estimatedDistance;

            if (finalPosition < min) {
                finalPosition = min;
            }
            if (finalPosition > max) {
                finalPosition = max;
            }

            startTime = getCurrentAnimationTime();

            Spring spring = this.spring;
            spring.setCurrentValue(start);
            spring.setVelocity(velo);
            spring.setSpringConfig(flingConfig);
            spring.start();
            spring.setOvershootClamping(true);
            spring.setRestSpeedThreshold(restVelocityThreshold > 0 ? restVelocityThreshold : ReboundOverScroller.THRESHOLD_FLING_REST_VELOCITY);
            spring.setRestDisplacementThreshold(restDisplacementThreshold > 0 ? restDisplacementThreshold : ReboundOverScroller.THRESHOLD_FLING_DISPLACEMENT);
            SybeNixLog.verbose(TAG, "sRestThresholdVelocity=" + THRESHOLD_FLING_REST_VELOCITY + " , mRestDisplacementThreshold=" + restDisplacementThreshold);
            // The end value is max unless start is already at max, in which case it is min.
            double endPosition = start < max ? (double) max : min;
            spring.setEndValue(endPosition);
            mFlingFinished = false;
        }

        /**
         * Moves the spring toward end with scrollConfig and overshoot allowed. The target lies
         * just past end by the displacement threshold (default 1) in the direction of travel:
         * start 0 and end 300 give 301, start 300 and end 0 give -1. A start outside min to max
         * becomes a spring-back and leaves the fling range unchanged.
         */
        final boolean startScrollPositioning(int start, int end, int velocity, int min, int max, int over) {
            SybeNixLog.verbose(TAG, "start scrolling positioning, start = " + start + ", end = " + end + "");

            overRange = over;
            activeListener = null;
            finished = false;
            AxisScroller.this.velocity = velocity;
            currVelocity = velocity;
            duration = 0;

            startPosition = start;
            currentPosition = start;
            finalPosition = start > end ? (end - (restDisplacementThreshold > 0 ? restDisplacementThreshold : 1)) : (end + (restDisplacementThreshold > 0 ? restDisplacementThreshold : 1));

            if (start > max || start < min) {
                startSpringback(start, start > max ? max : min, velocity);
                return !finished;
            }

            flingMaxRange = max;
            flingMinRange = min;

            SpringConfig springConfig = scrollConfig;
            SybeNixLog.info(TAG, "scrollingPositioning, tension = " + springConfig.tension + ", friction = " + springConfig.friction + ", end = " + finalPosition + "");
            mode = SPLINE;
            startTime = getCurrentAnimationTime();

            Spring spring = this.spring;

            spring.setSpringConfig(springConfig);
            spring.setCurrentValue(start);
            int velo = (int) (velocity * timeScale);
            spring.setOvershootClamping(false);
            spring.setRestSpeedThreshold(restVelocityThreshold > 0 ? restVelocityThreshold : 25);
            spring.setRestDisplacementThreshold(restDisplacementThreshold > 0 ? restDisplacementThreshold : 1);
            spring.setVelocity(velo);
            spring.setEndValue(finalPosition);

            splineSolver.setup(start, finalPosition, (int) velo, scrollConfig,
                restDisplacementThreshold > 0 ? restDisplacementThreshold : 1,
                restVelocityThreshold > 0 ? restVelocityThreshold : 25);
            duration = (int) splineSolver.getDuration();
            // Marks the run as positioning, so SPLINE updates keep scrollConfig instead of
            // applying adaptive friction.
            mFlingFinished = true;

            return !finished;
        }

    }

    private static final String TAG = "ReboundOverScroller";
    private static final String TAG_BOUND = "test_log >>";

    /**
     * Horizontal and vertical axes, each with its own spring, solver and fling curve.
     */
    private final AxisScroller scrollerX;
    private final AxisScroller scrollerY;
    /**
     * SPLINE for startScroll and SPLINEOVERSCROLL for every spring-driven start; it selects how
     * computeScrollOffset advances the axes.
     */
    private int state;
    private final static int THRESHOLD_FLING_REST_VELOCITY = 25;
    /**
     * Overwritten from system properties on every construction.
     */
    private static int THRESHOLD_FLING_VELOCITY = 24000;
    private static int THRESHOLD_FLING_VELOCITY_FLYWHEEL = 30000;
    private static final int THRESHOLD_FLING_DISPLACEMENT = 5;
    private Context context;

    private long lastFlingTime = 0;
    private static final int MAX_WHEEL_FLING_INTERVAL = 700; // Flings further apart than this reset the flywheel count
    /**
     * Consecutive boosted flings per axis; 1 means there is no streak.
     */
    private int flywheelCountX = 1;
    private int flywheelCountY = 1;

    private final boolean flywheelEnabled;
    /**
     * Frame time in ms, shared by all instances; each spring-driven start recomputes it from the
     * display refresh rate.
     */
    private static int frameDelta = 16;
    private static final String SYS_THRESHOLD_FLING_VELOCITY = "persist.debug.threshold_fling_velocity";
    private static final String SYS_THRESHOLD_FLING_VELOCITY_FLYWHEEL = "persist.debug.threshold_fling_velocity_flywheel";

    /**
     * Frame scheduler created lazily by setListener; stop() clears its callbacks.
     */
    private SpringScheduler springLooper;
    private FrameListener springCallback;
    private Interpolator interpolator;

    /**
     * Retargets only the vertical axis.
     */
    @Deprecated
    public final void setFinalPosition(int newPosition) {
        scrollerY.setFinalPosition(newPosition);
    }

    /**
     * Both calls write the same static flingConfig, so the friction is shared by every instance.
     */
    public final void setFriction(float friction) {
        scrollerX.setFlingFriction(friction);
        scrollerY.setFlingFriction(friction);
    }

    /**
     * null restores the default viscous-fluid curve that computeScrollOffset uses in SPLINE state.
     */
    public final void setInterpolator(PathInterpolator pathInterpolator) {
        if (pathInterpolator == null) {
            interpolator = (Interpolator) new ViscousFluidInterpolator();
        } else {
            interpolator = (Interpolator) pathInterpolator;
        }
    }

    /**
     * Only disables adaptive fling friction on both axes; it does not stop them.
     */
    public final void finish() {
        scrollerX.finish();
        scrollerY.finish();
    }

    public final void setRestDisplacementThreshold(int restDisplacementThreshold) {
        scrollerX.setRestDisplacementThreshold(restDisplacementThreshold);
        scrollerY.setRestDisplacementThreshold(restDisplacementThreshold);
        SybeNixLog.verbose(TAG, "mRestDisplacementThreshold = " + restDisplacementThreshold);
    }

    /**
     * Negative values are made positive, so -30 becomes 30; 0 makes the axes fall back to their
     * defaults, since only positive values are applied.
     */
    public final void setRestVelocityThreshold(int restVelocityThreshold) {
        if (restVelocityThreshold < 0) {
            restVelocityThreshold = Math.abs(restVelocityThreshold);
        }
        scrollerX.setRestVelocityThreshold(restVelocityThreshold);
        scrollerY.setRestVelocityThreshold(restVelocityThreshold);
        SybeNixLog.verbose(TAG, "mRestVelocityThreshold = " + restVelocityThreshold);
    }

    /**
     * Writes the shared static scrollConfig, which affects all instances.
     */
    public final void resetScrollConfigs() {
        scrollerX.resetScrollConfig();
        scrollerY.resetScrollConfig();
    }

    /**
     * Each spring-driven start switches to SPLINEOVERSCROLL and refreshes frameDelta before
     * starting the axis, so computeScrollOffset steps the spring with the current frame time.
     */
    public final void startBounceBackX(int start, int end, int velocity) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerX.startAnimation(start, end, velocity, BOUNCE_BACK);
    }

    public final void startBounceBackY(int start, int end, int velocity) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerY.startAnimation(start, end, velocity, BOUNCE_BACK);
    }

    public final void startSpringbackX(int start, int end) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerX.startAnimation(start, end, 0, CUBIC_BACK);
    }

    /**
     * Uses startBounce rather than startAnimation, but both paths run a zero-velocity
     * startSpringback.
     */
    public final void startSpringbackY(int start, int end) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerY.startBounce(start, end);
    }

    public final void startCubicBackY(int start, int end, int velocity) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerY.startAnimation(start, end, velocity, CUBIC_BACK);
    }

    public final void startWaterBackX(int start, int end, int velocity) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerX.startAnimation(start, end, velocity, WATER_BACK);
    }

    public final void startWaterBackY(int start, int end, int velocity) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        scrollerY.startAnimation(start, end, velocity, WATER_BACK);
    }

    /**
     * Returns false without animating when start is already between min and max.
     */
    public final boolean startBoundedFlingY(int start, int min, int max) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        return scrollerY.startBounceWithin(start, min, max);
    }

    /**
     * Soft reference to the caller's listener, so it can be reclaimed under memory pressure; lock
     * guards clearing it in stop().
     */
    SoftReference<ReboundListener> listenerRef;
    final Object lock = new Object();

    /**
     * A null listener keeps the previous reference. Every call registers a new ReboundCallback on
     * the lazily created scheduler, and stop() clears them all.
     */
    public final void setListener(ReboundListener listener) {
        if (listener != null) {
            listenerRef = new SoftReference<>(listener);
        }

        if (springLooper == null) {
            springLooper = SpringScheduler.create();
        }
        ReboundCallback callback = new ReboundCallback(this);
        springCallback = callback;
        springLooper.addCallback(callback);
    }

    /**
     * Timed scroll on both axes; in computeScrollOffset the X axis's start time and duration drive
     * both axes.
     */
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        state = SPLINE;
        scrollerX.startScrollAnimation(startX, dx, duration);
        scrollerY.startScrollAnimation(startY, dy, duration);
    }

    /**
     * Snaps both axes to their final positions, then drops the listener and the scheduler
     * callbacks.
     */
    public final void abortAnimation() {
        scrollerX.finishSpring();
        scrollerY.finishSpring();
        this.stop();
    }

    /**
     * Clears the listener under lock, then the scheduler callbacks; the axes are left as they are.
     */
    public final void stop() {
        synchronized (lock) {
            if (listenerRef != null) {
                listenerRef.clear();
                listenerRef = null;
            }
        }

        if (springLooper != null) {
            SybeNixLog.verbose(TAG, "cancel and removeAllListeners");
            springLooper.clearCallbacks();
            if (springCallback != null) {
                springCallback = null;
            }
        }
    }

    /**
     * Returns false only once both axes are finished. Otherwise it advances them one frame and
     * returns true, even on the frame that finishes them.
     */
    public final boolean computeScrollOffset() {
        SybeNixLog.verbose(TAG_BOUND,"computeScrollOffset");
        if (isFinished()) {
            return false;
        }

        AxisScroller yRef;
        AxisScroller xRef;

        switch (state) {
        case SPLINE:
            long time = AnimationUtils.currentAnimationTimeMillis();
            long elapsedTime = time - scrollerX.startTime;
            int duration = scrollerX.duration;
            // Example: duration 300 with 150 ms elapsed feeds 0.5 to the interpolator, and its
            // output moves both axes.
            if (elapsedTime < duration) {
                float q = (float) (elapsedTime) / duration;
                float x = interpolator.getInterpolation(q);
                xRef = scrollerX;
                if (!xRef.finished) {
                    xRef.interpolatePosition(x);
                }
                yRef = scrollerY;
                if (!yRef.finished) {
                    yRef.interpolatePosition(x);
                }
            } else {
                // Past the duration both axes snap to their final positions and the listener is
                // dropped.
                this.abortAnimation();
            }
            break;
        case SPLINEOVERSCROLL:
            xRef = scrollerX;
            if (!xRef.finished) {
                // A false result means the motion ended; finishSpring then writes finalPosition
                // over the 0 that updateAnimation may have left.
                if (!xRef.updateAnimation()) {
                    xRef.finishSpring();
                }
            }
            yRef = scrollerY;
            if (!yRef.finished) {
                if (!yRef.updateAnimation()) {
                    yRef.finishSpring();
                }
            }
            break;
        }
        return true;
    }

    /**
     * Flings both axes; X always starts at 0 while Y starts at startY. Velocities below 750 on
     * both axes are zeroed, quick successive flings may be boosted, each velocity is capped at
     * 180000 in magnitude, and then each axis starts a fling within its range.
     */
    public final void fling(int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        SybeNixLog.verbose(TAG, "fling: Vx=" + velocityX + " , Vy=" + velocityY + " , minVel=750 , sX=0 , sY=" + startY);

        int absX = Math.abs(velocityX);
        int absY = Math.abs(velocityY);
        AxisScroller yRef = scrollerY;
        AxisScroller xRef = scrollerX;
        // Both axes must be slow for the reset: velocities 500 and 900 keep both values.
        if (absX < 750 && absY < 750) {
            xRef.currentPosition = 0;
            xRef.finalPosition = 0;
            yRef.currentPosition = startY;
            yRef.finalPosition = startY;
            velocityX = 0;
            velocityY = 0;
        }
        long now = System.currentTimeMillis();
        SybeNixLog.verbose(TAG, "mFlywheel=" + flywheelEnabled);
        if (flywheelEnabled) {
            float axCurrVelocity = xRef.currVelocity;
            float aftCurrVelocity = yRef.currVelocity;
            // More than 700 ms of wall-clock time since the previous fling ends any streak;
            // otherwise each axis may be boosted from its current spring velocity.
            if ((Math.abs(now - lastFlingTime) > MAX_WHEEL_FLING_INTERVAL)) {
                flywheelCountX = 1;
                flywheelCountY = 1;
                SybeNixLog.verbose(TAG, "> sMaxWheelFlingInterval mFlywheelCountX/Y = 1!");
            } else {
                velocityX = updateFlywheelCount(flywheelCountX, axCurrVelocity, velocityX, "X");
                velocityY = updateFlywheelCount(flywheelCountY, aftCurrVelocity, velocityY, "Y");
            }
        }

        // Recorded on every fling, boosted or not.
        lastFlingTime = now;

        // Cap example: 200000 becomes 180000 and -250000 becomes -180000.
        if (Math.abs(velocityX) > 180000) {
            float signum = Math.signum(velocityX);
            velocityX = (int) (signum * 180000);
        }
        if (Math.abs(velocityY) > 180000) {
            float signum = Math.signum(velocityY);
            velocityY = (int) (signum * 180000);
        }
        SybeNixLog.verbose(TAG, "mFlywheelCountX=" + flywheelCountX + " ,velocityX=" + velocityX);
        SybeNixLog.verbose(TAG, "mFlywheelCountY=" + flywheelCountY + " ,velocityY=" + velocityY);

        frameDelta = computeFrameDelta();
        state = SPLINEOVERSCROLL;
        xRef.startFling(0, velocityX, minX, maxX);
        yRef.startFling(startY, velocityY, minY, maxY);
    }

    /**
     * Continues a streak when the new fling has the same sign as the axis's current velocity, the
     * current speed exceeds 2300 and the new speed exceeds 12000. The count then rises and the
     * current velocity is added; at count 8 the sum is multiplied by 1.5, at counts 9 to 13 by 2.
     * Any other case resets the count to 1 and keeps the velocity. Example: count 7, velocity
     * 13000 and current 3000 give count 8 and (13000 + 3000) * 1.5 = 24000.
     */
    private int updateFlywheelCount(int flywheelCountVertical, float currentVelocity, int velocity, String flag) {
        int velocityUnderline = velocity;
        int velocityDigits3 = Math.abs(velocity);
        float currentSpeed = Math.abs(currentVelocity);
        int mutable = flywheelCountVertical;

        SybeNixLog.verbose(TAG, flag + "-> " + currentSpeed + " >2300:" + (currentSpeed > 2300) + "-> " + velocityDigits3 + " >12000:" + (velocityDigits3 > 12000));

        // A velocity of 0 against a nonzero current velocity counts as a sign difference and
        // resets the streak.
        if (Math.signum(velocityUnderline) != Math.signum(currentVelocity)) {
            mutable = 1;
            SybeNixLog.verbose(TAG, "Signum mFlywheelCount" + flag + " = 1!");
        } else if (currentSpeed > 2300 && velocityDigits3 > 12000) {
            mutable++;
            velocity = (int) (velocityUnderline + currentVelocity);
            switch (mutable) {
            case 8:
                velocity = (int) (velocity * 1.5f);
                break;

            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                velocity = (int) (velocity * 2.f);
                break;
            }
            SybeNixLog.verbose(TAG, "Satisfied mFlywheelCount" + flag + " = " + mutable + "!");
        } else {
            mutable = 1;
            SybeNixLog.verbose(TAG, "Unsatisfied mFlywheelCount" + flag + " = 1!");
        }
        // The count argument is a copy, so the result is written back to the field that flag
        // names.
        if (flag.equals("X")) {
            flywheelCountX = mutable;
        } else if (flag.equals("Y")) {
            flywheelCountY = mutable;
        }
        return velocity;
    }

    /**
     * Without a context the default 16 is used; rates not listed below also give 16.
     */
    private int computeFrameDelta() {
        if (context == null) {
            return 16;
        }
        int rate = DisplayUtils.getRefreshRateLevel(context);
        int delta;
        SybeNixLog.verbose(TAG, "getDeltaCurrTime rate = " + rate + "");
        // Frame time in milliseconds for the display refresh rate
        switch (rate) {
        case 30:
            delta = 33;
            break;
        case 72:
            delta = 14;
            break;
        case 90:
            delta = 11;
            break;
        case 120:
            delta = 8;
            break;
        case 144:
            delta = 7;
            break;
        default:
            delta = 16;
            break;
        }

        return delta;
    }

    /**
     * Marks both axes finished without snapping their positions or stopping their springs, unlike
     * abortAnimation.
     */
    public final void forceFinish() {
        scrollerY.finished = true;
        scrollerX.finished = true;
        this.stop();
    }

    /**
     * Velocity last read from the spring in updateAnimation, or the start velocity if no frame has
     * run yet.
     */
    public final float getCurrVelocityX() {
        return scrollerX.velocity;
    }

    public final float getCurrVelocityY() {
        return scrollerY.velocity;
    }

    public final int getCurrX() {
        return scrollerX.currentPosition;
    }

    public final int getCurrY() {
        return scrollerY.currentPosition;
    }

    public final int getFinalX() {
        return scrollerX.finalPosition;
    }

    public final int getFinalY() {
        return scrollerY.finalPosition;
    }

    /**
     * Estimate only: the Y axis's splineDistance is overwritten but no animation starts, and a
     * zero velocity returns the previous value.
     */
    public final int getSplineDistanceY(int velocity) {
        AxisScroller yRef = scrollerY;
        yRef.computeSplineDistance(velocity);
        return yRef.splineDistance;
    }

    public final boolean isFinished() {
        return scrollerX.finished && scrollerY.finished;
    }

    /**
     * True while an unfinished axis is in any mode other than SPLINE, which includes bounces,
     * spring-backs and timed scrolls.
     */
    public final boolean isOverScrolled() {
        AxisScroller xRef = scrollerX;
        if ((!xRef.finished && xRef.mode != SPLINE)) {
            return true;
        }

        final AxisScroller yRef = scrollerY;

        if (!yRef.finished && yRef.mode != SPLINE) {
            return true;
        }
        return false;
    }

    /**
     * -1 restores each start method's default displacement threshold.
     */
    public final void resetRestDisplacementThreshold() {
        scrollerX.setRestDisplacementThreshold(-1);
        scrollerY.setRestDisplacementThreshold(-1);
        SybeNixLog.verbose(TAG, "mRestDisplacementThreshold = -1");
    }

    public final void resetRestVelocityThreshold() {
        scrollerX.setRestVelocityThreshold(-1);
        scrollerY.setRestVelocityThreshold(-1);
        SybeNixLog.verbose(TAG, "mRestVelocityThreshold = -1");
    }

    /**
     * Acts on the vertical axis only.
     */
    public final boolean startScrollPositioning(int start, int end, int velocity, int min, int max, int over) {
        state = SPLINEOVERSCROLL;
        frameDelta = computeFrameDelta();
        return scrollerY.startScrollPositioning(start, end, velocity, min, max, over);
    }

    /**
     * Default easing for startScroll: a linear-then-exponential curve, normalised so that an input
     * of 1 maps to 1.
     */
    static final class ViscousFluidInterpolator implements Interpolator {

        private static final float expoScale;
        private static final float expoOffset;

        static {
            // expoScale is 1 divided by the curve's value at 1, and expoOffset is what remains to
            // reach 1; with this formula the offset is about 0.
            expoScale = 1.0f / viscousFluid(1.0f);
            expoOffset = 1.0f - expoScale * viscousFluid(1.0f);
        }

        /**
         * Piecewise curve on t = x * 8: below 1 it is t - (1 - e^-t), and above 1 it rises from
         * e^-1 toward 1. Both branches give e^-1 at t = 1, so the curve is continuous.
         */
        private static float viscousFluid(float x) {
            float log = x * 8.0f;
            if (log < 1.0f) {
                return log - (1.0f - (float) Math.exp(-log));
            }
            float start = 0.36787945f; // e^(-1)
            return start + (1.0f - start) * (1.0f - (float) Math.exp(1.0f - log));
        }

        @Override
        public final float getInterpolation(float fraction) {
            // Example: fraction 0.0625 gives t = 0.5 and 0.5 - (1 - e^-0.5) ≈ 0.107 before
            // scaling. An input of 0 stays 0, since the offset is added only to positive values.
            float  input = viscousFluid(fraction) * expoScale;
            return input > 0.0f ? input + expoOffset : input;
        }

        public ViscousFluidInterpolator() {
        }
    }

    /**
     * Flywheel boosting is always on. Each instance builds two axes and rereads the two fling
     * velocity thresholds from system properties, overwriting the shared statics; a non-numeric
     * property value makes Integer.valueOf throw NumberFormatException.
     */
    public ReboundOverScroller(Context context, BaseInterpolator interpolator) {
        this.flywheelEnabled = true;
        SybeNixLog.verbose(TAG, "flywheel=" + flywheelEnabled);
        if (interpolator == null) {
            this.interpolator = new ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        this.scrollerX = new AxisScroller(context);
        this.scrollerY = new AxisScroller(context);
        this.context = context;

        THRESHOLD_FLING_VELOCITY = Integer.valueOf(DisplayUtils.getSystemProperty(SYS_THRESHOLD_FLING_VELOCITY, String.valueOf(24000)));
        SybeNixLog.verbose(TAG, "THRESHOLD_FLING_VELOCITY=" + THRESHOLD_FLING_VELOCITY);
        THRESHOLD_FLING_VELOCITY_FLYWHEEL = Integer.valueOf(DisplayUtils.getSystemProperty(SYS_THRESHOLD_FLING_VELOCITY_FLYWHEEL, String.valueOf(30000)));
        SybeNixLog.verbose(TAG, "THRESHOLD_FLING_VELOCITY_FLYWHEEL=" + THRESHOLD_FLING_VELOCITY_FLYWHEEL);
    }

    /**
     * Overwrites the shared first relay spring that every later spring-back uses.
     */
    public static void useRelayConfig1() {
        AxisScroller.relayConfig1.tension = 530d;
        AxisScroller.relayConfig1.friction = 50d;
    }

    public static void useRelayConfig2() {
        AxisScroller.relayConfig2.tension = 196d;
        AxisScroller.relayConfig2.friction = 26d;
    }

    /**
     * Replaces the shared object; axes pick it up when their next bounce starts.
     */
    public static void setBounceConfig(double tension, double friction) {
        AxisScroller.bounceConfig = new SpringConfig(tension, friction);
    }

    public static void setCubicConfig(double tension, double friction) {
        AxisScroller.cubicConfig = new SpringConfig(tension, friction);
    }

    /**
     * Reads a float system property named by the fixed prefix plus key, falling back to
     * defaultVal. A value that is not a float makes Float.parseFloat throw, and because the static
     * spring configs call this during class initialisation, that fails the class load.
     */
    static float readFloatProperty(String key, float defaultVal) {
        return Float.parseFloat(DisplayUtils.getSystemProperty("persis.debug.".concat(key), String.valueOf(defaultVal)));
    }

    // Scroller states
    private static final int SPLINE = 0;
    /**
     * isOverScrolled compares axis modes with this outer SPLINE, whose value 0 equals
     * AxisScroller's SPLINE.
     */
    private static final int SPLINEOVERSCROLL = 1;

    // Back animation types for AxisScroller.startAnimation
    private static final int WATER_BACK = 0;
    /**
     * These back types are separate from the axis mode constants; startAnimation switches on them
     * but stores CUBIC as the mode.
     */
    private static final int CUBIC_BACK = 1;
    private static final int BOUNCE_BACK = 2;
    private static final int FLING_BACK = 3;

    /**
     * Gets the current animation time by calling AnimationUtils.currentAnimationTimeMillis through
     * reflection, caching the Method in currentAnimationTimeMethod on first use. Any failure is
     * logged and falls back to SystemClock.uptimeMillis.
     */
    static long getCurrentAnimationTime() {
        try {
            if (currentAnimationTimeMethod == null) {
                Class clazz = Class.forName("android.view.animation.AnimationUtils");
                currentAnimationTimeMethod = clazz.getMethod("currentAnimationTimeMillis", new Class<?>[0]);
                return (Long) currentAnimationTimeMethod.invoke(null, new Object[0]);
            } else {
                return (Long) currentAnimationTimeMethod.invoke(null, new Object[0]);
            }
        } catch (Exception e) {
            SybeNixLog.error(TAG, "getCurrentAnimationTimeMillis error: " + e.getMessage());
            return SystemClock.uptimeMillis();
        }
    }

    /**
     * Lazily filled cache for getCurrentAnimationTime.
     */
    public static Method currentAnimationTimeMethod;
}

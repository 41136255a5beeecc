package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import app.render2.RenderTree;

import java.util.ArrayList;
import java.util.Random;

/**
 * A particle system node: particles leave the emitter at its position (a point, or anywhere in the
 * emit area when the shape is 1), move at their speed, and live for the life time. Time is given
 * from outside (updateTime or update, in milliseconds since the emitter started), so an animation's
 * progress can drive it. Each particle is drawn as a square of the particle size with the node's
 * paint, whose shader gives its look; alpha, scale, colour and rotation change over its life as
 * the enabled options say. Speeds are pixels per 16 ms frame, the emit rate particles per frame.
 */
public final class ParticleEmitter extends RenderTree.DrawNode {

    private static final float FRAME_MS = 16.0f;

    private static final class Particle {
        float x;
        float y;
        float vx;
        float vy;
        float age;
        float scale;
        float alpha;
        float rotation;
        final float[] startColor = new float[4];
        final float[] endColor = new float[4];
    }

    private final ArrayList<Particle> particles = new ArrayList<>();
    private final Random random = new Random();

    private float emitRate = 1.0f;
    private boolean continuous = true;
    private int maxParticles = 100;
    private int lifeTime = 1000;
    private float particleSize = 10.0f;
    private int emitterShape = 0;
    private float emitWidth = 0.0f;
    private float emitHeight = 0.0f;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    private float speedMin = 1.0f;
    private float speedMax = 1.0f;
    private float acceleration = 0.0f;
    private boolean randomDirection = false;
    private float scaleMin = 1.0f;
    private float scaleMax = 1.0f;
    private float alphaMin = 1.0f;
    private float alphaMax = 1.0f;
    private boolean fadeIn = false;
    private boolean fadeOut = false;
    private boolean shrink = false;
    private boolean rotate = false;
    private float rotationSpeed = 0.0f;
    private boolean colorTransition = false;
    // Base colour and per-channel variance, red, green, blue and alpha.
    private final float[] startColor = {1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f};
    private final float[] endColor = {1f, 1f, 1f, 1f, 0f, 0f, 0f, 0f};

    private long lastTime = -1L;
    private float pendingEmission = 0.0f;

    public ParticleEmitter(Paint paint) {
        super(paint);
        // The position is the emission centre in the tree's coordinates, not a translation.
        disablePositioning();
    }

    public void setEmitRate(float rate) {
        this.emitRate = rate;
    }

    public void setEmissionRate(float rate) {
        setEmitRate(rate);
    }

    /** Off: only the first life time of emitter time emits, one wave until reset. */
    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public void setAutoEmit(boolean autoEmit) {
        setContinuous(autoEmit);
    }

    public void setMaxParticles(int maxParticles) {
        this.maxParticles = maxParticles;
    }

    public void setLifeTime(int lifeTimeMs) {
        this.lifeTime = Math.max(1, lifeTimeMs);
    }

    public void setTimeToLive(int lifeTimeMs) {
        setLifeTime(lifeTimeMs);
    }

    public void setParticleSize(float size) {
        this.particleSize = size;
    }

    /** 0 emits from the position, 1 from anywhere in the emit area centred on it. */
    public void setEmitterShape(int shape) {
        this.emitterShape = shape;
    }

    public void setEmitMode(int mode) {
        setEmitterShape(mode);
    }

    public void setEmitArea(float width, float height) {
        this.emitWidth = width;
        this.emitHeight = height;
    }

    public void setOffset(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public void setSpeed(float speed) {
        float variance = (speedMax - speedMin) / 2.0f;
        this.speedMin = speed - variance;
        this.speedMax = speed + variance;
    }

    public void setSpeedVariance(float variance) {
        float speed = (speedMin + speedMax) / 2.0f;
        this.speedMin = speed - variance;
        this.speedMax = speed + variance;
    }

    public void setSpeedRange(float min, float max) {
        this.speedMin = min;
        this.speedMax = max;
    }

    /** Added to each particle's speed every frame. */
    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    /** Without it particles rise straight up. */
    public void enableRandomDirection() {
        this.randomDirection = true;
    }

    public void setScaleRange(float min, float max) {
        this.scaleMin = min;
        this.scaleMax = max;
    }

    public void setAlphaRange(float min, float max) {
        this.alphaMin = min;
        this.alphaMax = max;
    }

    public void enableFadeIn() {
        this.fadeIn = true;
    }

    public void enableFadeOut() {
        this.fadeOut = true;
    }

    public void enableShrink() {
        this.shrink = true;
    }

    public void enableRotation() {
        this.rotate = true;
    }

    /** Degrees per frame. */
    public void setRotationSpeed(float degreesPerFrame) {
        this.rotationSpeed = degreesPerFrame;
    }

    /** With it the colour goes from the start colour to the end colour over a particle's life. */
    public void enableColorTransition() {
        this.colorTransition = true;
    }

    /** The start colour (0..1 each) and how far each channel, alpha included, may vary. */
    public void setStartColor(float r, float g, float b, float a, float varR, float varG, float varB, float varA) {
        setColor(startColor, r, g, b, a, varR, varG, varB, varA);
    }

    public void setColorRange(float r, float g, float b, float a, float varR, float varG, float varB, float varA) {
        setStartColor(r, g, b, a, varR, varG, varB, varA);
    }

    /** The end colour and how far its red, green and blue may vary. */
    public void setEndColor(float r, float g, float b, float a, float varR, float varG, float varB) {
        setColor(endColor, r, g, b, a, varR, varG, varB, 0f);
    }

    public void setColorVariance(float r, float g, float b, float a, float varR, float varG, float varB) {
        setEndColor(r, g, b, a, varR, varG, varB);
    }

    private static void setColor(float[] target, float... values) {
        System.arraycopy(values, 0, target, 0, 8);
    }

    public void updateTime(long timeMs) {
        update(timeMs);
    }

    /**
     * Advances the particles to timeMs. A time before the last one starts over from there, as
     * a restarted animation does.
     */
    public void update(long timeMs) {
        if (lastTime < 0L || timeMs < lastTime) {
            if (timeMs < lastTime) {
                particles.clear();
            }
            lastTime = timeMs;
            pendingEmission = 0.0f;
            return;
        }
        float deltaMs = timeMs - lastTime;
        lastTime = timeMs;
        float frames = deltaMs / FRAME_MS;
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle p = particles.get(i);
            p.age += deltaMs;
            if (p.age >= lifeTime) {
                particles.remove(i);
                continue;
            }
            float speed = (float) Math.hypot(p.vx, p.vy);
            if (acceleration != 0.0f && speed > 0.0f) {
                float factor = Math.max(0.0f, speed + acceleration * frames) / speed;
                p.vx *= factor;
                p.vy *= factor;
            }
            p.x += p.vx * frames;
            p.y += p.vy * frames;
            if (rotate) {
                p.rotation += rotationSpeed * frames;
            }
        }
        if (continuous || timeMs <= lifeTime) {
            pendingEmission += emitRate * frames;
            while (pendingEmission >= 1.0f) {
                pendingEmission -= 1.0f;
                if (particles.size() < maxParticles) {
                    particles.add(newParticle());
                }
            }
        }
    }

    /** Drops every particle and starts the emitter's time again. */
    public void reset() {
        particles.clear();
        lastTime = -1L;
        pendingEmission = 0.0f;
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private Particle newParticle() {
        Particle p = new Particle();
        p.x = x + offsetX;
        p.y = y + offsetY;
        if (emitterShape == 1) {
            p.x += between(-emitWidth / 2.0f, emitWidth / 2.0f);
            p.y += between(-emitHeight / 2.0f, emitHeight / 2.0f);
        }
        float speed = between(speedMin, speedMax);
        double angle = randomDirection ? random.nextDouble() * Math.PI * 2.0 : -Math.PI / 2.0;
        p.vx = (float) (Math.cos(angle) * speed);
        p.vy = (float) (Math.sin(angle) * speed);
        p.scale = between(scaleMin, scaleMax);
        p.alpha = between(alphaMin, alphaMax);
        for (int c = 0; c < 4; c++) {
            p.startColor[c] = clamp(startColor[c] + random.nextFloat() * startColor[c + 4]);
            p.endColor[c] = clamp(endColor[c] + random.nextFloat() * endColor[c + 4]);
        }
        return p;
    }

    private static float clamp(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    @Override
    public void drawContent(Canvas canvas) {
        Paint paint = getPaint();
        if (paint == null || particles.isEmpty()) {
            return;
        }
        int oldAlpha = paint.getAlpha();
        for (Particle p : particles) {
            float life = p.age / lifeTime;
            float alpha = p.alpha;
            if (fadeIn && life < 0.5f) {
                alpha *= life * 2.0f;
            }
            if (fadeOut && life > 0.5f) {
                alpha *= (1.0f - life) * 2.0f;
            }
            float[] color = new float[4];
            for (int c = 0; c < 4; c++) {
                color[c] = colorTransition ? p.startColor[c] + (p.endColor[c] - p.startColor[c]) * life : p.startColor[c];
            }
            float half = particleSize * p.scale * (shrink ? 1.0f - life : 1.0f) / 2.0f;
            if (half <= 0.0f) {
                continue;
            }
            paint.setAlpha((int) (255 * clamp(alpha * color[3])));
            int rgb = Color.rgb((int) (255 * color[0]), (int) (255 * color[1]), (int) (255 * color[2]));
            if (paint.getShader() == null) {
                paint.setColor(rgb);
                paint.setAlpha((int) (255 * clamp(alpha * color[3])));
            } else {
                paint.setColorFilter(rgb == Color.WHITE ? null : new LightingColorFilter(rgb, 0));
            }
            canvas.save();
            canvas.translate(p.x, p.y);
            if (p.rotation != 0.0f) {
                canvas.rotate(p.rotation);
            }
            canvas.drawRect(-half, -half, half, half, paint);
            canvas.restore();
        }
        paint.setColorFilter(null);
        paint.setAlpha(oldAlpha);
    }

    @Override
    public String getName() {
        return "ParticleEmitter";
    }
}

/*
 * Draws an ambient light effect whose grid mesh is warped by a looping progress value and keeps a
 * set of two-entry color pairs that are blended back and forth. onSizeChanged loads a binary mesh
 * asset, parses it into MeshWarpingData, builds a GridMesh from the parsed segment counts and
 * scales the warp to the view size. advancePhase wraps the play time into mProgress and steps a
 * 600-frame counter that drives the color blend. onDraw warps the mesh vertices at mProgress, and
 * until onSizeChanged has loaded the mesh it only calls super.onDraw. onAlphaAnimationEnd drops
 * the pair keyed by mFadingKey.
 */
package com.vivo.systemlighteffect.ambientlight;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;

import com.google.android.exoplayer2.analytics.q_2;
import com.vivo.systemlighteffect.meshwarp.MeshWarpingData;

import lighteffect.animation.AnimationConfig;
import app.display2.AssetSource;
import app.display2.FileUtils2;
import effect.BaseAmbientEffect;
import effect.callback.AnimationCallback;
import effect.callback.VibrancyCallback;
import app.shader2.ArrayGuard;
import app.shader.GridMesh;
import log.util.FreLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MusicRhythmCardAmbientEffect extends BaseAmbientEffect {
    private static final String TAG = "MusicRhythmCardAmbientEffect";
    /**
     * Looping progress stored by advancePhase and read by onDraw to pick the warp state.
     */
    private float mProgress;
    private Context mContext;
    private MeshWarpingData mMeshWarper;
    private GridMesh mGridMesh;
    /**
     * Outer key to a pair map; only inner maps holding exactly two entries are blended or drawn.
     */
    private HashMap<Integer, HashMap<Integer, ArrayGuard>> mColorPairs;
    /**
     * Integer.MIN_VALUE means no pair is fading; the pair with this key is removed when the alpha
     * animation ends.
     */
    private int mFadingKey;
    /**
     * Frame counter for the color blend, kept in 1..600 by advancePhase.
     */
    private int mFrameCount;

    public MusicRhythmCardAmbientEffect(Context context) {
        super(context);
        this.mFadingKey = Integer.MIN_VALUE;
        new HashMap(2);
        this.mColorPairs = new HashMap<>();
        this.mContext = context;
        // A 10000 ms animation, repeated Integer.MAX_VALUE times with repeatMode 1, so it loops
        // for as long as the effect runs.
        AnimationConfig config = new AnimationConfig(0, 10000, new q_2(this, 6), new androidx.constraintlayout.core.motion.key.a_2());
        config.repeatMode = 1;
        config.repeatCount = Integer.MAX_VALUE;
        super.addAnimation(1, config);
        // A second, 250 ms animation under the same id 1, so stopAnimation(1) in
        // onAlphaAnimationEnd uses that id as well.
        super.addAnimation(1, new AnimationConfig(0, 250, new AnimationCallback(this, 2), new VibrancyCallback(this)));
    }

    // Cross-fades each color pair over 300 frames, then fades it back over the next 300
    public static void advancePhase(MusicRhythmCardAmbientEffect effect, float currentPlayTime) {
        // Resetting before the increment keeps the counter cycling 1..600, so 600 is followed by
        // 1.
        if (effect.mFrameCount >= 600) {
            effect.mFrameCount = 0;
        }
        float mCurrentPlayTime = 0.0f + currentPlayTime;
        // Only one cycle is subtracted, so 1.25 becomes 0.25 but 2.5 stays at 1.5.
        if (mCurrentPlayTime > 1.0f) {
            mCurrentPlayTime -= 1.0f;
        }
        effect.mFrameCount++;
        // Maps the fraction onto the 10000 ms loop, so 0.8 is 8000 ms, which falls in the last
        // quarter with a unit of 0.2.
        float nowMS = mCurrentPlayTime * 10000.0f;
        if (nowMS >= 7500.0f) {
            float unit = (nowMS - 7500.0f) / 2500.0f;
            Math.max(unit, 0.0f);
            Math.max(unit, 0.0f);
        } else if (nowMS >= 5000.0f) {
            float unit2 = (nowMS - 5000.0f) / 2500.0f;
            Math.max(unit2, 0.0f);
            Math.max(unit2, 0.0f);
        } else if (nowMS >= 2500.0f) {
            float unit3 = (nowMS - 2500.0f) / 2500.0f;
            Math.max(unit3, 0.0f);
            Math.max(unit3, 0.0f);
        } else {
            float unit4 = nowMS / 2500.0f;
            Math.max(unit4, 0.0f);
            Math.max(unit4, 0.0f);
        }
        ArgbEvaluator instance = ArgbEvaluator.getInstance();
        Iterator<Map.Entry<Integer, HashMap<Integer, ArrayGuard>>> it = effect.mColorPairs.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Map.Entry<Integer, HashMap<Integer, ArrayGuard>> next = it.next();
                HashMap<Integer, ArrayGuard> value = next.getValue();
                if (value == null) {
                    continue;
                } else {
                    Set<Map.Entry<Integer, ArrayGuard>> entrySet = value.entrySet();
                    // Pairs that do not have exactly two entries are skipped, and later pairs are
                    // still processed.
                    if (entrySet.size() != 2) {
                        continue;
                    }
                    int[] firstColors = new int[2];
                    int[] secondColors = new int[2];
                    // Integer.MIN_VALUE marks that no entry has been taken yet, so the first entry
                    // in HashMap iteration order becomes the pair's first member.
                    int firstKey = Integer.MIN_VALUE;
                    int secondStartColor = -1;
                    ArrayGuard first = null;
                    ArrayGuard second = null;
                    int firstStartColor = -1;
                    int firstEndColor = -1;
                    int secondEndColor = -1;
                    for (Map.Entry<Integer, ArrayGuard> entry : entrySet) {
                        if (firstKey == Integer.MIN_VALUE) {
                            firstKey = entry.getKey().intValue();
                            first = entry.getValue();
                            // The pair's colors are never available, so this copy fails
                            System.arraycopy(null, 0, firstColors, 0, 2);
                            firstStartColor = 0;
                            firstEndColor = 0;
                        } else {
                            second = entry.getValue();
                            System.arraycopy(null, 0, secondColors, 0, 2);
                            secondStartColor = 0;
                            secondEndColor = 0;
                        }
                    }
                    // For frames 1..300 each color moves toward its partner by frameCount/300, so
                    // frame 150 gives a fraction of 0.5 and both members sit halfway.
                    if (effect.mFrameCount <= 300) {
                        firstColors[0] = ((Integer) instance.evaluate(effect.mFrameCount * 0.0033333334f, Integer.valueOf(firstStartColor), Integer.valueOf(secondStartColor))).intValue();
                        firstColors[1] = ((Integer) instance.evaluate(effect.mFrameCount * 0.0033333334f, Integer.valueOf(firstEndColor), Integer.valueOf(secondEndColor))).intValue();
                        ArrayGuard.checkNonEmpty(firstColors);
                        secondColors[0] = ((Integer) instance.evaluate(effect.mFrameCount * 0.0033333334f, Integer.valueOf(secondStartColor), Integer.valueOf(firstStartColor))).intValue();
                        secondColors[1] = ((Integer) instance.evaluate(effect.mFrameCount * 0.0033333334f, Integer.valueOf(secondEndColor), Integer.valueOf(firstEndColor))).intValue();
                        if (second != null) {
                            ArrayGuard.checkNonEmpty(secondColors);
                        }
                    } else {
                        // For frames 301..600 the blend runs back with (frameCount-300)/300, so
                        // frame 450 again gives 0.5 and frame 600 reaches 1.0.
                        firstColors[0] = ((Integer) instance.evaluate((effect.mFrameCount - 300) * 0.0033333334f, Integer.valueOf(secondStartColor), Integer.valueOf(firstStartColor))).intValue();
                        firstColors[1] = ((Integer) instance.evaluate((effect.mFrameCount - 300) * 0.0033333334f, Integer.valueOf(secondEndColor), Integer.valueOf(firstEndColor))).intValue();
                        ArrayGuard.checkNonEmpty(firstColors);
                        secondColors[0] = ((Integer) instance.evaluate((effect.mFrameCount - 300) * 0.0033333334f, Integer.valueOf(firstStartColor), Integer.valueOf(secondStartColor))).intValue();
                        secondColors[1] = ((Integer) instance.evaluate((effect.mFrameCount - 300) * 0.0033333334f, Integer.valueOf(firstEndColor), Integer.valueOf(secondEndColor))).intValue();
                        if (second != null) {
                            ArrayGuard.checkNonEmpty(secondColors);
                        }
                    }
                }
            } else {
                // mProgress is written only after every pair has been visited.
                effect.mProgress = mCurrentPlayTime;
                return;
            }
        }
    }

    /**
     * Removing the fading pair keeps advancePhase and onDraw from visiting it again, and
     * stopAnimation(1) then ends the animations registered under id 1.
     */
    public static void onAlphaAnimationEnd(MusicRhythmCardAmbientEffect effect) {
        FreLog.logInfo(TAG, "alpha animation onEnd");
        effect.mColorPairs.remove(Integer.valueOf(effect.mFadingKey));
        effect.stopAnimation(1);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Both objects come from onSizeChanged, so nothing is warped before the first size change
        // or after a failed asset read.
        if (!(this.mMeshWarper == null || this.mGridMesh == null)) {
            // Writes the warped vertex positions for the current mProgress into the grid.
            this.mMeshWarper.interpolate(this.mProgress, this.mGridMesh.getVertices());
            Iterator<Map.Entry<Integer, HashMap<Integer, ArrayGuard>>> it = this.mColorPairs.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<Integer, HashMap<Integer, ArrayGuard>> next = it.next();
                if (next.getKey().intValue() != this.mFadingKey) {
                }
                HashMap<Integer, ArrayGuard> value = next.getValue();
                if (value == null) {
                    continue;
                } else {
                    Set<Map.Entry<Integer, ArrayGuard>> entrySet = value.entrySet();
                    // Unlike advancePhase, a pair without exactly two entries ends the scan, so
                    // pairs after it are not drawn.
                    if (entrySet.size() != 2) {
                        break;
                    }
                    Iterator<Map.Entry<Integer, ArrayGuard>> it2 = entrySet.iterator();
                    if (it2.hasNext()) {
                        // The pair's colors are never available, so drawing them fails
                        throw new NullPointerException();
                    }
                }
            }
        }
        // The base drawing runs whether or not the mesh has been loaded.
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        FreLog.logInfo("onSizeChanged", "w:" + width + ",h:" + height + ",oldw:" + oldWidth + ",oldh:" + oldHeight);
        byte[] readBytes = FileUtils2.readAssetBytes(new AssetSource(this.mContext, "sample/mesh_data_1166x530.bin"));
        // On a failed read the mesh objects from any earlier size change are left in place.
        if (readBytes == null) {
            FreLog.logError(TAG, "meshData is null");
            return;
        }
        this.mMeshWarper = new MeshWarpingData();
        this.mMeshWarper.parse(readBytes);
        // The grid size is fixed at 1166x530 to match the asset, while the segment counts come
        // from the parsed header.
        this.mGridMesh = new GridMesh(1166, 530, this.mMeshWarper.getHeader().xSegments, this.mMeshWarper.getHeader().ySegments);
        // Scales the source mesh to the view: a width of 583 against a sourceWidth of 1166 gives
        // an x scale of 0.5.
        this.mMeshWarper.setScale((float) width / this.mMeshWarper.getHeader().sourceWidth, (float) height / this.mMeshWarper.getHeader().sourceHeight);
        // Texture coordinates are filled once from the progress-0 state, while onDraw updates only
        // the vertices.
        this.mMeshWarper.interpolate(0.0f, this.mGridMesh.getTexCoords());
    }
}

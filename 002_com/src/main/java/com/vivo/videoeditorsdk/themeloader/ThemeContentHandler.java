/*
 * Turns SAX events into one effect. The first element configures mEffect and puts a SceneBuilder
 * at the bottom of a builder stack. Every later known element pushes a builder whose parent is the
 * builder then on top, and endElement pops and finishes it, so nesting in the document becomes
 * nesting of builders. Unknown elements only move a depth counter, so their whole subtree passes
 * without touching the stack. One handler serves one document: nothing resets mEffect, the stack
 * or bRootSeen.
 */
package com.vivo.videoeditorsdk.themeloader;

import com.vivo.videoeditorsdk.theme.AnimatedValue;
import com.vivo.videoeditorsdk.theme.KeyFrame;
import com.vivo.videoeditorsdk.theme.Renderable;
import com.vivo.videoeditorsdk.utils.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * SAX reader of an effect description. The root element sets the effect's own settings (id,
 * repeat, cycletime, intime, outtime); each element inside gets the builder of its kind, which
 * takes the element's attributes and, when the element ends, hands what it built to its parent:
 * textures and animated values are kept by id in the effect, drawn nodes go to its scene.
 * Elements of an unknown kind are skipped with everything inside them.
 */
public class ThemeContentHandler extends DefaultHandler {
    private static final String TAG = "ThemeContentHandler";

    /**
     * Configured in place from the first start event; getResult hands out this same instance.
     */
    private final ExtensibleEffect mEffect = new ExtensibleEffect();
    /**
     * The innermost open element's builder is on top; the root's SceneBuilder stays at the bottom
     * until the root ends.
     */
    private final Deque<EffectItemBuilder> mBuilders = new ArrayDeque<>();
    /**
     * Depth inside an unknown element; while above 0, start and end events are only counted.
     */
    private int nSkipDepth = 0;
    private boolean bRootSeen = false;

    /** The effect read, or null when the document had no root element. */
    public Object getResult() {
        // bRootSeen only says a root element was met; the effect may still hold nothing.
        return bRootSeen ? mEffect : null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Without namespace processing SAX may report an empty localName, so the qualified name is
        // used instead.
        String name = (localName == null || localName.isEmpty()) ? qName : localName;
        // Attribute keys are qualified names and are matched case-sensitively later, while element
        // names are lower-cased.
        String[] keys = new String[attributes.getLength()];
        String[] values = new String[attributes.getLength()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = attributes.getQName(i);
            values[i] = attributes.getValue(i);
        }
        // The first element is the effect itself, whatever its name. Its attributes go to the
        // effect, not to a builder, and the scene builder pushed here becomes the parent of
        // top-level children.
        if (!bRootSeen) {
            bRootSeen = true;
            setEffectAttributes(keys, values);
            mBuilders.push(new SceneBuilder());
            mBuilders.peek().setHostEffect(mEffect);
            return;
        }
        // Example: in <effect><foo><bar/></foo><texture/></effect>, foo sets the depth to 1, bar's
        // start makes 2 and its end 1, and foo's end makes 0, so texture is handled normally.
        if (nSkipDepth > 0) {
            nSkipDepth++;
            return;
        }
        // Lower-casing lets Texture or AnimatedValue match; an unknown name starts skipping, with
        // this element at depth 1.
        EffectItemBuilder builder = createBuilder(name.toLowerCase());
        if (builder == null) {
            Logger.w(TAG, "unknown element " + name);
            nSkipDepth = 1;
            return;
        }
        // Parent and host are set before the push, so peek still returns the enclosing element's
        // builder, not this one.
        builder.setParent(mBuilders.peek());
        builder.setHostEffect(mEffect);
        builder.setAttributes(keys, values);
        mBuilders.push(builder);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (nSkipDepth > 0) {
            nSkipDepth--;
            return;
        }
        // An end event that is not skipped pops the builder its own start pushed. poll gives null
        // on an empty stack, and null then does nothing.
        EffectItemBuilder builder = mBuilders.poll();
        // The scene builder's end is the root's end, so the effect is completed instead of a
        // builder being finished.
        if (builder instanceof SceneBuilder) {
            mEffect.buildDone();
        } else if (builder != null) {
            builder.buildFinish();
        }
    }

    /**
     * Keys match exactly; unknown keys are ignored. A time that is not an integer after trimming
     * throws NumberFormatException out of startElement.
     */
    private void setEffectAttributes(String[] keys, String[] values) {
        for (int i = 0; i < keys.length; i++) {
            switch (keys[i]) {
                case "id":
                    mEffect.setID(values[i]);
                    break;
                case "repeat":
                    // Boolean.parseBoolean accepts "true" in any case; "1" also counts as true,
                    // and anything else is false.
                    mEffect.setRepeat(Boolean.parseBoolean(values[i]) || "1".equals(values[i]));
                    break;
                case "cycletime":
                    mEffect.setCycleTime(Integer.parseInt(values[i].trim()));
                    break;
                case "intime":
                    mEffect.setIntime(Integer.parseInt(values[i].trim()));
                    break;
                case "outtime":
                    mEffect.setOutime(Integer.parseInt(values[i].trim()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the lower-cased name; rect and rectangle share one builder, and null marks the element
     * as unknown.
     */
    private static EffectItemBuilder createBuilder(String name) {
        switch (name) {
            case "texture":
                return new TextureBuilder();
            case "rect":
            case "rectangle":
                return new RectangleBuilder();
            case "point":
                return new PointBuilder();
            case "sequence":
                return new SequenceBuilder();
            case "keyframe":
                return new KeyframeBuilder();
            case "fieldlabel":
                return new FieldLabelBuilder();
            case "animatedvalue":
                return new AnimatedValueBuilder();
            case "userfield":
                return new UserfieldBuilder();
            default:
                return null;
        }
    }

    /** The effect's scene: drawn nodes at the top level go into the effect's root container. */
    static class SceneBuilder extends EffectItemBuilder {
        @Override
        void setAttribute(String key, String value) {
        }

        @Override
        Object getResult() {
            // The scene's result is the host effect itself.
            return getHostEffect();
        }

        @Override
        void buildFinish() {
        }

        @Override
        protected void addChild(EffectItemBuilder child) {
            // Only Renderable results join the effect's root container; null and results of other
            // types are dropped here.
            Object result = child.getResult();
            if (result instanceof Renderable) {
                getHostEffect().addRenderAble((Renderable) result);
            }
        }
    }

    /** An animated value (attributes id, repeat) made of the keyframes inside it. */
    static class AnimatedValueBuilder extends EffectItemBuilder {
        /**
         * One value per builder, filled as keyframe children arrive.
         */
        final AnimatedValue mAnimatedValue = new AnimatedValue();
        String mID;

        @Override
        void setAttribute(String key, String value) {
            switch (key) {
                case "id":
                    mID = value;
                    mAnimatedValue.setID(value);
                    break;
                case "repeat":
                    mAnimatedValue.setRepeat(Boolean.parseBoolean(value) || "1".equals(value));
                    break;
                default:
                    break;
            }
        }

        @Override
        Object getResult() {
            return mAnimatedValue;
        }

        @Override
        void buildFinish() {
            // Without an id the value is not registered with the effect, though getResult still
            // returns it.
            if (mID != null) {
                getHostEffect().addAnimatedValue(mID, mAnimatedValue);
            }
        }

        @Override
        protected void addChild(EffectItemBuilder child) {
            Object result = child.getResult();
            if (result instanceof KeyFrame) {
                mAnimatedValue.addKeyFrame((KeyFrame) result);
            }
        }
    }

    /** A field the user fills in (attributes id, type, default). */
    static class UserfieldBuilder extends EffectItemBuilder {
        String mID;
        String mType;
        String mDefault;

        @Override
        void setAttribute(String key, String value) {
            switch (key) {
                case "id":
                    mID = value;
                    break;
                case "type":
                    mType = value;
                    break;
                case "default":
                    mDefault = value;
                    break;
                default:
                    break;
            }
        }

        @Override
        Object getResult() {
            // A user field hands nothing to its parent; it reaches the effect only by id, in
            // buildFinish.
            return null;
        }

        @Override
        void buildFinish() {
            // Without an id the field is dropped; a missing type becomes text in the Userfield
            // constructor.
            if (mID != null) {
                getHostEffect().addUserFiled(mID, new Userfield(mID, mType, mDefault));
            }
        }

        @Override
        protected void addChild(EffectItemBuilder child) {
        }
    }
}

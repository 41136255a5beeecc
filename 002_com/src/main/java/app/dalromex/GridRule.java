/*
 * Describes a grid layout rule: a list of BreakPoint entries, adapter and reference strings, a
 * type, a layoutType and a set of BreakPointListener callbacks. GridRuleBuilder owns one GridRule
 * and five GridOpAxis objects. Its setters copy values into chosen axes, and build appends each
 * axis's built BreakPoint to the rule in a fixed order before returning it. notifyBreakPointChange
 * pushes one BreakPoint to every non-null listener. The lists are handed out directly, so callers
 * share them and can change them.
 */
package app.dalromex;

import java.util.ArrayList;
import java.util.Iterator;

import breakpoint.BreakPoint;
import breakpoint.BreakPoint.GridOpAxis;
import breakpoint.BreakPointListener;

public final class GridRule {
    /**
     * addListener keeps this free of duplicates, but setListeners copies whatever it is given,
     * duplicates and nulls included.
     */
    private final ArrayList<BreakPointListener> breakPointListeners = new ArrayList<>();
    private final ArrayList<BreakPoint> gridOps = new ArrayList<>();
    private String adapter = "spring";
    private String reference = "window";
    private int type;

    /**
     * Starts at 1; GridRuleBuilder.reset sets it to 2.
     */
    public int layoutType = 1;

    public GridRule() {
    }

    public final void addListener(BreakPointListener listener) {
        // contains uses equals, so a listener equal to one already present is not added twice.
        if (!this.breakPointListeners.contains(listener)) {
            this.breakPointListeners.add(listener);
        }
    }

    public final void setListeners(ArrayList<BreakPointListener> listeners) {
        // Clears first, so a null argument leaves the list empty when addAll throws.
        this.breakPointListeners.clear();
        this.breakPointListeners.addAll(listeners);
    }

    public final String getAdapter() {
        return this.adapter;
    }

    public final ArrayList<BreakPointListener> getListeners() {
        // Returns the live list, so changes made by the caller alter who is notified.
        return this.breakPointListeners;
    }

    public final ArrayList<BreakPoint> getGridOps() {
        return this.gridOps;
    }

    public final String getReference() {
        return this.reference;
    }

    public final int getType() {
        return this.type;
    }

    public final void notifyBreakPointChange(BreakPoint grid) {
        // Listeners must not add or remove listeners from inside onBreakPointChange, because the
        // ArrayList iterator would then throw ConcurrentModificationException.
        Iterator<BreakPointListener> iterator = this.breakPointListeners.iterator();

        while (iterator.hasNext()) {
            BreakPointListener listener = iterator.next();
            // Null entries, which addListener or setListeners may have stored, are skipped.
            if (listener != null) {
                listener.onBreakPointChange(grid);
            }
        }
    }

    public final void setAdapter(String adapterInfo) {
        this.adapter = adapterInfo;
    }

    public final void setReference(String referenceInfo) {
        this.reference = referenceInfo;
    }

    public final void setType(int typeInfo) {
        this.type = typeInfo;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("GridRule{");

        int index = 0;
        BreakPoint grid;
        // Null entries are skipped without using up an index, so [A, null, B] prints as gridOp0=A
        // and gridOp1=B.
        for (Iterator<BreakPoint> iterator = this.gridOps.iterator(); iterator.hasNext(); ) {
            grid = iterator.next();
            if (grid != null) {
                buffer.append("gridOp");
                buffer.append(index);
                buffer.append("=");
                buffer.append(grid.toString());
                buffer.append("\n");
                ++index;
            }
        }

        // The reference and adapter lines appear only when non-null, each prefixed with a comma
        // and ended by a newline.
        if (this.reference != null) {
            buffer.append(", reference=");
            buffer.append(this.reference);
            buffer.append("\n");
        }

        if (this.adapter != null) {
            buffer.append(", adapter=");
            buffer.append(this.adapter);
            buffer.append("\n");
        }

        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Package-level entry point the builder uses to append to the private list; it does no check
     * for null or duplicates.
     */
    static void addGridOp(GridRule rule, BreakPoint grid) {
        rule.gridOps.add(grid);
    }

    /**
     * Setters named with B, C, D, E and F act on firstOp through fifthOp in that order. The
     * three-value forms of setStarts, setEnds and setSpans touch only C, D and E and leave B and F
     * as they are.
     */
    public static final class GridRuleBuilder {
        GridRule rule = new GridRule();
        /**
         * The five axes are built with 1, 2, 4, 8 and 16 and keep that order in the built rule.
         */
        GridOpAxis firstOp = new GridOpAxis(1);
        GridOpAxis secondOp = new GridOpAxis(2);
        GridOpAxis thirdOp = new GridOpAxis(4);
        GridOpAxis fourthOp = new GridOpAxis(8);
        GridOpAxis fifthOp = new GridOpAxis(16);

        /**
         * Writes the same adapter to the rule and to all five axes.
         */
        public final void setAdapter(String adapter) {
            this.rule.setAdapter(adapter);
            this.firstOp.setAdapter(adapter);
            this.secondOp.setAdapter(adapter);
            this.thirdOp.setAdapter(adapter);
            this.fourthOp.setAdapter(adapter);
            this.fifthOp.setAdapter(adapter);
        }

        public final void reset() {
            // Changes the rule's layoutType to 2 as well as resetting every axis; the rule's
            // adapter, reference, type and already added entries are kept.
            this.rule.layoutType = 2;
            this.firstOp.reset();
            this.secondOp.reset();
            this.thirdOp.reset();
            this.fourthOp.reset();
            this.fifthOp.reset();
        }

        /**
         * Returns the builder's single GridRule, not a copy; each call appends five more entries,
         * so calling build twice leaves ten.
         */
        public final GridRule build() {
            GridRule grideRule = this.rule;
            addGridOp(grideRule, this.firstOp.build());
            addGridOp(grideRule, this.secondOp.build());
            addGridOp(grideRule, this.thirdOp.build());
            addGridOp(grideRule, this.fourthOp.build());
            addGridOp(grideRule, this.fifthOp.build());
            return grideRule;
        }

        /**
         * Only the second, third and fourth axes change; setStartsFull also sets the first and
         * fifth.
         */
        public final void setStarts(int cStartValue, int dStartValue, int eStartValue) {
            this.secondOp.setStart(cStartValue);
            this.thirdOp.setStart(dStartValue);
            this.fourthOp.setStart(eStartValue);
        }

        public final void setStartsFull(int bStartValue, int cStartValue, int dStartValue, int eStartValue, int fStartValue) {
            this.firstOp.setStart(bStartValue);
            this.secondOp.setStart(cStartValue);
            this.thirdOp.setStart(dStartValue);
            this.fourthOp.setStart(eStartValue);
            this.fifthOp.setStart(fStartValue);
        }

        public final void setEnds(int cEndValue, int dEndValue, int eEndValue) {
            this.secondOp.setEnd(cEndValue);
            this.thirdOp.setEnd(dEndValue);
            this.fourthOp.setEnd(eEndValue);
        }

        public final void setEndsFull(int bEndValue, int cEndValue, int dEndValue, int eEndValue, int fEndValue) {
            this.firstOp.setEnd(bEndValue);
            this.secondOp.setEnd(cEndValue);
            this.thirdOp.setEnd(dEndValue);
            this.fourthOp.setEnd(eEndValue);
            this.fifthOp.setEnd(fEndValue);
        }

        /**
         * Each weight setter form adds one more value: weight, then gravity, then offset; F has no
         * offset form.
         */
        public final void setWeightE(float weightValue) {
            this.fourthOp.setWeight(weightValue);
        }

        public final void setWeightEGravity(float weightValue, int gravityValue) {
            GridOpAxis e = this.fourthOp;
            e.setWeight(weightValue);
            e.setGravity(gravityValue);
        }

        public final void setWeightEFull(float weightValue, int gravityValue, int offsetValue) {
            GridOpAxis e = this.fourthOp;
            e.setWeight(weightValue);
            e.setGravity(gravityValue);
            e.setOffset(offsetValue);
        }

        /**
         * Like setStarts, this sets spans on the second to fourth axes only.
         */
        public final void setSpans(int cSpanValue, int dSpanValue, int eSpanValue) {
            this.secondOp.setSpan(cSpanValue);
            this.thirdOp.setSpan(dSpanValue);
            this.fourthOp.setSpan(eSpanValue);
        }

        public final void setSpansFull(int bSpanValue, int cSpanValue, int dSpanValue, int eSpanValue, int fSpanValue) {
            this.firstOp.setSpan(bSpanValue);
            this.secondOp.setSpan(cSpanValue);
            this.thirdOp.setSpan(dSpanValue);
            this.fourthOp.setSpan(eSpanValue);
            this.fifthOp.setSpan(fSpanValue);
        }

        public final void setWeightF(float weightValue) {
            this.fifthOp.setWeight(weightValue);
        }

        public final void setWeightFGravity(float weightValue, int gravityValue) {
            GridOpAxis f = this.fifthOp;
            f.setWeight(weightValue);
            f.setGravity(gravityValue);
        }

        public final void setWeightD(float weightValue) {
            this.thirdOp.setWeight(weightValue);
        }

        public final void setWeightDGravity(float weightValue, int gravityValue) {
            GridOpAxis d = this.thirdOp;
            d.setWeight(weightValue);
            d.setGravity(gravityValue);
        }

        public final void setWeightDFull(float weightValue, int gravityValue, int offsetValue) {
            GridOpAxis d = this.thirdOp;
            d.setWeight(weightValue);
            d.setGravity(gravityValue);
            d.setOffset(offsetValue);
        }

        public final void setWeightB(float weightValue) {
            this.firstOp.setWeight(weightValue);
        }

        public final void setWeightBGravity(float weightValue, int gravityValue) {
            GridOpAxis b = this.firstOp;
            b.setWeight(weightValue);
            b.setGravity(gravityValue);
        }

        public final void setWeightBFull(float weightValue, int gravityValue, int offsetValue) {
            GridOpAxis b = this.firstOp;
            b.setWeight(weightValue);
            b.setGravity(gravityValue);
            b.setOffset(offsetValue);
        }

        /**
         * Stores the reference value on the rule and all five axes; the adapter is set by
         * setAdapter.
         */
        public final void setAllAdapters(String ref) {
            this.rule.setReference(ref);
            this.firstOp.setReference(ref);
            this.secondOp.setReference(ref);
            this.thirdOp.setReference(ref);
            this.fourthOp.setReference(ref);
            this.fifthOp.setReference(ref);
        }

        /**
         * Writes one type to the rule and to every axis.
         */
        public final void setAllTypes(int type) {
            this.rule.setType(type);
            this.firstOp.setType(type);
            this.secondOp.setType(type);
            this.thirdOp.setType(type);
            this.fourthOp.setType(type);
            this.fifthOp.setType(type);
        }

        public final void setWeightC(float weightValue) {
            this.secondOp.setWeight(weightValue);
        }

        public final void setWeightCGravity(float weightValue, int gravityValue) {
            GridOpAxis c = this.secondOp;
            c.setWeight(weightValue);
            c.setGravity(gravityValue);
        }

        public final void setWeightCFull(float weightValue, int gravityValue, int offsetValue) {
            GridOpAxis c = this.secondOp;
            c.setWeight(weightValue);
            c.setGravity(gravityValue);
            c.setOffset(offsetValue);
        }
    }

}

/*
 * Owns a fixed list of layers and an ItemPool of item factories, and spreads each frame's work
 * across them. The constructor adds five layers in a set order and registers four built-in
 * factories. distributeItems turns raw items into pooled ChartItems for each layer, matched by
 * type. drawItems gathers every layer's items, sorts them and draws them. getTouchListener asks
 * the layers from last to first. All layers share the pool and the host's DrawContext.
 */
package overlay.layer;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.layers.DstOutLayerFactory;
import app.cardlist.CardListManager;
import app.branotro.carousel.CardStackManager;
import app.touch.ItemChainController;
import com.vivo.space.live.controller.LiveTaskMapper;
import com.vivo.space.live.controller.LiveTaskResetFunction;
import com.vivo.space.live.controller.LiveTaskStatusFunction;
import danmaku.CanvasHost;
import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.graphics.items.ItemProvider;
import app.layer.BitmapLayerFactory;
import danmaku.draw.ItemPool;
import render.ScaleMatrixTracker;
import app.richtext.ColorTextRendererFactory;
import app.richtext.TextRendererFactory;
import scroll.TouchDispatcher;
import app.timer.IntervalBase;
import app.touch2.TouchListener;
import app.touch2.TouchListenerProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class LayerManager implements TouchListenerProvider {

    private final CanvasHost environment;

    /**
     * Copy-on-write, so each loop iterates over a snapshot and never throws
     * ConcurrentModificationException if the list changes meanwhile.
     */
    private final CopyOnWriteArrayList<Layer> layers;

    /**
     * Shared by every attached layer and by distributeItems, which obtains items from it by their
     * default interval.
     */
    private final ItemPool registry;

    /**
     * Written only by countVisibleItems, so it keeps the last computed count between calls.
     */
    private int total;

    public LayerManager(CanvasHost environment) {
        this.environment = environment;
        this.layers = new CopyOnWriteArrayList<>();
        this.registry = new ItemPool();
        TouchDispatcher dispatcher = new TouchDispatcher();
        // Insertion order matters: getTouchListener walks the list backwards, so layers added
        // later are asked first. Each attached layer gets the same host and pool.
        dispatcher.initialize(environment, registry);
        layers.add(dispatcher);
        CardStackManager stackManager = new CardStackManager();
        stackManager.init(environment, registry);
        layers.add(stackManager);
        ItemChainController chainController = new ItemChainController();
        chainController.attachController(environment, registry);
        layers.add(chainController);
        CardListManager cardListManager = new CardListManager();
        cardListManager.attach(environment, registry);
        layers.add(cardListManager);
        // This layer is added without a host or pool.
        layers.add(new ScaleMatrixTracker());
        // Factories registered later through addItem join these four in the same pool.
        registry.registerFactory(new TextRendererFactory());
        registry.registerFactory(new ColorTextRendererFactory());
        registry.registerFactory(new BitmapLayerFactory());
        registry.registerFactory(new DstOutLayerFactory());
    }

    @Override
    public final TouchListener getTouchListener(MotionEvent event) {
        // The reversed view starts from the last added layer. The first layer that returns a
        // non-null listener wins, layers that are not TouchListenerProviders are skipped, and null
        // is returned when none answers.
        for (Layer layer : (Iterable<Layer>) CollectionsKt.asReversedMutable(layers)) {
            TouchListenerProvider provider = layer instanceof TouchListenerProvider
                    ? (TouchListenerProvider) layer : null;
            TouchListener listener = provider == null ? null : provider.getTouchListener(event);
            if (listener != null) {
                return listener;
            }
        }
        return null;
    }

    /**
     * For each layer, items whose interval equals the layer type become ChartItems. A layer with
     * no match is not updated and keeps its current items. For example, items with intervals 1, 2,
     * 1 give a type-1 layer two ChartItems and a type-2 layer one.
     */
    public final void distributeItems(long timestamp, List<? extends IntervalBase> items) {
        for (Layer layer : layers) {
            ArrayList filtered = new ArrayList();
            for (Object element : items) {
                if (((IntervalBase) element).getInterval() == layer.getType()) {
                    filtered.add(element);
                }
            }
            // Empty is turned into null only so the next line skips the layer.
            if (filtered.isEmpty()) filtered = null;
            if (filtered == null) continue;

            ArrayList chartItems = new ArrayList(filtered.size());
            for (Object item : filtered) {
                int defaultInterval = ((IntervalBase) item).getDefaultInterval();
                // The pool chooses the item kind by the default interval, which is separate from
                // the interval used above to match layers.
                ChartItem chartItem = registry.obtain(defaultInterval);
                // Each item's flags come from the owning layer's getSize value.
                chartItem.setFlags(layer.getSize());
                chartItem.bind((IntervalBase) item);
                DrawContext context = environment.getConfig();
                // onUpdate runs after bind, so it sees the bound data and the current DrawContext.
                chartItem.onUpdate(context);
                chartItems.add(chartItem);
            }
            layer.updateItems(timestamp, chartItems);
        }
    }

    public final void clearType(int type) {
        CopyOnWriteArrayList<Layer> list = layers;
        // 1000 clears every layer
        if (type == 1000) {
            for (Layer layer : list) {
                layer.clear();
            }
        } else {
            for (Layer layer : list) {
                // Any other value clears only layers of that type. A type that no layer has clears
                // nothing.
                if (layer.getType() == type) {
                    layer.clear();
                }
            }
        }
    }

    public final void drawItems(Canvas canvas) {
        CanvasHost host = environment;
        // The hook lookups here and below only check for null: a missing item or pass draw hook
        // throws NullPointerException, but the hooks are never called.
        Objects.requireNonNull(host.getConfig().getItemDrawHook());
        ArrayList<ChartItem> sorted = new ArrayList<>();
        sorted.clear();

        for (Layer layer : layers) {
            sorted.addAll(layer.getItems());
        }
        // Sorted by three keys, each later key breaking ties in the earlier ones. The sort is
        // stable, so equal items keep their layer order.
        CollectionsKt.sortWith(sorted, ComparisonsKt.compareBy(new LiveTaskMapper(1), new LiveTaskResetFunction(1), new LiveTaskStatusFunction(1)));
        Objects.requireNonNull(host.getConfig().getPassDrawHook());
        Iterator iterator = sorted.iterator();
        while (iterator.hasNext()) {
            ChartItem item = (ChartItem) iterator.next();
            DrawContext context = host.getConfig();
            Objects.requireNonNull(item);
            // save and restore around each draw keep one item's canvas changes from reaching the
            // next item. Rotating by 0 degrees leaves the canvas as it is.
            canvas.save();
            canvas.rotate(0.0F, item.getPositionX(), item.getPositionY());
            item.onDraw(canvas, context);
            canvas.restore();
            Objects.requireNonNull(host.getConfig().getItemDrawHook());
        }
        Objects.requireNonNull(host.getConfig().getPassDrawHook());
        sorted.clear();
    }

    public final void setSize(int width, int height) {
        for (Layer layer : layers) {
            layer.setSize(width, height);
        }
    }

    /**
     * Registers a factory in the shared pool. No item is added to any layer.
     */
    public final void addItem(ItemProvider provider) {
        registry.registerFactory(provider);
    }

    /**
     * Adds up each layer's count for the given time and filters, and stores the sum in total
     * before returning it.
     */
    public final int countVisibleItems(long timestamp, boolean onlyVisible, boolean onlySelected) {
        total = 0;
        for (Layer layer : layers) {
            total += layer.countItems(timestamp, onlyVisible, onlySelected);
        }
        return total;
    }
}

/*
 * Draws a popup card around its first child, with a triangular arrow on one edge. onMeasure sizes
 * the view to that child plus padding plus arrowHeight of extra height. getArrowPoint turns
 * arrowGravity, direction, arrowMargin and offset into the arrow's reference point, and
 * dispatchDraw paints a drawable tinted with the background colour there, on top of the children.
 * From API 33 the layout carries the colour itself and clips to one path joining a rounded
 * rectangle and the arrow triangle. Below 33, the colour and a rounded-rectangle outline go on the
 * child instead. Call setDirection before setArrowGravity, because the arrow drawable is chosen at
 * that point.
 */
package com.torviria.widget.feedbackmenu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.torviria.core.utils.VNightModeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;

public class VFeedbackMenuLayout extends RelativeLayout {
    /**
     * With BOTTOM, the default, the arrow is on the top edge and the body sits below it; with TOP,
     * the arrow is on the bottom edge. START and END put it on the right and left edges. The four
     * combined values pick an edge based on direction.
     */
    private int arrowGravity = Gravity.BOTTOM;
    /**
     * Pixel shift added to the arrow point's x in every gravity case, side arrows included; y is
     * never shifted.
     */
    private int offset;
    private Drawable arrowDrawable;
    /**
     * arrowWidth is the triangle's base along the edge and arrowHeight its depth away from the
     * body; arrowMargin, 32 dp, keeps a corner arrow that far from the body's start or end.
     */
    private int arrowWidth;
    private int arrowHeight;
    private int arrowMargin;
    /**
     * Colour applied to the body and, through an SRC_IN filter, to the arrow drawable, so the two
     * match.
     */
    private int backgroundColor;
    private int cornerRadius;
    /**
     * nightMode and style only feed the corner-radius lookup in updateOutline, so changing them
     * has no effect until updateOutline runs again.
     */
    private boolean nightMode = true;
    private int style = 2;
    /**
     * Cached only by setBackgroundColor below API 33, where it is the outline target; it stays
     * null until setBackgroundColor runs with a child attached.
     */
    private View childView;
    private ConfigurationListener listener;
    /**
     * A value of 1 puts a corner-gravity arrow on a side edge; any other value puts it on the top
     * or bottom edge.
     */
    private int direction = 0;

    public VFeedbackMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VFeedbackMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This default drawable matches the default BOTTOM gravity; setArrowGravity replaces it.
        arrowDrawable = VResUtils.getDrawable(context, R.drawable.torviria_vfeedback_menu_arrow_top_rom14_0);
        arrowWidth = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_arrow_width_rom13_5);
        arrowHeight = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vfeedback_menu_arrow_height_rom13_5);
        arrowMargin = VPixelUtils.dp2Px(context, 32.0F);
        backgroundColor = context.getResources().getColor(R.color.torviria_vfeedback_menu_background_rom15_0);
        // A freshly constructed layout has no child yet, so below API 33 this only stores the
        // colour. The child receives it only when setBackgroundColor is called again after the
        // child is attached.
        setBackgroundColor(backgroundColor);
        // Below API 33 childView is still null here, so this only computes cornerRadius; from API
        // 33 it installs the path outline on this view.
        updateOutline();
    }

    @Override
    public final void setBackgroundColor(int color) {
        backgroundColor = color;
        // Below API 33 the colour goes to the child rather than to this view, because the
        // view-level clip to the arrow-shaped path is used only from 33. The child is re-read on
        // every call and its outline is reinstalled.
        if (Build.VERSION.SDK_INT < 33) {
            childView = getChildAt(0);
            if(childView != null){
                childView.setBackgroundColor(color);
                updateOutline();
            }
        } else {
            // From API 33 the layout paints the colour itself, and the path outline trims it to
            // the body plus the arrow.
            super.setBackgroundColor(color);
        }
    }

    /**
     * Recomputes cornerRadius and installs a new outline provider. The providers read
     * arrowGravity, direction, cornerRadius and getArrowPoint each time the outline is queried, so
     * later gravity, direction or offset changes apply whenever the outline is recomputed. A
     * radius change still needs this method to run.
     */
    public final void updateOutline(){
        cornerRadius = VThemeIconUtils.getFilletByStyle(mContext, 102, nightMode, style);
        // Clipping to a path outline is honoured only from API 33, so only there can the triangle
        // be part of the clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    PointF point = getArrowPoint();
                    Path path = new Path();
                    Path subpath = new Path();
                    // Each case builds the body rectangle, inset by arrowHeight on the arrow's
                    // edge, plus a triangle whose apex is the arrow point and whose
                    // arrowWidth-wide base lies arrowHeight toward the body. For example, BOTTOM
                    // on a 200x112 view with arrowHeight 12, arrowWidth 24 and point (100, 0)
                    // gives a body spanning y 12 to 112 and a triangle (88, 12), (100, 0), (112,
                    // 12).
                    switch (arrowGravity) {
                        case Gravity.TOP:
                            path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight() - arrowHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                            subpath.moveTo(point.x - arrowWidth / 2F, point.y - arrowHeight);
                            subpath.lineTo(point.x, point.y);
                            subpath.lineTo(point.x + arrowWidth / 2F, point.y - arrowHeight);
                            break;
                        case Gravity.BOTTOM:
                            path.addRoundRect(new RectF(0, arrowHeight, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                            subpath.moveTo(point.x - arrowWidth / 2F, point.y + arrowHeight);
                            subpath.lineTo(point.x, point.y);
                            subpath.lineTo(point.x + arrowWidth / 2F, point.y + arrowHeight);
                            break;
                        case Gravity.START:
                            path.addRoundRect(new RectF(0, 0, view.getWidth() - arrowHeight, view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                            subpath.moveTo(point.x - arrowHeight, point.y - arrowWidth / 2F);
                            subpath.lineTo(point.x, point.y);
                            subpath.lineTo(point.x - arrowHeight, point.y + arrowWidth / 2F);
                            break;
                        case Gravity.END:
                            path.addRoundRect(new RectF(arrowHeight, 0, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                            subpath.moveTo(point.x + arrowHeight, point.y - arrowWidth / 2F);
                            subpath.lineTo(point.x, point.y);
                            subpath.lineTo(point.x + arrowHeight, point.y + arrowWidth / 2F);
                            break;
                        // Corner gravities: direction 1 builds a side arrow shaped like START or
                        // END; otherwise they build an edge arrow shaped like TOP or BOTTOM.
                        case Gravity.START | Gravity.TOP:
                            if (direction == 1) {
                                path.addRoundRect(new RectF(0, 0, view.getWidth() - arrowHeight, view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x - arrowHeight, point.y - arrowWidth / 2F);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x - arrowHeight, point.y + arrowWidth / 2F);
                            } else {
                                path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight() - arrowHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x - arrowWidth / 2F, point.y - arrowHeight);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x + arrowWidth / 2F, point.y - arrowHeight);
                            }
                            break;
                        case Gravity.START | Gravity.BOTTOM:
                            if (direction == 1) {
                                path.addRoundRect(new RectF(0, 0, view.getWidth() - arrowHeight, view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x - arrowHeight, point.y - arrowWidth / 2F);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x - arrowHeight, point.y + arrowWidth / 2F);
                            } else {
                                path.addRoundRect(new RectF(0, arrowHeight, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x - arrowWidth / 2F, point.y + arrowHeight);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x + arrowWidth / 2F, point.y + arrowHeight);
                            }
                            break;
                        case Gravity.END | Gravity.TOP:
                            if (direction == 1) {
                                path.addRoundRect(new RectF(arrowHeight, 0, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x + arrowHeight, point.y - arrowWidth / 2F);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x + arrowHeight, point.y + arrowWidth / 2F);
                            } else {
                                path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight() - arrowHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x - arrowWidth / 2F, point.y - arrowHeight);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x + arrowWidth / 2F, point.y - arrowHeight);
                            }
                            break;
                        case Gravity.END | Gravity.BOTTOM:
                            if (direction == 1) {
                                path.addRoundRect(new RectF(arrowHeight, 0, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x + arrowHeight, point.y - arrowWidth / 2F);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x + arrowHeight, point.y + arrowWidth / 2F);
                            } else {
                                path.addRoundRect(new RectF(0, arrowHeight, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                                subpath.moveTo(point.x - arrowWidth / 2F, point.y + arrowHeight);
                                subpath.lineTo(point.x, point.y);
                                subpath.lineTo(point.x + arrowWidth / 2F, point.y + arrowHeight);
                            }
                            break;
                        // Any other gravity value falls back to the BOTTOM shape.
                        default:
                            path.addRoundRect(new RectF(0, arrowHeight, view.getWidth(), view.getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
                            subpath.moveTo(point.x - arrowWidth / 2F, point.y + arrowHeight);
                            subpath.lineTo(point.x, point.y);
                            subpath.lineTo(point.x + arrowWidth / 2F, point.y + arrowHeight);
                            break;
                    }
                    // Closing the triangle and uniting it with the body yields one outline path,
                    // so the clipped background also forms the arrow.
                    subpath.close();
                    path.op(subpath, Path.Op.UNION);
                    outline.setPath(path);
                }
            });
            // Clips this layout and its children to the body-plus-arrow path.
            setClipToOutline(true);
        } else if (childView != null) {
            // Below API 33 only the child is clipped, to a rounded rectangle, and the arrow shape
            // is left to the drawable painted in dispatchDraw.
            childView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    RectF rect;
                    // Uses the same edge insets as the path version, measured against the child's
                    // own width and height.
                    switch (arrowGravity) {
                        case Gravity.TOP:
                            rect = new RectF(0, 0, view.getWidth(), view.getHeight() - arrowHeight);
                            break;
                        case Gravity.BOTTOM:
                            rect = new RectF(0, arrowHeight, view.getWidth(), view.getHeight());
                            break;
                        case Gravity.START:
                            rect = new RectF(0, 0, view.getWidth() - arrowHeight, view.getHeight());
                            break;
                        case Gravity.END:
                            rect = new RectF(arrowHeight, 0, view.getWidth(), view.getHeight());
                            break;
                        case Gravity.START | Gravity.TOP:
                            if (direction == 1) {
                                rect = new RectF(0, 0, view.getWidth() - arrowHeight, view.getHeight());
                            } else {
                                rect = new RectF(0, 0, view.getWidth(), view.getHeight() - arrowHeight);
                            }
                            break;
                        case Gravity.START | Gravity.BOTTOM:
                            if (direction == 1) {
                                rect = new RectF(0, 0, view.getWidth() - arrowHeight, view.getHeight());
                            } else {
                                rect = new RectF(0, arrowHeight, view.getWidth(), view.getHeight());
                            }
                            break;
                        case Gravity.END | Gravity.TOP:
                            if (direction == 1) {
                                rect = new RectF(arrowHeight, 0, view.getWidth(), view.getHeight());
                            } else {
                                rect = new RectF(0, 0, view.getWidth(), view.getHeight() - arrowHeight);
                            }
                            break;
                        case Gravity.END | Gravity.BOTTOM:
                            if (direction == 1) {
                                rect = new RectF(arrowHeight, 0, view.getWidth(), view.getHeight());
                            } else {
                                rect = new RectF(0, arrowHeight, view.getWidth(), view.getHeight());
                            }
                            break;
                        default:
                            rect = new RectF(0, arrowHeight, view.getWidth(), view.getHeight());
                            break;
                    }
                    // Rect truncates the float edges to whole pixels before the corner radius is
                    // applied.
                    outline.setRoundRect(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom), cornerRadius);
                }
            });
            childView.setClipToOutline(true);
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the arrow is painted over them.
        super.dispatchDraw(canvas);
        VNightModeUtils.setCanvasNightMode(canvas, 0);
        PointF point = getArrowPoint();
        // SRC_IN keeps the drawable's shape but replaces its colours with backgroundColor.
        arrowDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
        // Bounds are a box arrowWidth long along the edge and arrowHeight deep, anchored at the
        // arrow point. Top and bottom arrows extend downward from point.y; START arrows extend to
        // the left of point.x and END arrows to the right. For example, BOTTOM at (100, 0) with
        // arrowWidth 24 and arrowHeight 12 gives (88, 0, 112, 12). With no default case, any other
        // gravity draws with the bounds left from before.
        switch (arrowGravity) {
            case Gravity.TOP:
                arrowDrawable.setBounds((int) (point.x - arrowWidth / 2F), (int) point.y, (int) (point.x + arrowWidth / 2F), (int) (point.y + arrowHeight));
                break;
            case Gravity.BOTTOM:
                arrowDrawable.setBounds((int) (point.x - arrowWidth / 2F), (int) point.y, (int) (point.x + arrowWidth / 2F), (int) point.y + arrowHeight);
                break;
            case Gravity.START:
                arrowDrawable.setBounds((int) (point.x - arrowHeight), (int) (point.y - arrowWidth / 2F), (int) point.x, (int) (point.y + arrowWidth / 2F));
                break;
            case Gravity.END:
                arrowDrawable.setBounds((int) point.x, (int) (point.y - arrowWidth / 2F), (int) (point.x + arrowHeight), (int) (point.y + arrowWidth / 2F));
                break;
            case Gravity.START | Gravity.TOP:
                if (direction == 1) {
                    arrowDrawable.setBounds((int) (point.x - arrowHeight), (int) (point.y - arrowWidth / 2F), (int) (point.x), (int) (point.y + arrowWidth / 2F));
                } else {
                    arrowDrawable.setBounds((int) (point.x - arrowWidth / 2F), (int) (point.y), (int) (point.x + arrowWidth / 2F), (int) (point.y + arrowHeight));
                }
                break;
            case Gravity.END | Gravity.TOP:
                if (direction == 1) {
                    arrowDrawable.setBounds((int) (point.x), (int) (point.y - arrowWidth / 2F), (int) (point.x + arrowHeight), (int) (point.y + arrowWidth / 2F));
                } else {
                    arrowDrawable.setBounds((int) (point.x - arrowWidth / 2F), (int) (point.y), (int) (point.x + arrowWidth / 2F), (int) (point.y + arrowHeight));
                }
                break;
            case Gravity.START | Gravity.BOTTOM:
                if (direction == 1) {
                    arrowDrawable.setBounds((int) (point.x - arrowHeight), (int) (point.y - arrowWidth / 2F), (int) (point.x), (int) (point.y + arrowWidth / 2F));
                } else {
                    arrowDrawable.setBounds((int) (point.x - arrowWidth / 2F), (int) point.y, (int) (point.x + arrowWidth / 2F), (int) point.y + arrowHeight);
                }
                break;
            case Gravity.END | Gravity.BOTTOM:
                if (direction == 1) {
                    arrowDrawable.setBounds((int) (point.x), (int) (point.y - arrowWidth / 2F), (int) (point.x + arrowHeight), (int) (point.y + arrowWidth / 2F));
                } else {
                    arrowDrawable.setBounds((int) (point.x - arrowWidth / 2F), (int) point.y, (int) (point.x + arrowWidth / 2F), (int) point.y + arrowHeight);
                }
                break;
        }
        arrowDrawable.draw(canvas);
    }

    public final void setArrowGravity(final int arrowGravity) {
        this.arrowGravity = arrowGravity;
        // TOP loads the arrow_bottom drawable, BOTTOM arrow_top, START arrow_right and END
        // arrow_left. Corner values choose by the direction read now, so a later setDirection
        // leaves the drawable unchanged. Any other value keeps the current drawable.
        switch (arrowGravity) {
            case Gravity.TOP:
                arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_bottom_rom14_0);
                break;
            case Gravity.BOTTOM:
                arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_top_rom14_0);
                break;
            case Gravity.START:
                arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_right_rom14_0);
                break;
            case Gravity.END:
                arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_left_rom14_0);
                break;
            case Gravity.START | Gravity.TOP:
                if (direction == 1) {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_right_rom14_0);
                } else {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_bottom_rom14_0);
                }
                break;
            case Gravity.END | Gravity.TOP:
                if (direction == 1) {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_left_rom14_0);
                } else {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_bottom_rom14_0);
                }
                break;
            case Gravity.START | Gravity.BOTTOM:
                if (direction == 1) {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_right_rom14_0);
                } else {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_top_rom14_0);
                }
                break;
            case Gravity.END | Gravity.BOTTOM:
                if (direction == 1) {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_left_rom14_0);
                } else {
                    arrowDrawable = getResources().getDrawable(R.drawable.torviria_vfeedback_menu_arrow_top_rom14_0);
                }
                break;
        }
        // Asks for a new measure and layout pass so the view is redone with the new gravity.
        requestLayout();
    }

    public final PointF getArrowPoint() {
        // Stays at (offset, 0) when there is no child or the gravity matches no case.
        PointF point = new PointF(0, 0);
        View child = getChildAt(0);
        if (child != null) {
            // x comes from the child's measured size and ignores padding; in TOP cases y uses this
            // view's measured height, which includes the arrow strip.
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            switch (arrowGravity) {
                case Gravity.TOP:
                    point.x = width / 2F;
                    point.y = getMeasuredHeight();
                    // Below API 33 the point moves up to the top of the arrow strip, because
                    // dispatchDraw draws a TOP arrow downward from point.y. From 33 it stays at
                    // the very bottom, where the path outline puts the apex. For example, height
                    // 112 and arrowHeight 12 give y 100 below 33 and 112 from 33.
                    if (Build.VERSION.SDK_INT < 33) {
                        point.y = point.y - arrowHeight;
                    }
                    break;
                case Gravity.BOTTOM:
                    point.x = width / 2F;
                    point.y = 0;
                    break;
                case Gravity.START:
                    point.x = width;
                    point.y = height / 2F;
                    break;
                case Gravity.END:
                    point.x = 0;
                    point.y = height / 2F;
                    break;
                case Gravity.START | Gravity.TOP:
                    // Direction 1 puts the arrow on the right edge, arrowMargin plus half of
                    // arrowWidth below the top; otherwise it goes on the bottom edge that far from
                    // the left. For example, arrowWidth 24 and arrowMargin 96 give 108 either way.
                    if (direction == 1) {
                        point.x = width;
                        point.y = arrowWidth / 2F + arrowMargin;
                    } else {
                        point.x = arrowWidth / 2F + arrowMargin;
                        point.y = getMeasuredHeight();
                        if (Build.VERSION.SDK_INT < 33) {
                            point.y = point.y - arrowHeight;
                        }
                    }
                    break;
                case Gravity.END | Gravity.TOP:
                    if (direction == 1) {
                        point.x = 0;
                        point.y = arrowWidth / 2F + arrowMargin;
                    } else {
                        // Measured from the right instead: a child width of 400 with the same
                        // sizes gives x = 400 - 96 - 12 = 292.
                        point.x = width - arrowMargin - arrowWidth / 2F;
                        point.y = getMeasuredHeight();
                        if (Build.VERSION.SDK_INT < 33) {
                            point.y = point.y - arrowHeight;
                        }
                    }
                    break;
                case Gravity.START | Gravity.BOTTOM:
                    if (direction == 1) {
                        point.x = width;
                        // A bottom-anchored side arrow sits arrowMargin plus half of arrowWidth
                        // above the child's bottom.
                        point.y = height - arrowMargin - arrowWidth / 2F;
                    } else {
                        point.x = arrowWidth / 2F + arrowMargin;
                        point.y = 0;
                    }
                    break;
                case Gravity.END | Gravity.BOTTOM:
                    if (direction == 1) {
                        point.x = 0;
                        point.y = height - arrowMargin - arrowWidth / 2F;
                    } else {
                        point.x = width - arrowMargin - arrowWidth / 2F;
                        point.y = 0;
                    }
                    break;
            }
        }
        // The offset is added after every case, so it shifts side arrows horizontally as well.
        point.x = point.x + offset;
        return point;
    }

    public final float getCornerRadius() {
        // Returns the radius from the last updateOutline call.
        return cornerRadius;
    }

    public final void setOffset(int offset) {
        // Nothing is redrawn or re-outlined here; the value is used the next time getArrowPoint
        // runs.
        this.offset = offset;
    }

    public final void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public final void setListener(ConfigurationListener listener) {
        this.listener = listener;
    }

    public final void setDirection(int direction) {
        // Read live by getArrowPoint, the outline providers and dispatchDraw, but not by the
        // drawable choice.
        this.direction = direction;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // The listener runs after the superclass has handled the change; without a listener
        // nothing more happens.
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures every child; the first child is then measured again and
        // alone decides this view's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int maxWidth = 0;
        int childState = 0;
        View child = getChildAt(0);
        // With no child the view is 0 by 0, whatever the specs say.
        if (child == null) {
            setMeasuredDimension(maxWidth, maxHeight);
            return;
        }
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        maxWidth = child.getMeasuredWidth();
        maxHeight = child.getMeasuredHeight();
        childState = combineMeasuredStates(childState, child.getMeasuredState());
        // Account for padding and the arrow too
        maxWidth += getPaddingLeft() + getPaddingRight();
        // Only the height gains arrowHeight; the width is the child's plus horizontal padding. For
        // example, a 200x100 child with no padding and arrowHeight 12 asks for 200x112.
        // resolveSizeAndState then limits that to the specs and flags it as too small if a spec
        // cannot hold it.
        maxHeight += getPaddingTop() + getPaddingBottom() + arrowHeight;
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState), resolveSizeAndState(maxHeight, heightMeasureSpec, childState));
    }

    /**
     * Notified on configuration changes; the owning popup menu reapplies its system colors,
     * dismisses itself and refreshes its adapter.
     */
    public interface ConfigurationListener {
        public void onConfigurationChanged(Configuration newConfig);
    }
}

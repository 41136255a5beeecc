/*
 * Adds rounded-corner clipping, an optional stroke outline, day/night background switching, press
 * feedback and grid-indent handling to a host View that forwards its calls here. initAttributes
 * reads the view's XML attributes into the fields, builds the stroke paint and rect, then applies
 * the background and the grid delegate; it has to run before drawRoundCorner, which reads rectF
 * and strokePaint. Base radii live in radii, and a copy scaled for the system corner level lives
 * in cornerRadii, which the draw step reads. Each setter or callback that changes radii rescales
 * it into cornerRadii. The value -99 marks a background resource or color as unset.
 */
package app.anim;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.cashier.ErrorLogUtil;
import view.clickanim.OriginViewClickAnimator;
import app.device.SystemInfoUtils;
import app.grid.GridChangeListener;
import app.grid.GridContainerDelegate;
import app.grid.GridDelegate;
import app.dalromex.GridRule;
import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 圆角
 */
public final class RoundCornerHelper {
    /**
     * Light background as a resource id or a color; the color is only read when no resource id was
     * found.
     */
    private int backgroundResId = -99;
	private int backgroundColor = -99;
	/**
	 * Dark counterparts, read from the dark_background attribute and used by updateBackground when
	 * the context is in night mode.
	 */
	private int darkBackgroundResId = -99;
	private int darkBackgroundColor = -99;
    private final View view;
    /**
     * Kept so updateGridDelegate can later build a GridDelegate with the same construction
     * arguments the view received.
     */
    private Context context;
    private AttributeSet attrs;
    private int defStyleAttr;
    private int defStyleRes;
	private  boolean animEnable;
	private boolean animEnableScale;
	/**
	 * Created by the first initTouchAnimator call, which every animation setter triggers; until
	 * then dispatchTouchEvent drops events.
	 */
	private OriginViewClickAnimator mOriginTouchAnimator = null;
	/**
	 * Unscaled radii in the order top-left, top-right, bottom-right, bottom-left, taken from
	 * attributes, a background or setCornerRadii.
	 */
	private final float[] radii = new float[4];
	/**
	 * 实际生效的每角半径（每次圆角计算入口刷新，供 drawRoundCorner 读取）
	 */
	private final float[] cornerRadii = new float[4];
	/**
	 * The stroke is drawn only when strokeWidth is above zero and strokeColor is non-zero.
	 */
	private int strokeColor;
	private float strokeWidth;
	private Paint strokePaint;
	private RectF rectF;
	/**
	 * Not measured here: they come only from setWidth and setHeight, so the host must push its
	 * size before drawing; they size the stroke rect, the clip path and the outline.
	 */
	private int width;
	private int height;
	/**
	 * Passed to scaleCorners to decide whether radii follow the system corner level.
	 */
	private boolean followSystem = false;
	/**
	 * When set, onConfigurationChanged rechecks the system corner level; onWindowVisibilityChanged
	 * rechecks it regardless.
	 */
	private boolean respConfig = false;
    /**
     * 当前系统圆角档位
     */
    private int systemCorner = 1;
    private final Path path = new Path();
    /**
     * 设置点击时的透明度值
     */
    private float animMiddleAlpha = 0.3f;
    private float animMaxAlpha = 1f;
	/**
	 * 设置点击缩放比例值
	 */
	private float animScaleX = 1.0f;
	private float animScaleY = 1.0f;
    /**
     * Pushes the value to the animator at once, creating the animator if it does not exist yet.
     */
    public final void setAnimMaxAlpha(float animMaxAlpha) {
        this.animMaxAlpha = animMaxAlpha;
        initTouchAnimator();
    }

    public final void setAnimMiddleAlpha(float animMiddleAlpha) {
        this.animMiddleAlpha = animMiddleAlpha;
        initTouchAnimator();
    }
	/**
	 * 是否开启G2曲率
	 */
	private boolean roundG2Enable = true;
	/**
	 * Handed to the grid delegate as its indent listener.
	 */
	private GridChangeListener gridRule;
	/**
	 * 背景是否参与剪切
	 */
	private boolean clipWithBackground = false;
	/**
	 * gridIndentOpen is forced false on unsupported devices; gridReady is captured at the end of
	 * updateGridDelegate and gates notifyGridLayout.
	 */
	private boolean gridIndentOpen = false;
	private int indentType = 0;
	private boolean gridReady = false;
	//断点触发跟随
	private boolean breakPointOpen = false;
	//是否已绑定宫格规则
	private boolean gridRuleSet = false;
    /**
     * 宫格模式托管类
     */
    private GridDelegate gridDelegate;

    /**
     * Only stores the view; paint, rect, context and attributes stay unset until initAttributes.
     */
    public RoundCornerHelper(View view) {
        this.view = view;
    }

    /**
     * Enabling refreshes systemCorner but does not rescale cornerRadii; that happens on the next
     * setCornerRadii or background setter.
     */
    public final void setFollowSystem(boolean followSystem) {
        this.followSystem = followSystem;
        if (followSystem){
            systemCorner = TorviRiaUtils.getSystemCornerLevel();
        }

    }

    public final void enableClipDraw() {
        this.clipWithBackground = true;
    }

    public final void setRoundG2Enable(boolean roundG2Enable) {
        this.roundG2Enable = roundG2Enable;
    }

    /**
     * Re-runs updateGridDelegate so the listener is attached if a delegate exists or gets created.
     */
    public final void setGridRule(GridChangeListener gridRule) {
        this.gridRule = gridRule;
        updateGridDelegate();
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * The open request is ANDed with device support, so on unsupported devices the indent stays
     * off whatever is passed.
     */
    public final void setGridIndent(int indentType, boolean open) {
        this.gridIndentOpen = open && isGridIndentSupported();
        this.indentType = indentType;
        updateGridDelegate();
    }

	public final void setGridIndentOpen(boolean open) {
		this.gridIndentOpen = open && isGridIndentSupported();
		updateGridDelegate();
	}

    /**
     * Scaling uses the level read now, not the systemCorner field. For example (10,10,10,10) is
     * uniform and clipped through the view outline, while (10,10,0,0) is clipped with a path.
     */
    public final void setCornerRadii(int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft) {
        this.radii[0] = radiusTopLeft;
        this.radii[1] = radiusTopRight;
        this.radii[2] = radiusBottomRight;
        this.radii[3] = radiusBottomLeft;
        // 刷新缩放后的圆角数组
        TorviRiaUtils.copyCorners(TorviRiaUtils.scaleCorners(this.radii, TorviRiaUtils.getSystemCornerLevel(),followSystem), cornerRadii);
        if (view != null) {
            view.invalidate();
        }
    }
    public final void enableRespConfig() {
        this.respConfig = true;
    }
	/**
	 * When called before initAttributes the paint does not exist yet and the values are picked up
	 * when it is built; with non-null attrs, initAttributes reads stroke values from attributes
	 * and replaces these.
	 */
	public final void setStroke(int width, int color) {

		if (strokeWidth != width) {
			strokeWidth = width;
			if (strokePaint != null) {
				strokePaint.setStrokeWidth(width);
			}
		}
		if (strokeColor != color) {
			strokeColor = color;
			if (strokePaint != null) {
				strokePaint.setColor(color);
			}
		}
		if (view != null) {
			view.invalidate();
		}
	}

    public final void setWidth(int width) {
        this.width = width;
    }
	/**
	 * Acts only when break-point following is on; the container's result is only logged, and a
	 * NullPointerException from a null container is caught and logged.
	 */
	public final void notifyBreakPoint(GridContainerDelegate vGridContainerDelegate) {
		// 断点触发跟随
		try {
			if (breakPointOpen) {
				final boolean isBreakPointChanged = vGridContainerDelegate.filterBreakPoint(-2, null, null, null);
				LogUtils.debug("SpaceViewGroupHelper", "triggerBreakPointCallBack isBreakPointChanged = " + isBreakPointChanged);
			}
		} catch (NullPointerException e) {
			LogUtils.error("SpaceViewGroupHelper", "triggerBreakPointCallBack e = " + e.getMessage());
		}
	}
	/**
	 * Called from the host's drawing; needs rectF, so initAttributes must have run. Uniform
	 * corners get an outline clip plus an optional hand-drawn stroke; mixed corners get a canvas
	 * path clip and an optional background fill.
	 */
	public final void drawRoundCorner(Canvas canvas) {
		if (canvas == null || !TorviRiaUtils.hasCorners(cornerRadii) || view == null) {
			return;
		}
		try {
			if (TorviRiaUtils.isUniformCorners(cornerRadii)) {
				float realRadius = cornerRadii[0];
				float maxRadius = height / 2f;
				// The radius is capped at half the height, e.g. radius 40 with height 60 becomes
				// 30; a height of 0 means the size was never set, so no cap is applied.
				if (maxRadius > 0) {
					realRadius = Math.min(realRadius, maxRadius);
				}
				if (strokeWidth <= 0 || strokeColor == 0) {
					// 无描边且统一圆角：交给 ViewOutline 裁剪，无需 canvas 裁剪
				} else {
					// 有描边：手绘描边
					canvas.save();
					// Clip to the bounds, then inset the rect by the full stroke width so the
					// centred stroke stays inside the view.
					rectF.set(0, 0, width, height);
					canvas.clipRect(rectF);
					rectF.set(0 + strokeWidth, 0 + strokeWidth, width - strokeWidth, height - strokeWidth);
					if (TorviRiaUtils.isCardStyleEnabled(roundG2Enable)) {
						// The G2 call returns false when it could not draw, and a plain rounded
						// rect is drawn instead.
						if (!G2CornerUtil.canvasDrawG2RoundRectF(canvas, rectF, realRadius, realRadius, strokePaint)) {
							canvas.drawRoundRect(rectF, realRadius, realRadius, strokePaint);
						}
					} else {
						canvas.drawRoundRect(rectF, realRadius, realRadius, strokePaint);
					}
					canvas.restore();
				}
				if (TorviRiaUtils.isCardStyleEnabled(roundG2Enable)) {
					// G2 曲率
					G2CornerUtil.setViewOutLineG2RoundRect(view, realRadius);
				} else {
					// 非 G2：用 ViewOutline 裁剪
					final float clipRadius = realRadius;
					// The outline provider is replaced on every draw; it captures the clamped
					// radius and reads width and height when the outline is requested.
					view.setClipToOutline(true);
					view.setOutlineProvider(new ViewOutlineProvider() {
						@Override
						public void getOutline(View v, Outline outline) {
							outline.setRoundRect(0, 0, width, height, clipRadius);
						}
					});
				}
				return;
			}
			if (cornerRadii.length != 4) {
				return;
			}
			float topLeft = cornerRadii[0];
			float topRight = cornerRadii[1];
			float bottomRight = cornerRadii[2];
			float bottomLeft = cornerRadii[3];
			// 注意：是 8 个值，每个角 2 次
			float[] realRadii = new float[]{
					topLeft, topLeft,      // TL: x,y
					topRight, topRight,      // TR
					bottomRight, bottomRight,      // BR
					bottomLeft, bottomLeft       // BL
			};
			path.reset();
			// The clip rect is inset by the stroke width on each side, e.g. width 200 and stroke 2
			// give 2 to 198.
			rectF.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
			path.addRoundRect(rectF, realRadii, Path.Direction.CW);
			// Corners of zero are skipped; one non-zero corner that fails the G2 support check
			// makes the whole path use a plain clip.
			boolean useG2 = true;
			for (float radius : cornerRadii) {
				if (radius > 0 && !G2CornerUtil.isAlgorithmG2Support(width, height, radius)) {
					useG2 = false;
					break;
				}
			}
			if (!useG2) {
				canvas.clipPath(path);
			} else if (TorviRiaUtils.isCardStyleEnabled(roundG2Enable)) {
				// Falls back to a plain clip when the G2 clip returns false.
				if (!G2CornerUtil.canvasClipG2Path(canvas, path, view)) {
					canvas.clipPath(path);
				}
			} else {
				canvas.clipPath(path);
			}
			// Only after enableClipDraw: the fill is drawn after clipping so it takes the path's
			// shape; only colors are painted here, the dark one in night mode when set, else the
			// light one.
			if (!this.clipWithBackground) return;
			if (LibExtendHelper.isContextNightMode(context) && darkBackgroundColor != -99) {
				canvas.drawColor(darkBackgroundColor);
			} else if (backgroundColor != -99) {
				canvas.drawColor(backgroundColor);
			}
		} catch (Exception e) {
			ErrorLogUtil.logError(e, new StringBuilder("drawCorner error "), "SpaceViewGroupHelper");
		}
	}

    /**
     * 获取宫格托管处理类
     */
    public final GridDelegate getGridDelegate() {
        // Null until grid indent or break-point following has turned on.
        return gridDelegate;
    }

    /**
     * Forwards the event to the animator and does not consume it.
     */
    public final void dispatchTouchEvent(MotionEvent event) {
		if (mOriginTouchAnimator != null) {
			mOriginTouchAnimator.handleTouchEvent(event);
		}

    }

    /**
     * Makes two passes over attrs: first android:background, then the SpaceViewStyle set. With
     * null attrs it only logs, skips updateBackground and updateGridDelegate, and still builds the
     * rect and paint.
     */
    public final void initAttributes( Context context, AttributeSet attrs, int defStyleAttr,  int defStyleRes) {
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
		if (attrs == null) {
			LogUtils.error("SpaceViewGroupHelper","parseBackGroundAttr attrs is null");
		} else {
			final int attrArr[] = new int[]{android.R.attr.background};
			// A single-entry attribute array, so index 0 is android:background; a reference gives
			// a resource id, and a literal color falls through to getColor.
			TypedArray array  = context.obtainStyledAttributes(attrs, attrArr, defStyleAttr, defStyleRes);
			if (array != null) {
				backgroundResId = array.getResourceId(0, -99);
				if (backgroundResId == -99) {
					backgroundColor = array.getColor(0, -99);
				}
				array.recycle();
			}
		}
		if (attrs == null) {
			LogUtils.error("SpaceViewGroupHelper","parseSpaceStyleAttr attrs is null");
		} else {
			TypedArray attrArray = this.context.obtainStyledAttributes(attrs, R.styleable.SpaceViewStyle, defStyleAttr, defStyleRes);
			if (attrArray != null) {
				// Only non-negative values are forwarded to set the view's night mode.
				int darkModeSetting = attrArray.getInt(R.styleable.SpaceViewStyle_dark_model, -99);
				if (darkModeSetting >= 0) {
					LibExtendHelper.setViewNightMode(darkModeSetting, view);
				}
				darkBackgroundResId = attrArray.getResourceId(R.styleable.SpaceViewStyle_dark_background, -99);
				if (darkBackgroundResId == -99) {
					darkBackgroundColor = attrArray.getColor(R.styleable.SpaceViewStyle_dark_background, -99);
				}
				roundG2Enable = attrArray.getBoolean(R.styleable.SpaceViewStyle_round_g2_enable, true);
				followSystem = attrArray.getBoolean(R.styleable.SpaceViewStyle_round_is_follow_system,false);
				if (followSystem){
					systemCorner = TorviRiaUtils.getSystemCornerLevel();
				}
                respConfig = attrArray.getBoolean(R.styleable.SpaceViewStyle_round_is_resp_config,false);
                // Radii come first from the background resource's gradient corners, then from
                // round_radius, then from the four per-corner attributes; with round_radius 0 and
                // tl 12 only the top-left is rounded.
                float[] cornerRadii = TorviRiaUtils.getGradientCorners(backgroundResId);
                TorviRiaUtils.copyCorners(cornerRadii, this.radii);
                if (!TorviRiaUtils.hasCorners(this.radii)) {
                    int radius = attrArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_radius, 0);
                    if (radius != 0) {
                        this.radii[0] = this.radii[1] = this.radii[2] = this.radii[3] = radius;
                    } else {
                        this.radii[0] = attrArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_tl_radius, 0);
                        this.radii[1] = attrArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_tr_radius, 0);
                        this.radii[2] = attrArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_br_radius, 0);
                        this.radii[3] = attrArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_bl_radius, 0);
                    }
                }
                // 初始化缩放后的圆角数组
                TorviRiaUtils.copyCorners(TorviRiaUtils.scaleCorners(this.radii, systemCorner,followSystem), this.cornerRadii);
				strokeColor = attrArray.getColor(R.styleable.SpaceViewStyle_round_stroke_color, 0);
				strokeWidth = attrArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_stroke_width, 0);
				// Alpha and scale are read only when animation is enabled, and scale only when
				// scaling is enabled; the maximum alpha is never read from attributes.
				animEnable = attrArray.getBoolean(R.styleable.SpaceViewStyle_anim_enable, false);
				if(animEnable){
					animMiddleAlpha = attrArray.getFloat(R.styleable.SpaceViewStyle_anim_middle_alpha,0.3f);
					animEnableScale = attrArray.getBoolean(R.styleable.SpaceViewStyle_anim_enable_scale, false);
					if(animEnableScale){
						animScaleX = attrArray.getFloat(R.styleable.SpaceViewStyle_anim_scale_x, 1.0f);
						animScaleY = attrArray.getFloat(R.styleable.SpaceViewStyle_anim_scale_y, 1.0f);
					}
					initTouchAnimator();
				}
				gridIndentOpen = attrArray.getBoolean(R.styleable.SpaceViewStyle_is_Grid_Indent_Open, false);
				gridIndentOpen = gridIndentOpen && isGridIndentSupported();
				if (gridIndentOpen) {
					indentType = attrArray.getInt(R.styleable.SpaceViewStyle_indent_type, 0);
				}
				// 断点触发跟随
				breakPointOpen = attrArray.getBoolean(R.styleable.SpaceViewStyle_is_BreakPoint_Open, false);
				// Break-point following is gated by the same device support check as the indent.
				breakPointOpen = breakPointOpen && isGridIndentSupported();
				if (breakPointOpen) {
					// Binds a rule once per helper, and only when the view has an id and
					// implements GridContainerDelegate; gridRuleSet stops a second bind.
					try {
						int real_id = view.getId();
						if (real_id != View.NO_ID) {
							LogUtils.debug("SpaceViewGroupHelper", "breakPointAdapter mIsSetGridRule = " + gridRuleSet);
							if (!gridRuleSet) {
								GridRule.GridRuleBuilder builder = new GridRule.GridRuleBuilder();
								builder.setAllAdapters("component");
								builder.setAllTypes(view.getId());
								GridRule rule = builder.build();
								LogUtils.debug("SpaceViewGroupHelper", "breakPointAdapter instanceof = " + (view instanceof GridContainerDelegate));
								if (view instanceof GridContainerDelegate) {
									LogUtils.debug("SpaceViewGroupHelper", "breakPointAdapter obj = " + (GridContainerDelegate)view);
									((GridContainerDelegate)view).bindGridRule(rule);
									gridRuleSet = true;
								}
							}
						}
					} catch (NullPointerException e) {
						LogUtils.error("SpaceViewGroupHelper", "breakPointAdapter e = " + e.getMessage());
					}
				}
				attrArray.recycle();
			}
			// Runs after all fields are parsed, so the background choice sees the final radii and
			// stroke.
			updateBackground();
			updateGridDelegate();
		}
        // Built last so the paint takes the stroke values parsed above; from here drawRoundCorner
        // can run.
        this.rectF = new RectF();
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setColor(strokeColor);
    }

    public final boolean isFollowSystem() {
        return followSystem;
    }

    /**
     * 宫格缩进状态是否已生效
     */
    public final boolean isGridIndentShown() {
        // True only when indent is open, a delegate exists and the delegate reports itself
        // enabled.
        if (!gridIndentOpen) return false;
        if (gridDelegate != null) {
            return gridDelegate.isEnabledInner();
        }
        return false;
    }
    /**
     * Re-applies the background only when both a light and a dark background are recorded, so a
     * night-mode switch can swap between them.
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        if ((backgroundResId != -99 || backgroundColor != -99)
				&& (darkBackgroundResId != -99 || darkBackgroundColor != -99)) {
            updateBackground();
        }
        if (respConfig){
            handleSystemCornerChange();
        }
        if (gridDelegate != null) {
            gridDelegate.onConfigurationChanged(newConfig);
        }
		syncGridDarkMode();

    }

	/**
	 * On becoming visible, does the same background swap and always rechecks the corner level,
	 * whether or not respConfig is set.
	 */
	public final void onWindowVisibilityChanged(int visibility) {
		if (visibility == View.VISIBLE) {
			if ((backgroundResId != -99 || backgroundColor != -99)
					&& (darkBackgroundResId != -99 || darkBackgroundColor != -99)) {
				updateBackground();
			}
			handleSystemCornerChange();
			syncGridDarkMode();
		}
	}

	/**
	 * 通知宫格布局完成
	 */
	public final void notifyGridLayout() {
		// Skipped until updateGridDelegate found the indent shown.
		if (gridDelegate != null && gridReady) {
			gridDelegate.refreshIndent();
		}
	}

    public final void setAnimEnable(boolean enable) {
        this.animEnable = enable;
        initTouchAnimator();
    }

    /**
     * A null drawable is ignored. Otherwise the radii are replaced by the drawable's corners,
     * rescaled at the current level, and the transformed drawable becomes the background.
     */
    public final void setBackgroundDrawable(Drawable drawable) {
		if (drawable == null) {
			LogUtils.error("SpaceViewGroupHelper","setBg null");
			return;
		}
        systemCorner = TorviRiaUtils.getSystemCornerLevel();
        float[] cornerRadii = TorviRiaUtils.getDrawableCorners(drawable);
        TorviRiaUtils.copyCorners(cornerRadii, this.radii);
        // 设置cornerRadii圆角
        TorviRiaUtils.copyCorners(TorviRiaUtils.scaleCorners(this.radii, systemCorner,followSystem), this.cornerRadii);
        boolean g2G2Round = TorviRiaUtils.isCardStyleEnabled(this.roundG2Enable);
        Drawable transformed = TorviRiaUtils.applyCornerTransform(drawable, followSystem, systemCorner, g2G2Round);
        view.setBackground(transformed);
    }

    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * The id is not stored in backgroundResId, so later updateBackground calls apply the resource
     * read from attributes; when no drawable comes back, the background is left as it was.
     */
    public final void setBackgroundResId(int resId) {
        systemCorner = TorviRiaUtils.getSystemCornerLevel();
        float[] cornerRadii = TorviRiaUtils.getGradientCorners(resId);
        TorviRiaUtils.copyCorners(cornerRadii, this.radii);
        // 设置cornerRadii圆角
        TorviRiaUtils.copyCorners(TorviRiaUtils.scaleCorners(this.radii, systemCorner,followSystem), this.cornerRadii);
        boolean g2G2Round = TorviRiaUtils.isCardStyleEnabled(this.roundG2Enable);
        Drawable drawable = TorviRiaUtils.getCornerTransformedDrawable(resId, systemCorner, followSystem, g2G2Round);
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    public final void setDarkBackgroundResId(int resId) {
        darkBackgroundResId = resId;
        updateBackground();
    }


    /**
     * Edit mode always uses the light background. Otherwise the dark one is used in night mode
     * when a dark resource or color is recorded, with the resource taking priority.
     */
    private void updateBackground() {
        if (view.isInEditMode()) {
            applyBackground();
            return;
        }
		if (LibExtendHelper.isContextNightMode(context)
				&& (darkBackgroundResId != -99 || darkBackgroundColor != -99)) {
			try {
				if (darkBackgroundResId != -99) {
					applyDarkBackgroundRes();
				} else if (darkBackgroundColor != -99) {
					view.setBackgroundColor(darkBackgroundColor);
				} else {
					boolean hasStroke = strokeColor != 0 && strokeWidth > 0;
					if (hasStroke || TorviRiaUtils.hasCorners(cornerRadii)) {
						// 透明背景 +  描边 / 圆角
						view.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			} catch (Exception e) {
				ErrorLogUtil.logError(e, new StringBuilder("setDarkBackground "), "SpaceViewGroupHelper");
			}
		} else {
			applyBackground();
		}
    }

    /**
     * Priority is resource, then color; with neither, a stroke or any corner gives a transparent
     * background, e.g. no background with radius 8. With none of these the existing background is
     * kept.
     */
    private void applyBackground() {
		try {
			if (backgroundResId != -99) {
				applyBackgroundRes();
			} else if (backgroundColor != -99) {
				view.setBackgroundColor(backgroundColor);
			} else {
				boolean hasStroke = strokeColor != 0 && strokeWidth > 0;
				if (hasStroke || TorviRiaUtils.hasCorners(cornerRadii)) {
					// 透明背景 + 描边 / 圆角
					view.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		} catch (Exception e) {
			ErrorLogUtil.logError(e, new StringBuilder("setBackground "), "SpaceViewGroupHelper");
		}
    }

    /**
     * G2 style clears the background, then sets a G2-transformed drawable; following a level other
     * than 1 sets a transformed drawable without G2; otherwise the plain resource is used.
     */
    private void applyBackgroundRes() {
        if (backgroundResId == -99) return;
        boolean g2G2Round = TorviRiaUtils.isCardStyleEnabled(roundG2Enable);
        if (g2G2Round) {
            view.setBackground(null);
            view.setBackground(TorviRiaUtils.getCornerTransformedDrawable(backgroundResId, TorviRiaUtils.getSystemCornerLevel(),followSystem,true));
        } else if (followSystem && 1 != systemCorner) {
            view.setBackground(TorviRiaUtils.getCornerTransformedDrawable(backgroundResId, TorviRiaUtils.getSystemCornerLevel(),true,false));
        } else {
            view.setBackgroundResource(backgroundResId);
        }
    }

    public final void applyDarkBackgroundRes() {
        if (darkBackgroundResId == -99) return;
        boolean g2G2Round = TorviRiaUtils.isCardStyleEnabled(roundG2Enable);
        if (g2G2Round) {
            view.setBackground(null);
            view.setBackground(TorviRiaUtils.getCornerTransformedDrawable(darkBackgroundResId, TorviRiaUtils.getSystemCornerLevel(),followSystem,true));
        } else if (followSystem && 1 != systemCorner) {
            view.setBackground(TorviRiaUtils.getCornerTransformedDrawable(darkBackgroundResId, TorviRiaUtils.getSystemCornerLevel(),true,false));
        } else {
            view.setBackgroundResource(darkBackgroundResId);
        }
    }

	/**
	 * Creates the delegate lazily from the stored construction arguments and re-applies every
	 * setting on each call; context must be set, so initAttributes has to run first. With both
	 * features off, an existing delegate is reset but kept.
	 */
	private void updateGridDelegate() {
		if (gridIndentOpen || breakPointOpen) {
			if (gridDelegate == null) {
				gridDelegate = new GridDelegate(view, context, attrs, defStyleAttr, defStyleRes);
			}
			LogUtils.debug("SpaceViewGroupHelper", "createVGridDelegate mIsGridIndentOpen = " + gridIndentOpen + " mIsBreakPointOpen = " + breakPointOpen);
			// 宫格缩进
			gridDelegate.setCardMode(gridIndentOpen);
			gridDelegate.setIndentType(indentType);
			gridDelegate.setCardStyle(false);
			gridDelegate.setDefaultIndent(context.getResources().getDimensionPixelSize(R.dimen.dp24));
			gridDelegate.setCustomOffset(context.getResources().getDimensionPixelSize(R.dimen.dp8));
			if (gridRule != null) {
				gridDelegate.setIndentListener(gridRule);
			}
			syncGridDarkMode();
			gridReady = isGridIndentShown();
		} else if (gridDelegate != null) {
			gridDelegate.resetIndent();
		}
	}

	/**
	 * On foldable devices only, passes the multi-window state to the delegate as its split-screen
	 * flag.
	 */
	private void syncGridDarkMode() {
		if (!SystemInfoUtils.isFoldableDevice() || gridDelegate == null) return;
		boolean multiWindow = SystemInfoUtils.isMultiWindowActive(context);
		gridDelegate.setSplitScreen(multiWindow);
	}

	/**
	 * 当前设备与系统版本是否支持宫格缩进
	 */
	private static boolean isGridIndentSupported() {
		// Requires a supported device, the domestic style 15 check, and a foldable or tablet
		// device.
		return app.dimen.ForumLinkUtils.isSupportedDevice()
				&& VRomVersionUtils.isDomesticStyle15(BaseApplication.getInstance())
				&& (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice());
	}

	/**
	 * Rescales from the unscaled radii, so repeated level changes do not compound. The background
	 * is replaced only outside G2 style, when a drawable comes back. systemCorner is updated last,
	 * so after an exception the old level stays and the next call retries.
	 */
	private void handleSystemCornerChange() {

		try {
			int systemLevel = TorviRiaUtils.getSystemCornerLevel();
			if (systemCorner == systemLevel ){
				return;
			}
			if (this.view == null) return;
			TorviRiaUtils.copyCorners(TorviRiaUtils.scaleCorners(this.radii, systemLevel, followSystem), this.cornerRadii);
			boolean g2G2Round = TorviRiaUtils.isCardStyleEnabled(this.roundG2Enable);
			Drawable drawable = TorviRiaUtils.applyCornerRadii(this.view.getBackground(), cornerRadii, g2G2Round);
			if (drawable != null && !g2G2Round) {
				this.view.setBackground(drawable);
			}
			this.view.invalidate();
			systemCorner = systemLevel;
		} catch (Exception e) {
			ErrorLogUtil.logError(e, new StringBuilder("handleSystemCornerChange"), "SpaceViewGroupHelper");
		}
	}
	/**
	 * Creates the animator once with the enable flag of that moment, then pushes every current
	 * value on each call so any setter change takes effect.
	 */
	private void initTouchAnimator() {
		if (mOriginTouchAnimator == null) {
			mOriginTouchAnimator =
					new OriginViewClickAnimator(view, animEnable);
		}
		mOriginTouchAnimator.setScaleEnabled(animEnableScale);
		mOriginTouchAnimator.setScale(animScaleX, animScaleY);
		mOriginTouchAnimator.setPressedAlpha(animMiddleAlpha);
		mOriginTouchAnimator.setAlpha(animMaxAlpha);
		mOriginTouchAnimator.setEnabled(animEnable);
	}
}

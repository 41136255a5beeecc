/*
 * Binds an already inflated repair item view whose root is a SpaceLinearLayout. bind looks up 25
 * children by id in one fixed order, each step nested inside the previous one's success, and
 * throws on the first missing id. Of those, 22 are kept in fields; the left icon, right icon and
 * second title arrow symbol views must exist but are discarded. Four sub item views (first, third,
 * fourth, fifth) are wrapped at once in nested SpaceServiceCenterRepairSubItemBinding objects,
 * while the second stays a plain SpaceConstraintLayout.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.service.widget.QuickViewLayout;

public final class SpaceServiceCenterRepairItemBinding implements ViewBinding {

	@NonNull
	private final SpaceLinearLayout rootView;

	/**
	 * Kept as a plain View, so bind accepts any view class under the divider id, and callers get
	 * only View methods without a cast.
	 */
	@NonNull
	public final View divider;

	/**
	 * The left and right bottom entries each keep a container, an image and a text; their symbol
	 * icons are checked in bind but not stored here.
	 */
	@NonNull
	public final SpaceLinearLayout layoutBottomLeft;

	@NonNull
	public final SpaceImageView layoutBottomLeftImage;

	@NonNull
	public final SpaceTextView layoutBottomLeftText;

	@NonNull
	public final SpaceLinearLayout layoutBottomRight;

	@NonNull
	public final SpaceImageView layoutBottomRightImage;

	@NonNull
	public final SpaceTextView layoutBottomRightText;

	@NonNull
	public final SpaceRecyclerView repairItemRv;

	@NonNull
	public final SpaceConstraintLayout repairLayoutBottom;

	/**
	 * bind requires both experiment containers A and B to exist and sets no visibility on either,
	 * so the caller chooses which one shows.
	 */
	@NonNull
	public final SpaceConstraintLayout repairLayoutExperimentA;

	@NonNull
	public final SpaceLinearLayout repairLayoutExperimentB;

	@NonNull
	public final SpaceRelativeLayout repairOrderLayout;

	@NonNull
	public final SpaceTextView repairSecondDescTv;

	@NonNull
	public final SpaceImageView repairSecondImg;

	@NonNull
	public final SpaceTextView repairSecondTitleTv;

	/**
	 * The view under repair_simple_banner must be a QuickViewLayout; a view of another class
	 * throws ClassCastException when bind assigns it.
	 */
	@NonNull
	public final QuickViewLayout repairSimpleBanner;

	/**
	 * Sub item fields are declared alphabetically (Fifth, First, Fourth, Second, Third), not in
	 * numeric order, and the constructor takes them in that same order.
	 */
	@NonNull
	public final SpaceServiceCenterRepairSubItemBinding repairSubItemViewFifth;

	@NonNull
	public final SpaceServiceCenterRepairSubItemBinding repairSubItemViewFirst;

	@NonNull
	public final SpaceServiceCenterRepairSubItemBinding repairSubItemViewFourth;

	/**
	 * Unlike its four neighbors, the second sub item has no nested binding and is held as the raw
	 * SpaceConstraintLayout.
	 */
	@NonNull
	public final SpaceConstraintLayout repairSubItemViewSecond;

	@NonNull
	public final SpaceServiceCenterRepairSubItemBinding repairSubItemViewThird;

	@NonNull
	public final SpaceTextView repairTitleTv;

	/**
	 * Arguments must follow the field order exactly; many neighbors share a type, such as the four
	 * nested bindings and the SpaceTextView fields, so a swapped pair would compile and quietly
	 * bind the wrong views.
	 */
	private SpaceServiceCenterRepairItemBinding(
			@NonNull SpaceLinearLayout rootView,
			@NonNull View divider,
			@NonNull SpaceLinearLayout layoutBottomLeft,
			@NonNull SpaceImageView layoutBottomLeftImage,
			@NonNull SpaceTextView layoutBottomLeftText,
			@NonNull SpaceLinearLayout layoutBottomRight,
			@NonNull SpaceImageView layoutBottomRightImage,
			@NonNull SpaceTextView layoutBottomRightText,
			@NonNull SpaceRecyclerView repairItemRv,
			@NonNull SpaceConstraintLayout repairLayoutBottom,
			@NonNull SpaceConstraintLayout repairLayoutExperimentA,
			@NonNull SpaceLinearLayout repairLayoutExperimentB,
			@NonNull SpaceRelativeLayout repairOrderLayout,
			@NonNull SpaceTextView repairSecondDescTv,
			@NonNull SpaceImageView repairSecondImg,
			@NonNull SpaceTextView repairSecondTitleTv,
			@NonNull QuickViewLayout repairSimpleBanner,
			@NonNull SpaceServiceCenterRepairSubItemBinding repairSubItemViewFifth,
			@NonNull SpaceServiceCenterRepairSubItemBinding repairSubItemViewFirst,
			@NonNull SpaceServiceCenterRepairSubItemBinding repairSubItemViewFourth,
			@NonNull SpaceConstraintLayout repairSubItemViewSecond,
			@NonNull SpaceServiceCenterRepairSubItemBinding repairSubItemViewThird,
			@NonNull SpaceTextView repairTitleTv) {
		// Each field stores exactly its parameter; rootView and the nested bindings are kept as
		// references into the bound tree, not copies.
		this.rootView = rootView;
		this.divider = divider;
		this.layoutBottomLeft = layoutBottomLeft;
		this.layoutBottomLeftImage = layoutBottomLeftImage;
		this.layoutBottomLeftText = layoutBottomLeftText;
		this.layoutBottomRight = layoutBottomRight;
		this.layoutBottomRightImage = layoutBottomRightImage;
		this.layoutBottomRightText = layoutBottomRightText;
		this.repairItemRv = repairItemRv;
		this.repairLayoutBottom = repairLayoutBottom;
		this.repairLayoutExperimentA = repairLayoutExperimentA;
		this.repairLayoutExperimentB = repairLayoutExperimentB;
		this.repairOrderLayout = repairOrderLayout;
		this.repairSecondDescTv = repairSecondDescTv;
		this.repairSecondImg = repairSecondImg;
		this.repairSecondTitleTv = repairSecondTitleTv;
		this.repairSimpleBanner = repairSimpleBanner;
		this.repairSubItemViewFifth = repairSubItemViewFifth;
		this.repairSubItemViewFirst = repairSubItemViewFirst;
		this.repairSubItemViewFourth = repairSubItemViewFourth;
		this.repairSubItemViewSecond = repairSubItemViewSecond;
		this.repairSubItemViewThird = repairSubItemViewThird;
		this.repairTitleTv = repairTitleTv;
	}

	@NonNull
	public static SpaceServiceCenterRepairItemBinding bind(@NonNull View rootView) {
		// Checks ids one by one; id keeps the one being checked, so the failure path after the
		// nesting can name whichever view was absent.
		int id;
		id = R.id.divider;
		View divider = ViewBindings.findChildViewById(rootView, id);
		if (divider != null) {
			// The left block is found in four parts, in this order: container, icon, image, text;
			// the right block below repeats the same pattern.
			id = R.id.layout_bottom_left;
			SpaceLinearLayout layoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
			if (layoutBottomLeft != null) {
				id = R.id.layout_bottom_left_icon;
				// Only its presence is required; the left icon is not passed to the constructor
				// and is not reachable after bind.
				SpaceSymImageView layoutBottomLeftIcon = ViewBindings.findChildViewById(rootView, id);
				if (layoutBottomLeftIcon != null) {
					id = R.id.layout_bottom_left_image;
					SpaceImageView layoutBottomLeftImage = ViewBindings.findChildViewById(rootView, id);
					if (layoutBottomLeftImage != null) {
						id = R.id.layout_bottom_left_text;
						SpaceTextView layoutBottomLeftText = ViewBindings.findChildViewById(rootView, id);
						if (layoutBottomLeftText != null) {
							id = R.id.layout_bottom_right;
							SpaceLinearLayout layoutBottomRight = ViewBindings.findChildViewById(rootView, id);
							if (layoutBottomRight != null) {
								id = R.id.layout_bottom_right_icon;
								// Same as the left icon: checked for presence, then dropped.
								SpaceSymImageView layoutBottomRightIcon = ViewBindings.findChildViewById(rootView, id);
								if (layoutBottomRightIcon != null) {
									id = R.id.layout_bottom_right_image;
									SpaceImageView layoutBottomRightImage = ViewBindings.findChildViewById(rootView, id);
									if (layoutBottomRightImage != null) {
										id = R.id.layout_bottom_right_text;
										SpaceTextView layoutBottomRightText = ViewBindings.findChildViewById(rootView, id);
										if (layoutBottomRightText != null) {
											id = R.id.repair_item_rv;
											SpaceRecyclerView repairItemRv = ViewBindings.findChildViewById(rootView, id);
											if (repairItemRv != null) {
												// From here on, the bottom container and both
												// experiment containers are required, so a layout
												// that lacks either A or B cannot be bound.
												id = R.id.repair_layout_bottom;
												SpaceConstraintLayout repairLayoutBottom = ViewBindings.findChildViewById(rootView, id);
												if (repairLayoutBottom != null) {
													id = R.id.repair_layout_experiment_a;
													SpaceConstraintLayout repairLayoutExperimentA = ViewBindings.findChildViewById(rootView, id);
													if (repairLayoutExperimentA != null) {
														id = R.id.repair_layout_experiment_b;
														SpaceLinearLayout repairLayoutExperimentB = ViewBindings.findChildViewById(rootView, id);
														if (repairLayoutExperimentB != null) {
															id = R.id.repair_order_layout;
															SpaceRelativeLayout repairOrderLayout = ViewBindings.findChildViewById(rootView, id);
															if (repairOrderLayout != null) {
																id = R.id.repair_second_desc_tv;
																SpaceTextView repairSecondDescTv = ViewBindings.findChildViewById(rootView, id);
																if (repairSecondDescTv != null) {
																	id = R.id.repair_second_img;
																	SpaceImageView repairSecondImg = ViewBindings.findChildViewById(rootView, id);
																	if (repairSecondImg != null) {
																		id = R.id.repair_second_title_arrow;
																		// The arrow beside the second title is likewise
																		// required but not stored.
																		SpaceSymImageView repairSecondTitleArrow = ViewBindings.findChildViewById(rootView, id);
																		if (repairSecondTitleArrow != null) {
																			id = R.id.repair_second_title_tv;
																			SpaceTextView repairSecondTitleTv = ViewBindings.findChildViewById(rootView, id);
																			if (repairSecondTitleTv != null) {
																				id = R.id.repair_simple_banner;
																				QuickViewLayout repairSimpleBanner = ViewBindings.findChildViewById(rootView, id);
																				if (repairSimpleBanner != null) {
																					id = R.id.repair_sub_item_view_fifth;
																					// Looked up as a plain View, since it is only handed
																					// to the nested bind that follows.
																					View repairSubItemViewFifth = ViewBindings.findChildViewById(rootView, id);
																					if (repairSubItemViewFifth != null) {
																						// The nested binding is built right away, before any
																						// of the later ids are checked.
																						SpaceServiceCenterRepairSubItemBinding bindingFifth =
																								SpaceServiceCenterRepairSubItemBinding.bind(
																										repairSubItemViewFifth);
																						id = R.id.repair_sub_item_view_first;
																						View repairSubItemViewFirst = ViewBindings.findChildViewById(rootView, id);
																						if (repairSubItemViewFirst != null) {
																							SpaceServiceCenterRepairSubItemBinding bindingFirst =
																									SpaceServiceCenterRepairSubItemBinding.bind(
																											repairSubItemViewFirst);
																							id = R.id.repair_sub_item_view_fourth;
																							View repairSubItemViewFourth = ViewBindings.findChildViewById(rootView, id);
																							if (repairSubItemViewFourth != null) {
																								SpaceServiceCenterRepairSubItemBinding bindingFourth =
																										SpaceServiceCenterRepairSubItemBinding.bind(
																												repairSubItemViewFourth);
																								id = R.id.repair_sub_item_view_second;
																								// Looked up directly as a SpaceConstraintLayout and
																								// not wrapped, matching its field type.
																								SpaceConstraintLayout repairSubItemViewSecond =
																										ViewBindings.findChildViewById(rootView, id);
																								if (repairSubItemViewSecond != null) {
																									id = R.id.repair_sub_item_view_third;
																									View repairSubItemViewThird =
																											ViewBindings.findChildViewById(rootView, id);
																									if (repairSubItemViewThird != null) {
																										SpaceServiceCenterRepairSubItemBinding bindingThird =
																												SpaceServiceCenterRepairSubItemBinding.bind(
																														repairSubItemViewThird);
																										id = R.id.repair_title_tv;
																										SpaceTextView repairTitleTv = ViewBindings.findChildViewById(rootView, id);
																										if (repairTitleTv != null) {
																											// The root is cast only here, after all 25 lookups
																											// succeeded; a root that is not a SpaceLinearLayout
																											// throws ClassCastException at this point rather
																											// than up front.
																											return new SpaceServiceCenterRepairItemBinding(
																													(SpaceLinearLayout) rootView,
																													divider,
																													layoutBottomLeft,
																													layoutBottomLeftImage,
																													layoutBottomLeftText,
																													layoutBottomRight,
																													layoutBottomRightImage,
																													layoutBottomRightText,
																													repairItemRv,
																													repairLayoutBottom,
																													repairLayoutExperimentA,
																													repairLayoutExperimentB,
																													repairOrderLayout,
																													repairSecondDescTv,
																													repairSecondImg,
																													repairSecondTitleTv,
																													repairSimpleBanner,
																													bindingFifth,
																													bindingFirst,
																													bindingFourth,
																													repairSubItemViewSecond,
																													bindingThird,
																													repairTitleTv);
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, if repair_order_layout is missing, the lookups from divider through
		// repair_layout_experiment_b succeed, id is left at R.id.repair_order_layout, and its
		// resource name is appended to the message; the later ids are never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	@NonNull
	public View getRoot() {
		// Returns the same view that was passed to bind, typed as a SpaceLinearLayout.
		return rootView;
	}
}

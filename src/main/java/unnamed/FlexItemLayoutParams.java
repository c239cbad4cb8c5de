/*
 * Extends margin layout params with per-child anchor ids, biases, chain styles, match-constraint
 * limits and a ConstraintWidget. resolveLayoutDirection lets the superclass resolve margins first,
 * then turns stored source ids and defaults into direction-dependent anchors, targets, biases and
 * chain styles, mirroring biases for RTL. applyLayoutMode derives the match-parent flags and
 * wrap-content markers from width and height, and attaches a Guideline when verticalBiasDefault,
 * topToTopId or topToBottomId is set. The isConstrained flag that applyLayoutMode sets gates the
 * RTL vertical-bias mirroring in resolveLayoutDirection.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Guideline;

public final class FlexItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public String viewName;
    public int resizeMode;
    public float dimensionBias;
    /**
     * Checked together with isConstrained and orientation 1 before resolveLayoutDirection mirrors
     * verticalBias or moves the top targets for RTL.
     */
    public boolean isRtl;
    public float circleRadius;
    public int wrapBehavior;
    public float circleAngle;
    public int visibilityOverride;
    public String dimensionRatio;
    public boolean isConstrained;
    public boolean isGuideline;
    public int guideBegin;
    public int guideEnd;
    public float guidePercentage;
    public float guideOffset;
    public boolean horizontalMatchParent;
    public boolean verticalMatchParent;
    public boolean heightWrapContent;
    public boolean widthWrapContent;
    /**
     * Holds the widget set by applyLayoutMode; an existing Guideline is kept and only its
     * orientation is updated.
     */
    public ConstraintWidget constraintWidget;
    public boolean measured;
    public int matchConstraintDefaultWidth;
    public int matchConstraintDefaultHeight;
    public int matchConstraintMinWidth;
    public int matchConstraintMinHeight;
    public int matchConstraintMaxWidth;
    public int matchConstraintMaxHeight;
    public float horizontalWeight;
    public float verticalWeight;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public int circleConstraintId;
    public int guideBeginId;
    public int guideEndId;
    /**
     * -1.0f marks it unset; any other value makes applyLayoutMode set up a Guideline and seeds
     * verticalBias on each resolve.
     */
    public float verticalBiasDefault;
    public float horizontalBias;
    public float verticalBias;
    public int startToEndId;
    public int startToStartId;
    public int endToStartId;
    public int endToEndId;
    public int leftToLeftId;
    public int leftToRightId;
    public int rightToLeftId;
    public int rightToRightId;
    public int topToTopId;
    public int topToBottomId;
    public int bottomToTopId;
    public int bottomToBottomId;
    public int baselineToBaselineId;
    public int baselineAnchorId;
    /**
     * Integer.MIN_VALUE marks this and verticalMarginDefault unset; set values override the chain
     * styles, crossed over between axes in RTL.
     */
    public int horizontalMarginDefault;
    public int startAnchorId;
    public int endAnchorId;
    public int verticalMarginDefault;
    public int topAnchorId;
    public int bottomAnchorId;
    public int baselineDefault;
    public int horizontalTarget;
    public int verticalTarget;
    public int orientation;
    public int verticalChainId;
    public int horizontalChainId;
    public int rightToLeftDefault;
    public int rightToRightDefault;
    public int bottomToTopDefault;
    public int verticalChainStyleDefault;
    public int horizontalChainStyleDefault;

    /**
     * Ids use -1 as unset, float biases -1.0f and margin defaults Integer.MIN_VALUE; each output
     * field is first reset or copied from its source, and the direction branches only override it.
     */
    @Override
    public void resolveLayoutDirection(int layoutDirection) {
        int value;
        int anchor;
        // Margins are saved before the superclass call, which may rewrite left and right from
        // start and end margins; the saved values are used to restore them in the fallback block.
        int leftMargin = this.leftMargin;
        int rightMargin = this.rightMargin;
        super.resolveLayoutDirection(layoutDirection);
        int direction = this.getLayoutDirection();
        boolean startEndSet = false;
        boolean rtl = View.LAYOUT_DIRECTION_RTL == direction;
        this.startAnchorId = -1;
        this.endAnchorId = -1;
        this.topAnchorId = -1;
        this.bottomAnchorId = -1;
        this.horizontalChainStyle = this.baselineAnchorId;
        this.verticalChainStyle = this.verticalChainStyleDefault;
        float bias = this.horizontalBias = this.horizontalWeight;
        int topToTop = this.topToTopId;
        this.horizontalTarget = topToTop;
        int topToBottom = this.topToBottomId;
        this.verticalTarget = topToBottom;
        float biasDefault = this.verticalBiasDefault;
        this.verticalBias = biasDefault;
        // startEndSet becomes true when any of the four source ids is set, which is exactly when
        // the fallback block below is skipped.
        if (rtl) {
            value = this.leftToRightId;
            if (value != -1) {
                this.startAnchorId = value;
                startEndSet = true;
            } else if (this.rightToRightDefault != -1) {
                this.endAnchorId = this.rightToRightDefault;
                startEndSet = true;
            }
            if (this.rightToLeftDefault != -1) {
                this.bottomAnchorId = this.rightToLeftDefault;
                startEndSet = true;
            }
            if (this.bottomToTopDefault != -1) {
                this.topAnchorId = this.bottomToTopDefault;
                startEndSet = true;
            }
            // The margin defaults cross over here: horizontal feeds verticalChainStyle and
            // vertical feeds horizontalChainStyle, the reverse of the LTR branch.
            if ((value = this.horizontalMarginDefault) != Integer.MIN_VALUE) {
                this.verticalChainStyle = value;
            }
            if ((value = this.verticalMarginDefault) != Integer.MIN_VALUE) {
                this.horizontalChainStyle = value;
            }
            // Mirrors the copied weight, e.g. 0.3 becomes 0.7; with no source id set the bias
            // stays as copied.
            if (startEndSet) {
                this.horizontalBias = 1.0f - bias;
            }
            // Only one source applies, in priority order: a set verticalBiasDefault is mirrored
            // (0.25 becomes 0.75) and both targets are cleared; else topToTopId moves to
            // verticalTarget; else topToBottomId moves to horizontalTarget, and verticalBias
            // becomes -1.0f in both of those cases.
            if (this.isConstrained && 1 == this.orientation && this.isRtl) {
                if (biasDefault != -1.0f) {
                    this.verticalBias = 1.0f - biasDefault;
                    this.horizontalTarget = -1;
                    this.verticalTarget = -1;
                } else if (topToTop != -1) {
                    this.verticalTarget = topToTop;
                    this.horizontalTarget = -1;
                    this.verticalBias = -1.0f;
                } else if (topToBottom != -1) {
                    this.horizontalTarget = topToBottom;
                    this.verticalTarget = -1;
                    this.verticalBias = -1.0f;
                }
            }
        } else {
            // LTR maps each source id to one anchor and mirrors no bias; the chain style overrides
            // keep their own axis.
            anchor = this.leftToRightId;
            if (anchor != -1) {
                this.bottomAnchorId = anchor;
            }
            if ((anchor = this.rightToRightDefault) != -1) {
                this.topAnchorId = anchor;
            }
            if ((anchor = this.rightToLeftDefault) != -1) {
                this.startAnchorId = anchor;
            }
            if ((anchor = this.bottomToTopDefault) != -1) {
                this.endAnchorId = anchor;
            }
            if ((anchor = this.horizontalMarginDefault) != Integer.MIN_VALUE) {
                this.horizontalChainStyle = anchor;
            }
            if ((value = this.verticalMarginDefault) != Integer.MIN_VALUE) {
                this.verticalChainStyle = value;
            }
        }
        // Without start/end constraints, fall back to the left/right ones and keep their margins.
        if (this.rightToLeftDefault == -1 && this.bottomToTopDefault == -1 && this.rightToRightDefault == -1 && this.leftToRightId == -1) {
            // endToEndId takes priority over endToStartId, and rightToLeftId over rightToRightId,
            // so each pair fills at most one anchor.
            anchor = this.endToEndId;
            if (anchor != -1) {
                this.startAnchorId = anchor;
                // Restores the pre-call margin only when resolution left it at zero or below, e.g.
                // 16 before and 0 after gives 16 again; a positive resolved margin is kept.
                if (this.rightMargin <= 0 && rightMargin > 0) {
                    this.rightMargin = rightMargin;
                }
            } else {
                anchor = this.endToStartId;
                if (anchor != -1) {
                    this.endAnchorId = anchor;
                    if (this.rightMargin <= 0 && rightMargin > 0) {
                        this.rightMargin = rightMargin;
                    }
                }
            }
            anchor = this.rightToLeftId;
            if (anchor != -1) {
                this.topAnchorId = anchor;
                if (this.leftMargin <= 0 && leftMargin > 0) {
                    this.leftMargin = leftMargin;
                }
            } else {
                anchor = this.rightToRightId;
                if (anchor != -1) {
                    this.bottomAnchorId = anchor;
                    if (this.leftMargin <= 0 && leftMargin > 0) {
                        this.leftMargin = leftMargin;
                    }
                }
            }
        }
    }

    /**
     * Recomputes the flags from scratch: both match-parent flags start true and isConstrained
     * false, then each axis may clear its own flag.
     */
    public final void applyLayoutMode() {
        this.isConstrained = false;
        this.horizontalMatchParent = true;
        this.verticalMatchParent = true;
        // With WRAP_CONTENT and widthWrapContent set, a zero minimum becomes 1, the marker the
        // width check below reads.
        if (this.width == WRAP_CONTENT && this.widthWrapContent) {
            this.horizontalMatchParent = false;
            if (this.matchConstraintMinWidth == 0) {
                this.matchConstraintMinWidth = 1;
            }
        }
        if (this.height == WRAP_CONTENT && this.heightWrapContent) {
            this.verticalMatchParent = false;
            if (this.matchConstraintMinHeight == 0) {
                this.matchConstraintMinHeight = 1;
            }
        }
        // Width 0 or MATCH_PARENT turns off horizontal match-parent. Width 0 with a minimum
        // of exactly 1 is turned back into wrap content.
        if (this.width == 0 || this.width == MATCH_PARENT) {
            this.horizontalMatchParent = false;
            // Example: width 0 with matchConstraintMinWidth 1 becomes WRAP_CONTENT with
            // widthWrapContent true; a minimum of 0 or 5 leaves width at 0 and the flag false.
            if (this.width == 0 && this.matchConstraintMinWidth == 1) {
                this.width = WRAP_CONTENT;
                this.widthWrapContent = true;
            }
        }
        if (this.height == 0 || this.height == MATCH_PARENT) {
            this.verticalMatchParent = false;
            if (this.height == 0 && this.matchConstraintMinHeight == 1) {
                this.height = WRAP_CONTENT;
                this.heightWrapContent = true;
            }
        }
        // Any of these three values overrides the per-axis results: both match-parent flags return
        // to true and isConstrained turns on, which resolveLayoutDirection needs for RTL bias
        // mirroring.
        if (this.verticalBiasDefault != -1.0f || this.topToTopId != -1 || this.topToBottomId != -1) {
            this.isConstrained = true;
            this.horizontalMatchParent = true;
            this.verticalMatchParent = true;
            // An existing Guideline is reused; any other widget, or null, is replaced by a new one
            // before the orientation is set.
            if (!(this.constraintWidget instanceof Guideline)) {
                this.constraintWidget = new Guideline();
            }
            ((Guideline)this.constraintWidget).setOrientation(this.orientation);
        }
    }

    /**
     * The constructors only pass through to the superclass; added fields start at 0, 0.0f, false
     * or null, not at the -1 or Integer.MIN_VALUE unset markers the methods test.
     */
    public FlexItemLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public FlexItemLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexItemLayoutParams(int width, int height) {
        super(width, height);
    }
}

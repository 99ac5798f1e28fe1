/*
 * Central table of spacing and size values for the UI theme. Each value is a static final float
 * constant, and a matching instance getter on the shared object returns it, so callers can use
 * either form. Values fall into screen, list, dialog, selector, page and component groups.
 */
package roro.stellar.manager.ui.theme;


/**
 * 间距和尺寸规范
 */
public final class AppSpacing {

    /**
     * Values are raw dp floats, and every getter returns the matching static
     * field unchanged.
     */
    public static final AppSpacing INSTANCE = new AppSpacing();

    /**
     * Gap between the top bar and the content below it, the same 16 as the screen padding.
     */
    public static final float topBarContentSpacing = 16;

    // 屏幕级别内边距
    public static final float screenHorizontalPadding = 16;
    public static final float screenBottomPadding = 16;

    // 列表和项目间距
    public static final float itemSpacing = 16;
    /**
     * Cards sit closer together (12) than list items (16).
     */
    public static final float cardSpacing = 12;

    // 对话框间距
    public static final float dialogPadding = 24;
    public static final float dialogContentSpacing = 12;
    /**
     * Dialog spacing steps down: 24 for the outer padding, 12 between content blocks and 8 between
     * buttons.
     */
    public static final float dialogButtonSpacing = 8;

    // 选择器间距
    public static final float selectorPadding = 6;
    public static final float selectorItemSpacing = 4;
    /**
     * The two selector item heights differ by 4; choose the small one for tighter layouts.
     */
    public static final float selectorItemHeight = 40;
    public static final float selectorItemHeightSmall = 36;

    // 页面特定间距
    public static final float sectionSpacing = 16;
    public static final float cardPadding = 16;

    // 组件尺寸
    public static final float iconContainerSize = 40;
    /**
     * The icon is 18 smaller than its 40 container.
     */
    public static final float iconSize = 22;
    public static final float titleSubtitleSpacing = 4;
    public static final float iconTextSpacing = 12;

    /**
     * A static final float with a constant initializer is inlined where it is read directly.
     * Callers using the fields keep the old value until recompiled, while the getters read it from
     * this class.
     */
    public final float getTopBarContentSpacing() {
        return topBarContentSpacing;
    }

    public final float getScreenHorizontalPadding() {
        return screenHorizontalPadding;
    }

    public final float getScreenBottomPadding() {
        return screenBottomPadding;
    }

    public final float getItemSpacing() {
        return itemSpacing;
    }

    public final float getCardSpacing() {
        return cardSpacing;
    }

    public final float getDialogPadding() {
        return dialogPadding;
    }

    public final float getDialogContentSpacing() {
        return dialogContentSpacing;
    }

    public final float getDialogButtonSpacing() {
        return dialogButtonSpacing;
    }

    public final float getSelectorPadding() {
        return selectorPadding;
    }

    public final float getSelectorItemSpacing() {
        return selectorItemSpacing;
    }

    public final float getSelectorItemHeight() {
        return selectorItemHeight;
    }

    public final float getSelectorItemHeightSmall() {
        return selectorItemHeightSmall;
    }

    public final float getSectionSpacing() {
        return sectionSpacing;
    }

    public final float getCardPadding() {
        return cardPadding;
    }

    public final float getIconContainerSize() {
        return iconContainerSize;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getTitleSubtitleSpacing() {
        return titleSubtitleSpacing;
    }

    public final float getIconTextSpacing() {
        return iconTextSpacing;
    }
}

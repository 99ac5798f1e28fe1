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

    public static final float topBarContentSpacing = 16;

    // 屏幕级别内边距
    public static final float screenHorizontalPadding = 16;
    public static final float screenBottomPadding = 16;

    // 列表和项目间距
    public static final float itemSpacing = 16;
    /**
     * Cards sit 4dp closer together than list items (12 vs 16).
     */
    public static final float cardSpacing = 12;

    // 对话框间距
    public static final float dialogPadding = 24;
    public static final float dialogContentSpacing = 12;
    public static final float dialogButtonSpacing = 8;

    // 选择器间距
    public static final float selectorPadding = 6;
    public static final float selectorItemSpacing = 4;
    public static final float selectorItemHeight = 40;
    /**
     * The small selector row is 4dp shorter than the normal 40dp row.
     */
    public static final float selectorItemHeightSmall = 36;

    // 页面特定间距
    public static final float sectionSpacing = 16;
    public static final float cardPadding = 16;

    // 组件尺寸
    public static final float iconContainerSize = 40;
    /**
     * A 22dp icon in a 40dp container leaves 9dp on each side.
     */
    public static final float iconSize = 22;
    public static final float titleSubtitleSpacing = 4;
    public static final float iconTextSpacing = 12;

    /**
     * The getters and the static fields hold the same numbers, so changing a field changes every
     * caller of its getter.
     */
    public final float getTopBarContentSpacing_D9Ej5fM() {
        return topBarContentSpacing;
    }

    public final float getScreenHorizontalPadding_D9Ej5fM() {
        return screenHorizontalPadding;
    }

    public final float getScreenBottomPadding_D9Ej5fM() {
        return screenBottomPadding;
    }

    public final float getItemSpacing_D9Ej5fM() {
        return itemSpacing;
    }

    public final float getCardSpacing_D9Ej5fM() {
        return cardSpacing;
    }

    public final float getDialogPadding_D9Ej5fM() {
        return dialogPadding;
    }

    public final float getDialogContentSpacing_D9Ej5fM() {
        return dialogContentSpacing;
    }

    public final float getDialogButtonSpacing_D9Ej5fM() {
        return dialogButtonSpacing;
    }

    public final float getSelectorPadding_D9Ej5fM() {
        return selectorPadding;
    }

    public final float getSelectorItemSpacing_D9Ej5fM() {
        return selectorItemSpacing;
    }

    public final float getSelectorItemHeight_D9Ej5fM() {
        return selectorItemHeight;
    }

    public final float getSelectorItemHeightSmall_D9Ej5fM() {
        return selectorItemHeightSmall;
    }

    public final float getSectionSpacing_D9Ej5fM() {
        return sectionSpacing;
    }

    public final float getCardPadding_D9Ej5fM() {
        return cardPadding;
    }

    public final float getIconContainerSize_D9Ej5fM() {
        return iconContainerSize;
    }

    public final float getIconSize_D9Ej5fM() {
        return iconSize;
    }

    public final float getTitleSubtitleSpacing_D9Ej5fM() {
        return titleSubtitleSpacing;
    }

    public final float getIconTextSpacing_D9Ej5fM() {
        return iconTextSpacing;
    }
}

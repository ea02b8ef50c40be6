/*
 * Lists fare line kinds, each tied to a lowercase label and two ids from ThemeStyles. toString
 * gives the label and fromLabel maps that label back, so BASE becomes "base" and "base" becomes
 * BASE again.
 */
package app.resources;

public enum FareType {
    BASE("base", ThemeStyles.Body_SM_SecondaryColor, ThemeStyles.Body_LG),
    FEE("fee", ThemeStyles.Body_SM_SecondaryColor, ThemeStyles.Body_LG),
    DISCOUNT("discount", ThemeStyles.Body_SM_SecondaryColor, ThemeStyles.Body_LG),
    CREDIT("credit", ThemeStyles.Body_SM_SecondaryColor, ThemeStyles.Body_LG),
    TOTAL("total", ThemeStyles.Body_SM_SecondaryColor, ThemeStyles.Body_LG_Bold),
    ;

    /**
     * Matching ignores case, so "Total" gives TOTAL. Any other text, including null, returns null
     * rather than throwing, so callers must check the result.
     */
    public static FareType fromLabel(String label) {
        if ("base".equalsIgnoreCase(label)) return BASE;
        if ("fee".equalsIgnoreCase(label)) return FEE;
        if ("discount".equalsIgnoreCase(label)) return DISCOUNT;
        if ("credit".equalsIgnoreCase(label)) return CREDIT;
        if ("total".equalsIgnoreCase(label)) return TOTAL;
        return null;
    }

    private final String label;
    /**
     * Every constant gets Body_SM_SecondaryColor here. Only styleRes differs, with Body_LG_Bold
     * for TOTAL alone.
     */
    private final int colorRes;
    private final int styleRes;

    FareType(String label, int colorRes, int styleRes) {
        this.label = label;
        this.colorRes = colorRes;
        this.styleRes = styleRes;
    }

    public int getTextAppearance() {
        return styleRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    @Override
    public String toString() {
        return label;
    }
}

// Stand-in for the Cashfree PG Android SDK web checkout theme (com.cashfree.pg:api), not served here.
package com.cashfree.pg.core.api.webcheckout;

public final class CFWebCheckoutTheme {
    private final String navigationBarBackgroundColor;
    private final String navigationBarTextColor;

    private CFWebCheckoutTheme(String navigationBarBackgroundColor, String navigationBarTextColor) {
        this.navigationBarBackgroundColor = navigationBarBackgroundColor;
        this.navigationBarTextColor = navigationBarTextColor;
    }

    public String getNavigationBarBackgroundColor() {
        return navigationBarBackgroundColor;
    }

    public String getNavigationBarTextColor() {
        return navigationBarTextColor;
    }

    public static final class CFWebCheckoutThemeBuilder {
        private String navigationBarBackgroundColor = "#6A3FD3";
        private String navigationBarTextColor = "#FFFFFF";

        public CFWebCheckoutThemeBuilder setNavigationBarBackgroundColor(String color) {
            this.navigationBarBackgroundColor = color;
            return this;
        }

        public CFWebCheckoutThemeBuilder setNavigationBarTextColor(String color) {
            this.navigationBarTextColor = color;
            return this;
        }

        public CFWebCheckoutTheme build() {
            return new CFWebCheckoutTheme(navigationBarBackgroundColor, navigationBarTextColor);
        }
    }
}

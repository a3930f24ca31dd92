/*
 * Builds the banner listener from a MainTabsFragment's own tag and adLayout.
 */
package app.jobs;

public class MainBannerAdListener extends BannerAdLayoutListener {
    public MainBannerAdListener(MainTabsFragment fragment) {
        super(fragment, fragment.tag, fragment.adLayout);
    }
}

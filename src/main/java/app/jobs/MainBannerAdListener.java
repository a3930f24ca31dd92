package app.jobs;

public class MainBannerAdListener extends BannerAdListener2 {
    public MainBannerAdListener(MainTabsFragment fragment) {
        super(fragment, fragment.tag, fragment.adLayout);
    }
}

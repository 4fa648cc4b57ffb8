package app.statusbar;

/** The strategy for Flyme and MIUI below M: the same window calls; LightStatusBarUtils picks the vendor's dark-text path. */
class LollipopStatusBar extends MarshmallowStatusBarStrategy {
}

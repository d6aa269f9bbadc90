package windowsize

/**
 * Holds the window's last measured visible frame, as "bottom x right" in pixels (e.g. "1200 x 1080"),
 * written by the survey form's window-insets listener; empty until first measured.
 */
object WindowSizeHolder {
    @Volatile
    var visibleFrameSize: String = ""
}

/*
 * Sets which loop A/B drag and tip options the sheet view allows for a practice mode. The when
 * block sets drag permission for the paused and playing states. The later if block then sets the
 * tips flag for every mode, so it decides the final tips state. Stuck and growth modes always show
 * tips; follow and free show them only when enabled is true.
 */
package app.ai

import renrevel.library.ai.StuckMode
import renrevel.library.sheetplayer.SheetPlayerView

internal suspend fun AiPlayer.checkLoopABSheet(mode: StuckMode, enabled: Boolean) {
    // Stuck and growth modes allow dragging both paused and playing; follow and free allow it only
    // while paused; any other mode blocks both. A failed cast skips the call.
    when (mode) {
        // 卡点练习
        StuckMode.Stuck, StuckMode.StuckWithPhrases -> {
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePaused(true)
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePlaying(true)
        }

        // 生长练习
        StuckMode.Growup -> {
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePaused(true)
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePlaying(true)
        }

        // 跟练和自由模式
        StuckMode.Follow, StuckMode.Free -> {
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePaused(true)
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePlaying(false)
        }

        else -> {
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePaused(false)
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABDragEnabledWhilePlaying(false)
            (sheetViewRef?.get() as? SheetPlayerView)?.setLoopABTipsEnabled(false)
        }
    }

    // enabled 时跟练和自由模式也显示提示
    if (enabled) {
        // For example, Follow with enabled true shows tips, while any mode outside these five
        // hides them.
        if (mode == StuckMode.Stuck || mode == StuckMode.StuckWithPhrases || mode == StuckMode.Growup
            || mode == StuckMode.Follow || mode == StuckMode.Free
        ) {
            sheetViewRef?.get()?.setLoopABTipsEnabled(true)
        } else {
            sheetViewRef?.get()?.setLoopABTipsEnabled(false)
        }
    } else {
        // Without enabled, only the stuck and growth modes keep tips, so Follow and Free hide
        // them.
        if (mode == StuckMode.Stuck || mode == StuckMode.StuckWithPhrases || mode == StuckMode.Growup) {
            sheetViewRef?.get()?.setLoopABTipsEnabled(true)
        } else {
            sheetViewRef?.get()?.setLoopABTipsEnabled(false)
        }
    }
}

package app.compat;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Canvas相关兼容
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    private CanvasCompat() {

    }

    /**
     * 保存Alpha值设置
     *
     * @param canvas   {@link Canvas}
     * @param left     左
     * @param top      上
     * @param right    右
     * @param bottom   下
     * @param maxAlpha 最大Alpha值
     * @return int {@link Canvas#save()}
     */
    public static int saveLayerAlphaLtrb(@NonNull Canvas canvas, float left, float top, float right, float bottom,
            int maxAlpha) {
        // Only API levels above LOLLIPOP take the flagless overload; LOLLIPOP itself and older
        // pass ALL_SAVE_FLAG. The returned save count is the value to hand to
        // Canvas#restoreToCount.
        boolean isExceed = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
        if (isExceed) {
            return canvas.saveLayerAlpha(left, top, right, bottom, maxAlpha);
        }

        return canvas.saveLayerAlpha(left, top, right, bottom, maxAlpha, Canvas.ALL_SAVE_FLAG);
    }


    /**
     * Helper for {@link Canvas#saveLayerAlpha(RectF, int)} which takes a {@link RectF}
     */
    public static int saveLayerAlphaRectF(@NonNull Canvas canvas, @Nullable RectF bounds,
            int maxAlpha) {
        // Same version split as saveLayerAlphaLtrb. bounds may be null and is passed unchanged to
        // either overload.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(bounds, maxAlpha);
        }

        return canvas.saveLayerAlpha(bounds, maxAlpha, Canvas.ALL_SAVE_FLAG);
    }

}

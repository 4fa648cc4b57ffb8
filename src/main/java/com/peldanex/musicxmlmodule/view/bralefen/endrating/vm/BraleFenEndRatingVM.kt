package com.peldanex.musicxmlmodule.view.bralefen.endrating.vm

import com.peldanex.basemodule.BaseViewModel
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.musicxmlmodule.view.bralefen.endrating.BraleFenEndRatingActivity
import analytics.AnalyticsTracker

class BraleFenEndRatingVM : BaseViewModel(BaseApplication.context) {

    val tracker = AnalyticsTracker()

    /**
     * Exit is reported when the screen closes without retry being called.
     */
    var endResult = BraleFenEndRatingActivity.getResultCodeExit()
    var stars = 1 // 星级，缺省一星
    /**
     * Replaces the result with retry, which finish then passes to setResult.
     */
    fun retry() {
        endResult = BraleFenEndRatingActivity.getResultCodeRetry()
        finishActivity()
    }

    /**
     * Moves on to the next lesson: the result becomes next, which finish passes to setResult.
     */
    fun goToNext() {
        endResult = BraleFenEndRatingActivity.getResultCodeNext()
        finishActivity()
    }
}

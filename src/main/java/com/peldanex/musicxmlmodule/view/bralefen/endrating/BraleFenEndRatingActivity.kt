/*
 * End-of-lesson screen that another activity starts for a result, passing a star count. The view
 * model keeps the result code to return. Exit is the default, and retry or goToNext change it
 * before finishing. Because finish always calls setResult with that code, every way of closing the
 * screen reports one of the three codes. Fade animations are applied when the screen opens and
 * when it closes.
 */
package com.peldanex.musicxmlmodule.view.bralefen.endrating

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peldanex.basemodule.BaseActivity
import com.peldanex.musicxmlmodule.ModuleResources
import com.peldanex.musicxmlmodule.view.bralefen.endrating.vm.BraleFenEndRatingVM
import bralefen.binding.BraleFenEndRatingBinding

/**
 * 乐谱课结束弹窗
 */
class BraleFenEndRatingActivity : BaseActivity<BraleFenEndRatingVM, BraleFenEndRatingBinding>() {


    /**
     * The caller compares the resultCode in its onActivityResult with these getters to decide
     * whether to exit, retry or move on.
     */
    companion object {
        private val resultCodeExit = 257
        private val resultCodeRetry = 258
        private val resultCodeNext = 259
        private val resultEventKey = "resultEventName"
        fun getResultCodeRetry() = resultCodeRetry
        fun getResultCodeExit() = resultCodeExit
        fun getResultCodeNext() = resultCodeNext
        fun getResultEventKey() = resultEventKey
        /**
         * With the default requestCode of -1, startActivityForResult delivers no result to the
         * caller, so callers that need the code must pass a value of zero or more.
         */
        fun launch(activity: AppCompatActivity, requestCode: Int = -1, stars: Int) {
            val intent = Intent(activity, BraleFenEndRatingActivity::class.java)
            val bundle = Bundle()
            // The key must match the getIntExtra call in onCreate.
            bundle.putInt("stars", stars)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun finish() {
        // The result has to be set before super.finish so that it is delivered to the caller.
        setResult(viewModel.endResult)
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)
        // If the extra is missing, the star count is 1, the same as the view model's default.
        viewModel.stars = intent.getIntExtra("stars", 1)
    }

    override fun getLayoutId(): Int {
        return ModuleResources.Layout.activityBraleFenEndRating
    }

    override fun initView() {
    }
}

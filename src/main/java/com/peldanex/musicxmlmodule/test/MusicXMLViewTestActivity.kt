package com.peldanex.musicxmlmodule.test

import scoreview.AiPlayStatus
import scoreview.LoadCallback
import app.musicxml.ScoreParser
import com.peldanex.basemodule.BaseActivity
import com.peldanex.musicxmlmodule.ModuleResources
import bralefen.binding.MusicXMLViewBinding

class MusicXMLViewTestActivity : BaseActivity<MusicXMLViewVM, MusicXMLViewBinding>() {

    private fun fitViewToWidth(binding: MusicXMLViewBinding) {
        binding.scoreScaleView.fitWidth(binding.musicXMLContainer.width).refresh()
    }

    private fun observeViewModel() {
        vm.reloadSignal.observe(this) {
            vm.loadNextScore(false)
        }
        vm.startSignal.observe(this) {
            binding.musicXMLView.setAiPlayStatus(if (it == false) AiPlayStatus.Start else AiPlayStatus.Start)
        }
        vm.scrollToggle.observe(this) {
            binding.musicXMLView.setInteractive(it == true)
        }

        vm.currentFileName.observe(this) {
            // An empty name means no score; loadNextScore posts "" when the index is outside the
            // list.
            if (it.isNullOrEmpty()) return@observe

            val scoreData = ScoreParser.fromJson(it)
            // A null parse result leaves the score already shown in place.
            if (scoreData != null) {
                binding.musicXMLView.loadScore(scoreData)
            }
        }
    }

    override fun getLayoutId() = ModuleResources.Layout.activityMusicXmlViewTest
    override fun initView() {
        observeViewModel()
        // Posted so it runs after the container is laid out; before layout its width is still
        // zero.
        binding.musicXMLContainer.post {
            fitViewToWidth(binding)
        }
        binding.musicXMLView.setLoadCallback(object : LoadCallback {
            override fun onProgress(renderPercentage: Int) {
                vm.tracker.track(renderPercentage)
            }
        })
    }
}

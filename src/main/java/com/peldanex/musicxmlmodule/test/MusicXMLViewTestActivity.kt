/*
 * Test screen that shows a score in a score view, driven by one-shot events from its view model.
 * initView registers the observers first and then asks the view model for the first score, so the
 * posted file name reaches the file-name observer. That observer loads the named asset through
 * ScoreParser and hands the result to the view. Once the container is laid out, the scale view is
 * fitted to its width, and render progress goes to the view model's tracker.
 */
package com.peldanex.musicxmlmodule.test

import playback.AiPlayStatus
import playback.LoadCallback
import app.musicxml.ScoreParser
import com.peldanex.basemodule.BaseActivity
import com.peldanex.musicxmlmodule.ModuleResources
import bralefen.binding.MusicXMLViewBinding

class MusicXMLViewTestActivity : BaseActivity<MusicXMLViewVM, MusicXMLViewBinding>() {

    private fun fitViewToWidth(binding: MusicXMLViewBinding) {
        // The container's width is zero until layout has run, which is why initView calls this
        // from a posted block.
        binding.scoreScaleView.fitWidth(binding.musicXMLContainer.width).refresh()
    }

    private fun observeViewModel() {
        viewModel.reloadSignal.observe(this) {
            // A reload passes forward = false, so it shows the current score again instead of
            // moving to the next one.
            viewModel.loadNextScore(false)
        }
        viewModel.startSignal.observe(this) {
            // Only an explicit false cancels; true or null starts.
            binding.musicXMLView.setAiPlayStatus(if (it == false) AiPlayStatus.Cancel else AiPlayStatus.Start)
        }
        viewModel.scrollToggle.observe(this) {
            binding.musicXMLView.setInteractive(it == true)
        }

        viewModel.currentFileName.observe(this) {
            // The view model posts an empty name when no list entry exists at its index.
            if (it.isNullOrEmpty()) return@observe

            // The name is an asset file, so it is loaded from the assets rather than parsed as JSON.
            val scoreData = try { ScoreParser.loadScore(this, it) } catch (e: java.io.IOException) { null }
            if (scoreData != null) {
                binding.musicXMLView.loadScore(scoreData)
            }
        }
    }

    override fun getLayoutId() = ModuleResources.Layout.activityMusicXmlViewTest
    override fun initView() {
        observeViewModel()
        viewModel.loadNextScore(false)
        // Posting runs the fit after the container has been measured.
        binding.musicXMLContainer.post {
            fitViewToWidth(binding)
        }
        binding.musicXMLView.setLoadCallback(object : LoadCallback {
            override fun onRenderFinish(renderPercentage: Int) {
                viewModel.tracker.track(renderPercentage, null, null)
            }
        })
    }
}

/*
 * Implements PlaybackCallback with an empty body for every event, so a subclass overrides only the
 * events it cares about and every other event is silently ignored. The class is open and its
 * overrides stay open, so a subclass may also call super, which does nothing.
 */
package app.playback

import android.graphics.RectF
import renrevel.library.ai.PlayState
import renrevel.library.ai.PracticeStep
import renrevel.library.ai.ResultType
import renrevel.library.ai.StepState
import renrevel.library.ai.StuckMode

open class PlaybackCallbackAdapter : PlaybackCallback {
    override fun onMeasureCount(measureCount: Int) {
    }

    /**
     * Left empty, so every report event is dropped unless a subclass overrides this.
     */
    override fun onShowReport(mode: StuckMode, reachEnd: Boolean, timeCostInMilliseconds: Int, speedScore: Int, accuracyScore: Int, completenessScore: Int, rhythmScore: Int, smoothnessScore: Int, totalScore: Int, playbackId: Long, zipUrl: String) {
    }

    override fun onPlayNotes(notes: IntArray) {
    }

    override fun onStateChanged(state: PlayState) {
    }

    /**
     * Receives the same score set as onShowReport but in a different parameter order, so an
     * override must read each score by its position here.
     */
    override fun onScoreUploaded(playbackId: Long, zipUrl: String, code: Int, rythmScore: Int, accuracyScore: Int, speedScore: Int, smoothnessScore: Int, completenessScore: Int, totalScore: Int) {
    }

    override fun onHitRateResult(hit_rate: Float) {
    }

    override fun onChordNotes(chordIndex: Int, notes: Map<Int, Int>, times: Int) {
    }

    override fun onSummary2(reachEnd: Boolean, timeCostInMilliseconds: Int, chordsPlayed: Int, totalChords: Int, notesPlayed: Int, totalNotes: Int, chordsSkipped: Int, chordsPractised: Int, chordsUnpractised: Int, playbackId: Long, zipUrl: String) {
    }

    override fun onMessyStart(messyIndex: Int, playbackId: Long) {
    }

    override fun onUploadProgress(playbackId: Long, ulnow: Int, ultotal: Int, percent: Float) {
    }

    override fun onNoteMap(notes: Map<Int, Int>) {
    }

    override fun onMessyEnd(messyIndex: Int, playbackId: Long) {
    }

    override fun onPhraseState(mode: StuckMode, phraseIndexBase1: Int, enabledTrack: Int, step_state: StepState, left_messies: Int, phrase_state: Int, playbackId: Long) {
    }

    /**
     * Errors go nowhere unless a subclass overrides this, so a listener that needs failure
     * handling must implement it explicitly.
     */
    override fun onError(error_code: Int) {
    }

    /**
     * Same empty default; a listener that waits for readiness has to override this to hear about
     * it.
     */
    override fun onReady() {
    }

    override fun onChordMatched(notes: IntArray, matchedChordIndex: Int, matchRate: Float) {
    }

    override fun onNoteDetected(detecting_note: Int, last_note: Int, ok_times: Int, score: Float, score_times: Int, volume: Float, result: ResultType) {
    }

    override fun onSummary(reachEnd: Boolean, timeCostInMilliseconds: Int, chordsPlayed: Int, totalChords: Int, notesPlayed: Int, totalNotes: Int, chordsCorrect: Int, chordsWrong: Int, notesCorrect: Int, notesWrong: Int, playbackId: Long, zipUrl: String) {
    }

    override fun onChordResult(chordIndex: Int, correctedNotes: IntArray, missedNotes: IntArray, redunantNotes: IntArray) {
    }

    override fun onStepChanged(phraseIndexBased1: Int, enabledTrack: Int, messyIndex: Int, step: Int, stepState: Int, allMessyFinished: Boolean, playbackId: Long) {
    }

    override fun onMessyChanged(messyIndex: Int, playbackId: Long) {
    }

    override fun onUpdatePos(cursor: RectF, correct: Boolean) {
    }

    override fun onCombo(combo: Int) {
    }

    /**
     * These three parameter names are snake_case, while PlaybackCallback uses camelCase for the
     * same arrays. Kotlin resolves named arguments against the static type, so a call through a
     * PlaybackCallbackAdapter reference must use these names.
     */
    override fun onMeasureStep(measureIndex: Int, step: PracticeStep, welldone: Boolean, step_state: StepState, finished_steps: Array<PracticeStep>, unfinished_steps: Array<PracticeStep>, required_steps: Array<PracticeStep>, finished_messies: IntArray, unfinished_messies: IntArray) {
    }

    override fun onCenterCDetected(last_note: Int, center_c_times: Int, volume: Float, score: Int, is_good: Boolean) {
    }

    override fun onRangeChanged(startMeasure: Int, startIndex: Int, endMeasure: Int, endIndex: Int, enabledTrack: Int) {
    }
}

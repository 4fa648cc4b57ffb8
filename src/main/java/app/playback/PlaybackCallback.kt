/*
 * Declares every event a playback session can report to a listener: readiness, state and position
 * changes, detected notes and chords, practice steps and messies, summaries and upload progress.
 * All members are abstract with no default bodies, so an implementer must override each one.
 * PlaybackCallbackAdapter supplies empty bodies for listeners that need only a few events.
 * PlaybackController.setCallback accepts an instance of this type.
 */
package app.playback

import android.graphics.RectF
import renrevel.library.ai.PlayState
import renrevel.library.ai.PracticeStep
import renrevel.library.ai.ResultType
import renrevel.library.ai.StepState
import renrevel.library.ai.StuckMode

interface PlaybackCallback {
    fun onMeasureCount(measureCount: Int)

    fun onShowReport(mode: StuckMode, reachEnd: Boolean, timeCostInMilliseconds: Int, speedScore: Int, accuracyScore: Int, completenessScore: Int, rhythmScore: Int, smoothnessScore: Int, totalScore: Int, playbackId: Long, zipUrl: String)

    fun onPlayNotes(notes: IntArray)

    fun onStateChanged(state: PlayState)

    /**
     * The score arguments run rythm, accuracy, speed, smoothness, completeness, total, which is a
     * different order from onShowReport, so an implementation must map each score by its position
     * here rather than copy the other signature.
     */
    fun onScoreUploaded(playbackId: Long, zipUrl: String, code: Int, rythmScore: Int, accuracyScore: Int, speedScore: Int, smoothnessScore: Int, completenessScore: Int, totalScore: Int)

    fun onHitRateResult(hit_rate: Float)

    fun onChordNotes(chordIndex: Int, notes: Map<Int, Int>, times: Int)

    /**
     * Shares its leading counts and its trailing playbackId and zipUrl with onSummary, but
     * replaces the correct and wrong counts with skipped, practised and unpractised chord counts.
     */
    fun onSummary2(reachEnd: Boolean, timeCostInMilliseconds: Int, chordsPlayed: Int, totalChords: Int, notesPlayed: Int, totalNotes: Int, chordsSkipped: Int, chordsPractised: Int, chordsUnpractised: Int, playbackId: Long, zipUrl: String)

    fun onMessyStart(messyIndex: Int, playbackId: Long)

    fun onUploadProgress(playbackId: Long, ulnow: Int, ultotal: Int, percent: Float)

    fun onNoteMap(notes: Map<Int, Int>)

    fun onMessyEnd(messyIndex: Int, playbackId: Long)

    fun onPhraseState(mode: StuckMode, phraseIndexBase1: Int, enabledTrack: Int, step_state: StepState, left_messies: Int, phrase_state: Int, playbackId: Long)

    fun onError(error_code: Int)

    fun onReady()

    fun onChordMatched(notes: IntArray, matchedChordIndex: Int, matchRate: Float)

    fun onNoteDetected(detecting_note: Int, last_note: Int, ok_times: Int, score: Float, score_times: Int, volume: Float, result: ResultType)

    fun onSummary(reachEnd: Boolean, timeCostInMilliseconds: Int, chordsPlayed: Int, totalChords: Int, notesPlayed: Int, totalNotes: Int, chordsCorrect: Int, chordsWrong: Int, notesCorrect: Int, notesWrong: Int, playbackId: Long, zipUrl: String)

    fun onChordResult(chordIndex: Int, correctedNotes: IntArray, missedNotes: IntArray, redunantNotes: IntArray)

    /**
     * stepState arrives as a raw Int here, while onPhraseState and onMeasureStep receive the
     * StepState type.
     */
    fun onStepChanged(phraseIndexBased1: Int, enabledTrack: Int, messyIndex: Int, step: Int, stepState: Int, allMessyFinished: Boolean, playbackId: Long)

    fun onMessyChanged(messyIndex: Int, playbackId: Long)

    fun onUpdatePos(cursor: RectF, correct: Boolean)

    fun onCombo(combo: Int)

    fun onMeasureStep(measureIndex: Int, step: PracticeStep, welldone: Boolean, step_state: StepState, finishedSteps: Array<PracticeStep>, unfinishedSteps: Array<PracticeStep>, requiredSteps: Array<PracticeStep>, finished_messies: IntArray, unfinished_messies: IntArray)

    fun onCenterCDetected(last_note: Int, center_c_times: Int, volume: Float, score: Int, is_good: Boolean)

    fun onRangeChanged(startMeasure: Int, startIndex: Int, endMeasure: Int, endIndex: Int, enabledTrack: Int)
}

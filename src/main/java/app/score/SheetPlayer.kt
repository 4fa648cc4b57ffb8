/*
 * Wraps a native player handle, created through JNA when constructed, and keeps its play state,
 * loop range, volume, speed and chosen track in Kotlin fields. Loading through loadFile,
 * loadMidiBytes or loadFromUrl drives state changes through changeState, which reports to every
 * still-reachable ScoreStateListener. Many SheetPlayerApi calls only store or return these fields,
 * and several return fixed values. The native library is called for loading, for XML and finger
 * data and for the track count. Listeners are held only weakly, so callers must keep their own
 * references, and destroy frees the handle and sets it to null.
 */
package app.score

import android.content.Context
import android.util.Log
import com.sun.jna.Library
import com.sun.jna.Pointer
import renrevel.library.sheetplayer.PlayerState
import renrevel.library.sheetplayer.PreludeMode
import renrevel.library.sheetplayer.SoundType
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The sheet player: holds the score loaded into the native player ("powerplayer" through JNA), its
 * play state and the listeners it reports to. Created by SheetPlayerApi.createDefault/createWithMode.
 */
class SheetPlayer(context: Context, private val legacyMode: Boolean) : SheetPlayerApi {

    /**
     * Each method maps through JNA to the native function of the same name, and a Pointer is an
     * opaque native handle passed back unchanged.
     */
    interface NativeLib : Library {
        fun nativeReadXml(path: String): Pointer?
        fun nativeReleaseXml(xml: Pointer?)
        fun nativePlayerCreate(): Pointer?
        fun nativePlayerDestroy(handle: Pointer?)
        /**
         * Returns whether the load succeeded, and loadFile stores the result in xmlLoaded.
         */
        fun nativePlayerLoad(nativePlayer: Pointer?, path: String, initMidi: Boolean): Boolean
        /**
         * loadMidiBytes takes a non-null result as proof that a score was loaded.
         */
        fun nativePlayerGetXmlData(handle: Pointer?): String?
        fun nativePlayerGetFingerXmlData(handle: Pointer?): String?
        fun nativePlayerGetBlackKeys(handle: Pointer?): String?
        fun nativePlayerGetAllTrackCount(handle: Pointer?): Int

        companion object {
            /**
             * The library object is created on first access, and the handle initializer below
             * causes that access when the first SheetPlayer is constructed.
             */
            val instance: NativeLib by lazy { PowerPlayerLibraryLoader() }
            fun instance(): NativeLib = instance
        }
    }

    /** The "ai" library's side of the count-down. */
    interface AiLib : Library

    /** Reads score XML files through the native reader. */
    object XmlLoader {
        /**
         * A null read result is dropped, so the callback runs only when XML came back, unlike
         * readXml, which also passes null.
         */
        fun parse(file: File, callback: (String) -> Unit) {
            XmlReadLoader(file) { xml -> if (xml != null) callback(xml) }.run()
        }
    }

    /**
     * Holds the application context weakly, and if it has been cleared, loadFromUrl returns right
     * after switching to Loading.
     */
    val appContextRef: WeakReference<Context> = WeakReference(context.applicationContext)
    /**
     * The handle is made once per instance and may be null if native creation returns null, and
     * every handle check below treats null as no player.
     */
    var handle: Pointer? = NativeLib.instance.nativePlayerCreate()
        private set
    val nativePlayer: Pointer? get() = handle

    private var state: PlayerState = PlayerState.None
    private var xmlLoaded = false
    private var lastFile: File? = null
    /**
     * -1 means no track has been chosen; setEnabledTrack sets it and getCurrentTrack returns it.
     */
    private var enabledTrack = -1
    private var currentMeasure = 0
    private var currentIndex = 0
    private var loopEnabled = false
    /**
     * Each loop bound is a pair of measure and note index, and both stay -1 to -1 until
     * setLoopRange runs.
     */
    private var loopStart = -1 to -1
    private var loopEnd = -1 to -1
    private var visibleMeasures = -1 to -1
    private var trialMeasures = -1 to -1
    private var transpositionValue = 0
    private var muted = false
    /**
     * One value backs setVolume, setAllVolume, setGlobalVolume and setMasterVolume and all of
     * their getters, so the last call wins.
     */
    private var volumeValue = 1f
    private var speedValue = 1f
    private var singleLineMode = false

    /**
     * A copy-on-write list lets changeState iterate while a listener adds or removes itself during
     * a callback.
     */
    val stateCallbacks = CopyOnWriteArrayList<WeakReference<ScoreStateListener>>()
    val noteCallbacks = CopyOnWriteArrayList<WeakReference<NoteEventListener>>()
    val countDownCallbacks = CopyOnWriteArrayList<WeakReference<CountDownListener>>()
    /**
     * Each single-slot listener below is replaced by its setter, and passing null clears it.
     */
    var countDownListenerRef: WeakReference<CountDownListener>? = null
    var logListenerRef: WeakReference<PlayerLogListener>? = null
    var cursorListenerRef: WeakReference<CursorListener>? = null
    var notePlaybackListenerRef: WeakReference<NotePlaybackListener>? = null
    var noteStateListenerRef: WeakReference<NoteStateListener>? = null
    var measureNotesListenerRef: WeakReference<MeasureNotesListener>? = null
    var playbackTypeListenerRef: WeakReference<PlaybackTypeListener>? = null
    var phraseRangeListenerRef: WeakReference<PhraseRangeListener>? = null
    var stateListenerRef: WeakReference<StateListener>? = null
    var tempoListenerRef: WeakReference<TempoListener>? = null
    var progressListenerRef: WeakReference<MeasureCountListener>? = null
    var trackListenerRef: WeakReference<TrackListener>? = null
    var sheetViewRef: WeakReference<ScoreController>? = null

    fun logMessage(msg: String) {
        Log.d("SheetPlayer", msg)
    }

    /**
     * The field is set before notifying, so a listener that calls getState sees the new value, and
     * cleared references are skipped rather than removed.
     */
    private fun changeState(newState: PlayerState) {
        state = newState
        stateCallbacks.forEach { it.get()?.onStateChanged(newState) }
    }

    /** Loads a score file into the native player; Prepared on success, Error otherwise. */
    fun loadFile(file: File, initMidi: Boolean) {
        // The file is remembered before the load, so reloadPlayer can retry even after a failed
        // attempt.
        lastFile = file
        changeState(PlayerState.Loading)
        // The load runs on the caller's thread, so listeners see Loading and then either Prepared
        // or Error before this method returns.
        xmlLoaded = NativeLib.instance.nativePlayerLoad(handle, file.absolutePath, initMidi)
        afterLoad()
    }

    private fun afterLoad() {
        changeState(if (xmlLoaded) PlayerState.Prepared else PlayerState.Error)
    }

    /**
     * This depends on the declaration order of PlayerState, because any state declared after
     * Prepared also counts as finished.
     */
    override val isLoadingFinished: Boolean get() = state == PlayerState.Prepared || state.ordinal > PlayerState.Prepared.ordinal
    override fun getTransposition(): Int = transpositionValue
    override fun setTransposition(transposition: Short) { transpositionValue = transposition.toInt() }
    override fun getDuration(): Int = 0
    override fun setBaseNote(note: Short) { }
    /**
     * This replaces every registered note listener with just this one, whereas addNoteCallback
     * appends to the list.
     */
    override fun setNoteCallback(noteCallback: NoteEventListener) { noteCallbacks.clear(); noteCallbacks.add(WeakReference(noteCallback)) }
    override fun setSectionCallback(cb: PhraseRangeListener?) { phraseRangeListenerRef = cb?.let { WeakReference(it) } }
    override fun setTrackCallback(trackCallback: TrackListener?) { trackListenerRef = trackCallback?.let { WeakReference(it) } }
    override fun setLoadCallback(cb: MeasureCountListener?) { progressListenerRef = cb?.let { WeakReference(it) } }
    override fun setCursorCallback(cursorCallback: CursorListener?) { cursorListenerRef = cursorCallback?.let { WeakReference(it) } }
    override fun setTempoChangeCallback(tempoChangeCallback: TempoListener?) { tempoListenerRef = tempoChangeCallback?.let { WeakReference(it) } }
    /**
     * Both state-callback setters add another listener and never replace earlier ones.
     */
    override fun setPlayStateCallback(stateCallback: ScoreStateListener) { addStateListener(stateCallback) }
    override fun setStateCallback(stateCallback: ScoreStateListener) { addStateListener(stateCallback) }
    override fun addNoteCallback(noteCallback: NoteEventListener) { noteCallbacks.add(WeakReference(noteCallback)) }
    override fun getState(): PlayerState = state
    override fun setSheetView(sheetV: ScoreController?) { sheetViewRef = sheetV?.let { WeakReference(it) } }
    override fun setVolume(volume: Float) { volumeValue = volume }
    override fun getVolume(): Float = volumeValue
    /**
     * The state becomes Loading at once, and UrlLoadCallback receives this player and the initMidi
     * flag for when the download completes.
     */
    override fun loadFromUrl(url: String, initMidi: Boolean) { changeState(PlayerState.Loading); SoundFontLoader.loadFile(appContextRef.get() ?: return, url, UrlLoadCallback(this, initMidi)) }
    override fun loadFile(file: File) { loadFile(file, true) }
    override fun loadSoundFont(fontPath: String) { }
    /**
     * Pausing only works from Playing or CountingDown, and calls in any other state leave the
     * state unchanged.
     */
    override fun pause() { if (state == PlayerState.Playing || state == PlayerState.CountingDown) changeState(PlayerState.Paused) }
    override val playbackState: PlayerState get() = state
    override fun setTempoLegacy(tempo: Int) { }
    override fun reloadPlayer() { lastFile?.let { loadFile(it, true) } }
    override fun setMute(mute: Boolean) { muted = mute }
    override fun setSpeed(speed: Float) { speedValue = speed }
    /**
     * start, stop and resetPlayer do nothing unless isPrepared holds.
     */
    override fun start() { if (isPrepared()) changeState(PlayerState.Playing) }
    override fun stop() { if (isPrepared()) changeState(PlayerState.Stopped) }
    override fun isEnded(): Boolean = state == PlayerState.End
    override fun setCountdown(count: Int, aiCount: Int) { }
    override fun setAutoMode(enabled: Boolean) { }
    /**
     * Setting a range also turns looping on, with no check that the start comes before the end.
     */
    override fun setLoopRange(loopStartMeasure: Int, loopStartIndex: Int, loopEndMeasure: Int, loopEndIndex: Int) { loopStart = loopStartMeasure to loopStartIndex; loopEnd = loopEndMeasure to loopEndIndex; loopEnabled = true }
    /**
     * Each whole measure maps to a range, so setLoopMeasures(2, 5) stores loopStart as (2, 0) and
     * loopEnd as (5, -1).
     */
    override fun setLoopMeasures(loopStartMeasure: Int, loopEndMeasure: Int) { setLoopRange(loopStartMeasure, 0, loopEndMeasure, -1) }
    override fun setLoopEnabled(enable: Boolean) { loopEnabled = enable }
    /**
     * Reports true only when looping is enabled and the player is Playing or CountingDown.
     */
    override fun isLooping(): Boolean = loopEnabled && isRunning()
    override fun seekToMeasure(measure: Int, index: Int) { currentMeasure = measure; currentIndex = index }
    override fun setAutoPlay(auto: Boolean) { }
    override fun setShowNotes(show: Boolean) { }
    override fun setMetronome(metronomeOn: Boolean) { }
    /**
     * The track listener is told synchronously, with the same value that is stored.
     */
    override fun setEnabledTrack(track: Int) { enabledTrack = track; trackListenerRef?.get()?.onTrackChanged(track) }
    override fun setCountDownCallback(countDownCallback: CountDownListener?) { countDownListenerRef = countDownCallback?.let { WeakReference(it) } }
    override fun setTonality(tonality: String): Boolean = false
    override fun setPlayMode(mode: PreludeMode) { }
    override fun setJianpuMode(jianpu: Int) { }
    override fun getCurrentIndex(): Int = currentIndex
    override fun setIgnoreTie(ignore: Boolean) { }
    override fun getNoteCount(): Int = 0
    override fun setAllVolume(volume: Float) { volumeValue = volume }
    override fun isAutoScroll(): Boolean = false
    override fun setKeyOffset(note: Short) { }
    override fun setSeekCallback(seekChangeCallback: StateListener?) { stateListenerRef = seekChangeCallback?.let { WeakReference(it) } }
    override fun setMeasureCallback(measureCallback: MeasureNotesListener?) { measureNotesListenerRef = measureCallback?.let { WeakReference(it) } }
    override fun setMuteAll(mute: Boolean) { muted = mute }
    override fun resetPlayer() { if (isPrepared()) changeState(PlayerState.Stopped) }
    override fun setErrorCallback(cb: NotePlaybackListener?) { notePlaybackListenerRef = cb?.let { WeakReference(it) } }
    override fun setScrollToBegin(scroll_to_begin: Boolean) { }
    override fun setProgressCallback(cb: NoteStateListener?) { noteStateListenerRef = cb?.let { WeakReference(it) } }
    override fun getPlayedMeasures(): Int = 0
    /**
     * Unlike loadFile, this neither sets Loading first nor updates lastFile, and it judges success
     * by whether native XML data exists after PlayerFileLoader runs.
     */
    override fun loadMidiBytes(bytes: ByteArray, initMidi: Boolean) { PlayerFileLoader(this, bytes, initMidi).run(); xmlLoaded = NativeLib.instance.nativePlayerGetXmlData(handle) != null; afterLoad() }
    override fun getBeatCount(): Int = 0
    override fun getMeasureNotes(index_base1: Int): ArrayList<Int> = ArrayList()
    override fun isPlaying(): Boolean = state == PlayerState.Playing
    override fun setStopAtEnd(stopIt: Boolean) { }
    override fun getMasterVolume(): Float = volumeValue
    override fun isMute(): Boolean = muted
    override fun isLoopEnabled(): Boolean = loopEnabled
    override fun loadMidi(file: File, initMidi: Boolean) { loadFile(file, initMidi) }
    override fun loadSoundBytes(bytes: ByteArray) { }
    override fun showMessage(msg: String) { logMessage(msg) }
    override fun hasChord(chordIndex: Int): Boolean = false
    override fun isFontLoaded(): Boolean = false
    override fun isTrackSolo(): Boolean = false
    override fun loadMp3Split(mp3: String): Boolean = false
    override fun exportAudio(file_path: String, duration: Int): Boolean = false
    /**
     * Returns 0 once the handle is gone, so getTrackNames and getScoreInfo then report no tracks.
     */
    override fun getTrackCount(): Int = handle?.let { NativeLib.instance.nativePlayerGetAllTrackCount(it) } ?: 0
    override fun toggleMetronomeTick(tick: Boolean): Boolean = false
    /**
     * Listeners get None while the handle is still valid, and only then is the native player freed
     * and the field set to null.
     */
    override fun destroy() { changeState(PlayerState.None); sheetViewRef = null; handle?.let { NativeLib.instance.nativePlayerDestroy(it) }; handle = null }
    override fun seekTo(time: Int) { }
    override fun getCurrentTime(): Int = 0
    override fun getLyrics(): String? = null
    override fun isMidiLoaded(): Boolean = false
    /**
     * Always returns true after storing the volume.
     */
    override fun setMasterVolume(volume: Float): Boolean = true.also { volumeValue = volume }
    override fun getGameSpeed(): Int = 0
    override fun getLyricsOffset(): Int = 0
    override fun isMeasure(): Boolean = false
    override fun getLoopEndMeasure(): Int = loopEnd.first
    override fun getLoopEndIndex(): Int = loopEnd.second
    override fun setGlobalVolume(volume: Float) { volumeValue = volume }
    override fun getGlobalVolume(): Float = volumeValue
    override fun setTrackVolume(track: Int, volume: Float) { }
    override fun getTrackVolume(track: Int): Float = 0f
    override fun isTrackSelected(track: Int): Boolean = false
    override fun getMeasureCount(): Int = 0
    override fun isRunning(): Boolean = state == PlayerState.Playing || state == PlayerState.CountingDown
    override fun selectMeasure(index: Int) { }
    override fun seekProgress(progress: Float) { }
    override fun setPlayBothHands(enabled: Boolean) { }
    override fun getTrackName(index_base1: Int): String? = null
    override fun setAutoAlignRate(index_base1: Int): Boolean = false
    override fun getScrollOffset(): Int = 0
    override fun setWaterfallEnabled(waterfallMode: Boolean) { }
    override fun hasLyrics(): Boolean = false
    override fun isSingleLineMode(): Boolean = singleLineMode
    override fun setSingleLineMode(singleLine: Boolean) { singleLineMode = singleLine }
    override fun setDisabled(disable: Boolean) { }
    override fun indexOfMode(mode: PreludeMode): Int = 0
    override fun getSheetWidth(): Int = 0
    override fun getSpeed(): Float = speedValue
    override fun isMeasureCountEnable(): Boolean = false
    override fun setModeSound(mode: PreludeMode, sound: SoundType) { }
    override fun setPlayStateCallback(cb: PlayerLogListener?) { logListenerRef = cb?.let { WeakReference(it) } }
    override fun setSheetCanvas(sheetV: ScoreController?) { setSheetView(sheetV) }
    override fun nativeSdkVersion(): String = SheetPlayerApi.nativeSdkVersion
    override fun getProgress(): Float = 0f
    override fun getFontPath(): String = ""
    /**
     * The names are generated from the count, so a count of 3 gives Track 1, Track 2 and Track 3,
     * and 0 gives the empty range 1..0 and an empty list.
     */
    override fun getTrackNames(): ArrayList<String> = ArrayList((1..getTrackCount()).map { "Track $it" })
    /**
     * The title is lastFile's name without its extension, and only loadFile sets lastFile.
     */
    override fun getScoreInfo(): ScoreInfo? = if (isPrepared()) ScoreInfo(lastFile?.nameWithoutExtension, getMeasureCount(), getTrackCount()) else null
    override fun setSheetPanel(sheetV: ScoreController?) { setSheetView(sheetV) }
    override fun setPianoVisible(enabled: Boolean) { }
    override fun seekBy(offset: Int): Boolean = false
    override fun getLoopStartMeasure(): Int = loopStart.first
    override fun setHighlight(enabled: Boolean) { }
    override fun isAtEnd(): Boolean = state == PlayerState.End
    override fun setInitialTempo(tempo : Int) { }
    override fun setBeats(beats_index_base1: Int, beats: Int): Boolean = false
    override fun getModeOffset(mode: PreludeMode): Int = 0
    override fun isCountingDown(): Boolean = state == PlayerState.CountingDown
    override fun loadUrl(url: String) { loadFromUrl(url, true) }
    /**
     * Only the measures are returned, as start measure paired with end measure, and the note
     * indexes are left out.
     */
    override fun getLoopRange(): Pair<Int, Int> = loopStart.first to loopEnd.first
    override fun loadLyrics(lyric_path: String): Boolean = false
    override fun getCurrentTempo(): Int = 0
    override fun setTrackTempo(track: Int, tempo: Int): Boolean = false
    override fun getModeSize(mode: PreludeMode): Int = 0
    override fun getTrackDuration(index_base1: Int): Long = 0L
    override fun setGlobalTempo(tempo: Int) { }
    override fun setLoopAll(isLoopAll: Boolean) { }
    override fun getLoopStartIndex(): Int = loopStart.second
    override fun getEnabledTrackCount(): Int = 0
    override fun addStateListener(listener: ScoreStateListener) { stateCallbacks.add(WeakReference(listener)) }
    /**
     * Matching uses equals, and the same pass also prunes entries whose listener has been
     * collected.
     */
    override fun removeStateListener(listener: ScoreStateListener) { stateCallbacks.removeAll { it.get() == null || it.get() == listener } }
    /**
     * All three conditions must hold, and the ordinal test again depends on PlayerState
     * declaration order, with Stopped and every later state passing.
     */
    override fun isPrepared(): Boolean = handle != null && state.ordinal >= PlayerState.Stopped.ordinal && xmlLoaded
    /**
     * The native library is asked on every call, and without a handle the result is false.
     */
    override fun hasFingerData(): Boolean = handle?.let { NativeLib.instance.nativePlayerGetFingerXmlData(it) } != null
    override fun preludeDuration(): Int = 0
    /**
     * The duration comes from getDuration, which here is always 0.
     */
    override fun midiData(): MidiData? = if (isPrepared()) MidiData(getTrackNames(), getDuration()) else null
    override fun setVisibleMeasureRange(firstMeasure: Int, lastMeasure: Int) { visibleMeasures = firstMeasure to lastMeasure }
    override fun log(msg: String) { logMessage(msg) }
    /**
     * Tapping a measure only moves the stored position, and nothing is sent to the native player.
     */
    override fun onClickMeasure(measure: Int, index: Int) { seekToMeasure(measure, index) }
    override fun nextPage() { sheetViewRef?.get()?.nextPage() }
    override fun cancelLoopAB() { setLoopEnabled(false) }
    override fun pauseViewTimers() { sheetViewRef?.get()?.pause() }
    override fun getCurrentTrack(): Int = enabledTrack
    override fun getChordName(): String? = null
    override fun getPhraseCount(): Int = 0
    override fun getPhrasesJson(): String? = null

    /**
     * Stored as a pair of trial measures and AI measures, and no method in this class reads it
     * back.
     */
    override fun setTrialMeasures(measures: Int, aiMeasures: Int) { trialMeasures = measures to aiMeasures }

    companion object {
        val xmlLoader = XmlLoader

        /**
         * Unlike XmlLoader.parse, a null result is passed on to the callback.
         */
        fun readXml(file: File, callback: (String?) -> Unit) {
            XmlReadLoader(file, callback).run()
        }

        /** Copies an asset to [target]; a missing asset leaves [target] as it was and returns false. */
        fun copyAsset(context: Context, assetPath: String, target: File): Boolean {
            // Any exception, such as a missing asset or an unwritable target, yields false.
            return try {
                // The asset is opened before anything is created, so a missing asset fails with no
                // directory or file touched.
                context.assets.open(assetPath).use { source ->
                    target.parentFile?.mkdirs()
                    // An existing target file is truncated and overwritten.
                    target.outputStream().use { source.copyTo(it) }
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}

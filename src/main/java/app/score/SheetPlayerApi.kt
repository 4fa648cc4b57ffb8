/*
 * Declares the playback contract for a sheet-music player, layered on ISheetPlayer. It covers
 * loading a score from a URL, a file or a byte array, along with a sound font. It also covers
 * transport control, looping, per-track volume and tempo, and display options for a
 * ScoreController view. Events come back through listener objects passed to the set and add
 * methods, while getters expose the current position, state and loop bounds. Instances come from
 * the companion's factories, which construct SheetPlayer. The companion also reads the native SDK
 * version and the resource version through PowerPlayerBridge and SheetPlayerUpdater.
 */
package app.score

import android.content.Context
import android.util.Log
import renrevel.library.sheetplayer.PlayerState
import renrevel.library.sheetplayer.PreludeMode
import renrevel.library.sheetplayer.SoundType
import java.io.File
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import player.ISheetPlayer

interface SheetPlayerApi : ISheetPlayer {

    /**
     * 获取是否加载完成
     */
    val isLoadingFinished: Boolean

    /**
     * Returns an Int while setTransposition takes a Short, so a value read here must be converted
     * with toShort() before it is passed back.
     */
    fun getTransposition(): Int

    /**
     * 设置移调
     */
    fun setTransposition(transposition: Short)

    /**
     * 获取总长度
     */
    fun getDuration(): Int

    /**
     * Takes a Short like setKeyOffset and setTransposition. An Int argument converted with
     * toShort() keeps only its low 16 bits, so 40000 becomes -25536.
     */
    fun setBaseNote(note: Short)

    /**
     * Takes a non-null NoteEventListener, as addNoteCallback also does, so passing null cannot
     * clear a note listener.
     */
    fun setNoteCallback(noteCallback: NoteEventListener)

    /**
     * 设置小节状态改变回调
     */
    fun setSectionCallback(cb: PhraseRangeListener?)

    /**
     * 设置Track状态切换回调
     */
    fun setTrackCallback(trackCallback: TrackListener?)

    fun setLoadCallback(cb: MeasureCountListener?)

    /**
     * 设置当前位置回调
     */
    fun setCursorCallback(cursorCallback: CursorListener?)

    /**
     * 设置Tempo变化回调
     */
    fun setTempoChangeCallback(tempoChangeCallback: TempoListener?)

    /**
     * 设置播放状态改变回调
     */
    fun setPlayStateCallback(stateCallback: ScoreStateListener)

    fun setStateCallback(stateCallback: ScoreStateListener)

    fun addNoteCallback(noteCallback: NoteEventListener)

    fun getState(): PlayerState

    /**
     * 设置乐谱视图
     */
    fun setSheetView(sheetV: ScoreController?)

    fun setVolume(volume: Float)

    fun getVolume(): Float

    @Throws(NoSuchAlgorithmException::class)
    fun loadFromUrl(url: String, initMidi: Boolean)

    fun loadFile(file: File)

    fun loadSoundFont(fontPath: String)

    /**
     * 暂停播放
     */
    fun pause()

    val playbackState: PlayerState

    /**
     * Marked deprecated with setInitialTempo as the named replacement, which takes the same Int
     * tempo.
     */
    @Deprecated(message = "deprecated", replaceWith = ReplaceWith(expression = "setInitialTempo"))
    fun setTempoLegacy(tempo: Int)

    fun reloadPlayer()

    /**
     * 设置是否静音
     */
    fun setMute(mute: Boolean)

    /**
     * 设置播放速度
     */
    fun setSpeed(speed: Float)

    /**
     * 开始播放乐谱
     */
    fun start()

    /**
     * 停止播放
     */
    fun stop()

    fun isEnded(): Boolean

    /**
     * 设置倒计时
     */
    fun setCountdown(count: Int, aiCount: Int)

    fun setAutoMode(enabled: Boolean)

    /**
     * 设置循环范围
     */
    fun setLoopRange(
        loopStartMeasure: Int,
        loopStartIndex: Int,
        loopEndMeasure: Int,
        loopEndIndex: Int
    )

    /**
     * 设置循环范围
     */
    fun setLoopMeasures(
        loopStartMeasure: Int,
        loopEndMeasure: Int
    )

    /**
     * 设置循环状态
     */
    fun setLoopEnabled(enable: Boolean)

    /**
     * isLooping and isLoopEnabled are separate queries, and only setLoopEnabled is declared as the
     * loop switch.
     */
    fun isLooping(): Boolean

    /**
     * 跳转到对应小节
     */
    fun seekToMeasure(measure: Int, index: Int)

    fun setAutoPlay(auto: Boolean)

    fun setShowNotes(show: Boolean)

    fun setMetronome(metronomeOn: Boolean)

    fun setEnabledTrack(track: Int)

    fun setCountDownCallback(countDownCallback: CountDownListener?)

    /**
     * 设置调号
     */
    fun setTonality(tonality: String): Boolean

    /**
     * 设置播放模式
     */
    fun setPlayMode(mode: PreludeMode)

    /**
     * 设置简谱模式
     */
    fun setJianpuMode(jianpu: Int)

    /**
     * 获取当前音符索引
     */
    fun getCurrentIndex(): Int

    fun setIgnoreTie(ignore: Boolean)

    /**
     * 获取当前总音符数
     */
    fun getNoteCount(): Int

    fun setAllVolume(volume: Float)

    fun isAutoScroll(): Boolean

    fun setKeyOffset(note: Short)

    fun setSeekCallback(seekChangeCallback: StateListener?)

    fun setMeasureCallback(measureCallback: MeasureNotesListener?)

    fun setMuteAll(mute: Boolean)

    fun resetPlayer()

    fun setErrorCallback(cb: NotePlaybackListener?)

    /**
     * 设置乐谱播放 是否自动滚动到开头
     */
    fun setScrollToBegin(scroll_to_begin: Boolean)

    fun setProgressCallback(cb: NoteStateListener?)

    fun getPlayedMeasures(): Int

    fun loadMidiBytes(bytes: ByteArray, initMidi: Boolean)

    fun getBeatCount(): Int

    fun getMeasureNotes(index_base1: Int): ArrayList<Int>

    fun isPlaying(): Boolean

    fun setStopAtEnd(stopIt: Boolean)


    fun getMasterVolume(): Float

    fun isMute(): Boolean

    /**
     * Pairs with setLoopEnabled.
     */
    fun isLoopEnabled(): Boolean

    fun loadMidi(file: File, initMidi: Boolean)

    fun loadSoundBytes(bytes: ByteArray)

    fun showMessage(msg: String)

    fun hasChord(chordIndex: Int): Boolean

    fun isFontLoaded(): Boolean

    fun isTrackSolo(): Boolean

    fun loadMp3Split(mp3: String): Boolean

    fun exportAudio(file_path: String, duration: Int): Boolean

    fun getTrackCount(): Int

    fun toggleMetronomeTick(tick: Boolean): Boolean

    fun destroy()

    fun seekTo(time: Int)
    fun getCurrentTime(): Int

    fun getLyrics(): String?

    fun isMidiLoaded(): Boolean

    /**
     * Unlike setVolume, setAllVolume and setGlobalVolume, this volume setter returns a Boolean
     * result, and getMasterVolume reads the value back.
     */
    fun setMasterVolume(volume: Float): Boolean

    fun getGameSpeed(): Int
    fun getLyricsOffset(): Int

    fun isMeasure(): Boolean

    fun getLoopEndMeasure(): Int

    fun getLoopEndIndex(): Int

    fun setGlobalVolume(volume: Float)

    fun getGlobalVolume(): Float

    fun setTrackVolume(track: Int, volume: Float)

    fun getTrackVolume(track: Int): Float

    fun isTrackSelected(track: Int): Boolean

    fun getMeasureCount(): Int

    fun isRunning(): Boolean

    fun selectMeasure(index: Int)

    /**
     * 开始点击进度条设置播放位置
     * <br></br>用于拖动中
     */
    fun seekProgress(progress: Float)

    fun setPlayBothHands(enabled: Boolean)

    fun getTrackName(index_base1: Int): String?

    fun setAutoAlignRate(index_base1: Int): Boolean

    fun getScrollOffset(): Int

    fun setWaterfallEnabled(waterfallMode: Boolean)

    fun hasLyrics(): Boolean

    fun isSingleLineMode(): Boolean

    fun setSingleLineMode(singleLine: Boolean)

    fun setDisabled(disable: Boolean)
    fun indexOfMode(mode: PreludeMode): Int
    fun getSheetWidth(): Int
    fun getSpeed(): Float
    fun isMeasureCountEnable(): Boolean
    fun setModeSound(mode: PreludeMode, sound: SoundType)
    /**
     * Overloads the ScoreStateListener version by parameter type. Because that version's parameter
     * is non-null, a literal setPlayStateCallback(null) resolves only to this PlayerLogListener
     * overload.
     */
    fun setPlayStateCallback(cb: PlayerLogListener?)
    /**
     * One of three setters taking a nullable ScoreController, alongside setSheetView and
     * setSheetPanel, so each accepts null.
     */
    fun setSheetCanvas(sheetV: ScoreController?)
    /**
     * Shares its name with the companion's nativeSdkVersion property. This one is called on a
     * player instance, and the property is read through the interface name.
     */
    fun nativeSdkVersion(): String
    fun getProgress(): Float
    fun getFontPath(): String
    fun getTrackNames(): ArrayList<String>
    fun getScoreInfo(): ScoreInfo?

    fun setSheetPanel(sheetV: ScoreController?)

    fun setPianoVisible(enabled: Boolean)

    fun seekBy(offset: Int): Boolean

    fun getLoopStartMeasure(): Int

    fun setHighlight(enabled: Boolean)
    fun isAtEnd(): Boolean

    fun setInitialTempo(tempo : Int)
    fun setBeats(beats_index_base1: Int, beats: Int): Boolean
    fun getModeOffset(mode: PreludeMode): Int
    fun isCountingDown(): Boolean
    /**
     * Declares the same checked NoSuchAlgorithmException as loadFromUrl, but has no initMidi flag.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun loadUrl(url: String)
    /**
     * Returns two Ints as a Pair. setLoopRange instead takes a measure and an index for each end,
     * and the four values can be read one by one through getLoopStartMeasure, getLoopStartIndex,
     * getLoopEndMeasure and getLoopEndIndex.
     */
    fun getLoopRange(): Pair<Int, Int>
    fun loadLyrics(lyric_path: String): Boolean
    fun getCurrentTempo(): Int
    /**
     * Per-track tempo reports a Boolean result, while setGlobalTempo and setInitialTempo return
     * nothing.
     */
    fun setTrackTempo(track: Int, tempo: Int): Boolean
    fun getModeSize(mode: PreludeMode): Int
    fun getTrackDuration(index_base1: Int): Long

    fun setGlobalTempo(tempo: Int)

    /**
     * nativeSdkVersion is read from PowerPlayerBridge.library on every access and never cached
     * here.
     */
    companion object {
        /**
         * 获取SDK版本
         */
        val nativeSdkVersion: String
            get() = PowerPlayerBridge.library.value.nativeSdkVersion()

        /**
         * 输出当前SDK版本
         */
        fun logVersionInfo(context: Context) {
            // Builds a banner with tab-indented lines for the native SDK version and for the
            // resource version that SheetPlayerUpdater.getLatestVersion returns for this context.
            // It calls the bridge directly, so the SDK value matches the nativeSdkVersion
            // property.
            val info = "\t\n########################Version Info########################\n\t\tSDK Version:\t\t" +
                    PowerPlayerBridge.library.value.nativeSdkVersion() +
                    "\n\t\tResource Version:\t" + SheetPlayerUpdater.getLatestVersion(context) +
                    "\n############################################################"
            // Written at debug level under the tag SheetPlayer, and nothing is returned to the
            // caller.
            Log.d("SheetPlayer", info)
        }

        /**
         * 创建引擎实例
         * (兼容模式)
         *
         * @param context Application Context
         * @return SheetPlayerApi instance
         */
        fun createDefault(context: Context): SheetPlayerApi {
            // Gives the same result as createWithMode(context, true), since the Boolean handed to
            // SheetPlayer is fixed to true here.
            return SheetPlayer(context, true)
        }

        /**
         * 创建引擎实例
         *
         * @param context Application Context
         * @return SheetPlayerApi instance
         */
        fun createWithMode(context: Context, legencyMode: Boolean): SheetPlayerApi {
            // Passes legencyMode straight to the SheetPlayer constructor. These factories sit in
            // the interface's companion without @JvmStatic, so Java code reaches them through
            // SheetPlayerApi.Companion.
            return SheetPlayer(context, legencyMode)
        }
    }

    fun setLoopAll(isLoopAll: Boolean)
    fun getLoopStartIndex(): Int

    fun getEnabledTrackCount(): Int

    /**
     * Takes the same ScoreStateListener type as setStateCallback and setPlayStateCallback, and
     * removeStateListener is its counterpart.
     */
    fun addStateListener(listener: ScoreStateListener)
    fun removeStateListener(listener: ScoreStateListener)
    fun isPrepared(): Boolean
    fun hasFingerData(): Boolean
    fun preludeDuration(): Int
    /**
     * Returns a nullable MidiData, so callers must handle null.
     */
    fun midiData(): MidiData?
    fun setVisibleMeasureRange(firstMeasure: Int, lastMeasure: Int)
    fun log(msg: String)
    fun setTrialMeasures(measures: Int, aiMeasures: Int)
}

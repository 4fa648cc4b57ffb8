/*
 * Renders a score page from local assets in a WebView and keeps it in step with an attached native
 * SheetPlayerApi by evaluating `window.Player.*` JavaScript calls. Attaching a player registers
 * state, cursor, track, count-down, prelude and phrase listeners. When the player reaches
 * Prepared, loadSheet opens the HTML page with the current options in its query string, and once
 * onPageFinished fires the score XML is pushed base64-encoded through setupXml. The page answers
 * through the "android" JavaScript interface: its "inited" state event sets viewState.inited, and
 * most outgoing calls are skipped unless inited > 0 and the view is not paused. Setters store
 * their value in viewState for the next page load, and those whose option is baked into the URL
 * mark needReload instead when a page is already loaded.
 */
package renrevel.library.sheetplayer

import ai.AiModule
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.score.AssetPaths
import app.score.ChordPlacedToListener
import app.score.CountDownListener
import app.score.CursorListener
import app.score.CursorState
import app.score.CursorStateListener
import app.score.IndexListener
import app.score.LoadListener
import app.score.MaskImageClickListener
import app.score.MidiData
import app.score.PageLayoutListener
import app.score.PhraseListener
import app.score.PhraseRangeListener
import app.score.PlaybackTypeListener
import app.score.PlayerStateListener
import app.score.ScoreController
import app.score.ScoreLoadCallback
import app.score.ScoreState
import app.score.ScoreStateListener
import app.score.SheetFetcher
import app.score.SheetPlayer
import app.score.SheetPlayerApi
import app.score.SoundFontLoader
import app.score.TrackListener
import app.score.TrialMeasuresListener
import app.score.XmlFetchCallback
import java.io.File
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException

class SheetPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"),
    defStyleRes: Int = 0
) : WebView(
    context.createConfigurationContext(Configuration()),
    attrs,
    defStyleAttr
), ScoreController {

    /**
     * Set in loadFromXml to whether the prepared player reports finger data, and returned by
     * isFinished.
     */
    private var playerReady: Boolean = false
    /**
     * Raised when a layout option that is baked into the page URL changes while a page is loaded,
     * or when the track count changes in single-line mode. loadSheet reloads an already finished
     * page only while this is true, then clears it.
     */
    private var needReload: Boolean = false
    /**
     * All listeners registered by the set*Callback methods are held weakly, and every read goes
     * through get(), so a listener that was garbage-collected is silently skipped.
     */
    private var loadCallback: WeakReference<LoadListener>? = null
    private var loopCallback: WeakReference<PlayerStateListener>? = null
    private var messyCallback: WeakReference<IndexListener>? = null
    private var phraseSelectedCallback: WeakReference<PhraseListener>? = null
    private var cursorStateCallback: WeakReference<CursorStateListener>? = null
    private var maskImageClickCallback: WeakReference<MaskImageClickListener>? = null
    private var stuckModeRemindCallback: WeakReference<PageLayoutListener>? = null
    private var trialMeasuresCallback: WeakReference<TrialMeasuresListener>? = null
    private var chordPlacedToCallback: WeakReference<ChordPlacedToListener>? = null
    /**
     * -1 means no pending position. scoreEventListener.seekToTime stores a position here while the
     * page cannot take it; every outgoing scroll call and each Prepared state clears it back to
     * -1.
     */
    private var lastMeasure: Int = -1
    private var lastIndex: Int = -1
    /**
     * seekToTime stores its milliseconds argument in this field, not a chord index.
     */
    private var lastChordIndex: Int = -1
    /**
     * Starts true and is only changed by blockInput, which sets it to false; it is read through
     * isInputAllowed.
     */
    private var inputAllowed: Boolean = true
    /**
     * An ARGB int applied to the native background in init and sent to the page as RRGGBBAA
     * through toHexColor.
     */
    private var backgroundColor: Int = -2325
    /**
     * An unsigned literal is needed because 0xFF000000 is larger than Int.MAX_VALUE; toInt keeps
     * the bits, so the value is opaque black and toHexColor turns it into "000000ff".
     */
    private var foregroundColor: Int = 0xFF000000u.toInt()
    /**
     * toHexColor(0) yields "00000000", the staffColor value sent in the URL until setStaffColor
     * changes this field.
     */
    private var staffColor: Int = 0
    private var renderOptions: CursorState = CursorState(false, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0)
    /**
     * Its value picks the HTML file name, so Normal loads "native.html"; a change takes effect
     * only on the next loadSheet.
     */
    private var viewMode: DisplayMode = DisplayMode.Normal
    /**
     * Filled from the "http.agent" system property on each Prepared state. Until then the vendor
     * checks in highlightElements, flashCursor, showStars and onDelay cannot match.
     */
    private var userAgent: String = ""
    /**
     * The last JSON string sent by setupXml, compared on the next call so identical XML is not
     * re-sent to a page that is already inited.
     */
    private var lastXmlJson: String = ""
    /**
     * Set by the first loadSheet and never cleared, so later calls only reload when needReload is
     * raised.
     */
    private var pageLoaded: Boolean = false
    /**
     * False from each loadUrl until onPageFinished. setXmlData only talks to the page while it is
     * true, and setBackgroundColor and setForegroundColor check it as well.
     */
    private var pageFinished: Boolean = false
    /**
     * Holds the most recent XML passed to setXmlData. onPageFinished replays it, so a page reload
     * renders the same score again without asking the player.
     */
    private var pendingXml: String? = null
    /**
     * Null until attachPlayer or attachPlayerNoCallback, and reset to null by detachPlayer; every
     * use goes through a safe call.
     */
    private var sheetPlayer: SheetPlayerApi? = null
    /**
     * When true, onPause and onResume pause and resume the player, and releaseSheet destroys it.
     * Only attachPlayer can set it; attachPlayerNoCallback clears it.
     */
    private var bindLifeCycle: Boolean = false
    /**
     * True only after attachPlayer, so detachPlayer removes the cursor, track, count-down and
     * prelude listeners only for players this view registered them on.
     */
    private var playerOwned: Boolean = false
    /**
     * startIfAutoPlay starts the player only when this is set and readingMode is off; readingMode
     * is also sent in the page URL.
     */
    private var autoPlay: Boolean = false
    private var readingMode: Boolean = false
    private var aiModule: AiModule? = null
    /**
     * Recorded by onPause, when the lifecycle is bound, so onResume restarts only a player that
     * was playing.
     */
    private var wasPlayingOnPause: Boolean = false
    /**
     * Read once from Security in init; product codes 3 and 10 change viewState defaults there, and
     * getProductType exposes the value.
     */
    private val productType: Int
    /**
     * True between onPause and onResume. While it is set, nearly every JavaScript call is skipped,
     * and scoreEventListener.seekToTime keeps the position in the last* fields instead.
     */
    private var viewPaused: Boolean = false
    /**
     * Used both as the longest press that still counts as a tap and as the delay before
     * performClick runs.
     */
    private val touchDelayMillis: Long = 200L
    private var lastTouchTime: Long = 0L
    /**
     * Set by releaseSheet; UpdateStateCoroutine then drops any page event that arrives afterwards.
     */
    private var destroyed: Boolean = false

    /**
     * Shared option and page-status store. inited, written from the page's "inited" event and
     * reset to 0 on each page load or new first render, gates most JavaScript calls, and the other
     * options feed the page URL built in loadSheet.
     */
    private val viewState: ScoreState = ScoreState()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before playerStateListener and the other listener properties below are initialized and must
     * not touch them.
     */
    init {
        // The signature is validated before the product code is read and before any WebView setup.
        Security.instance.signatureValidate(context)
        val currentProduct = Security.instance.getCurrentProduct(context)
        productType = currentProduct
        // Only products 3 and 10 change defaults here; every other code keeps the ScoreState
        // defaults.
        when (currentProduct) {
            3 -> viewState.loopABDragEnabledWhileStopped = false
            10 -> viewState.hideInfo = true
            else -> {}
        }
        // The override stores the default color and sets the native background; pageFinished is
        // still false here, so no JavaScript is sent.
        setBackgroundColor(backgroundColor)
        WebSettingsHelper.configure(this, null)
        webViewClient = object : WebViewClient() {
            // Every page load, including reloads from loadSheet, ends here, and the score has to
            // be pushed again because the new page starts empty.
            override fun onPageFinished(webView: WebView?, url: String?) {
                logDebug("SheetPlayerView onPageFinished")
                // Marked finished before the XML is pushed, so a setXmlData arriving later sends
                // its XML immediately instead of only storing it.
                pageFinished = true
                // A stored XML is re-rendered as a first render. Without one, loadFromXml asks the
                // player, and it returns early unless the player is prepared.
                pendingXml?.let {
                    logDebug("SheetPlayerView onPageFinished setupXml true")
                    setupXml(it, true)
                } ?: run {
                    logDebug("SheetPlayerView onPageFinished loadFromXml true")
                    loadFromXml(true, "onPageFinished")
                }
            }
        }
        // Exposes SheetPlayerJavascriptInterface to page script as window.android. Its methods run
        // on a WebView background thread, which is why each of them re-posts to the main thread.
        addJavascriptInterface(SheetPlayerJavascriptInterface(), "android")
        // 短按抬起后延迟触发点击
        setOnTouchListener(fun(view: View, event: MotionEvent): Boolean {
            // Every branch returns false, so the WebView still receives and handles every touch
            // itself; the listener only adds a delayed click after short taps.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The press time is recorded and compared against the release time in
                    // ACTION_UP.
                    lastTouchTime = System.currentTimeMillis()
                    return false
                }

                MotionEvent.ACTION_UP -> {
                    // Example: down at 1000 ms and up at 1150 ms gives 150 < 200, so performClick
                    // runs about 200 ms later, near 1350 ms. A release after 200 ms or more
                    // schedules no click.
                    return if (System.currentTimeMillis() - lastTouchTime < touchDelayMillis) {
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(touchDelayMillis)
                            // The view may have been detached during the 200 ms delay, and then
                            // the click is dropped.
                            if (isAttachedToWindow) {
                                performClick()
                            }
                        }
                        false
                    } else {
                        false
                    }
                }

                else -> return false
            }
        })
    }

    /**
     * Maps player states to page actions. Prepared starts the page and score load, Stopped, End,
     * Playing and Paused adjust the cursor, JavaScript timers and loop tips, and None, Error,
     * Loading and CountingDown change nothing.
     */
    private val playerStateListener: ScoreStateListener = ScoreStateListener { scoreState ->
        if (scoreState != PlayerState.Prepared) {
            // Stopped and End drop the cursor and pause page timers. The loop tips are only
            // updated when dragging is allowed while stopped, and then they follow the paused-drag
            // flag.
            if (scoreState == PlayerState.End || scoreState == PlayerState.Stopped) {
                reset()
                pauseJsTimers()
                if (viewState.loopABDragEnabledWhileStopped) {
                    setLoopABTipsEnabled(viewState.loopABDragEnabledWhilePaused)
                }
            } else if (scoreState == PlayerState.Playing) {
                resumeJsTimers()
                setLoopABTipsEnabled(viewState.loopABDragEnabledWhilePlaying)
            } else if (scoreState == PlayerState.Paused) {
                pauseJsTimers()
                setLoopABTipsEnabled(viewState.loopABDragEnabledWhilePaused)
            }
        } else {
            // A new preparation invalidates any position saved by scoreEventListener.seekToTime
            // while the page was not ready.
            lastMeasure = -1
            lastIndex = -1
            lastChordIndex = -1
            userAgent = System.getProperty("http.agent")
            logDebug("SheetPlayerView load sheet on EPlayState.Prepared singleLineMode=$isSingleLine!")
            // 0 when no player is attached, and a count of 0 never changes viewState.trackCount.
            val trackCount = sheetPlayer?.getTrackCount() ?: 0
            // trackCount is part of the page URL, so in single-line mode a changed count on an
            // already loaded page needs a reload. Example: stored 1, player reports 2 → needReload
            // true, trackCount becomes 2, and loadSheet reloads with "trackCount=2".
            if (viewState.singleLine && trackCount > 0 && trackCount != viewState.trackCount && pageLoaded) {
                needReload = true
            }
            if (trackCount > 0) {
                viewState.trackCount = trackCount
            }
            // loadSheet runs after trackCount is updated so the URL carries the new count. It does
            // nothing if a load is in flight or a finished page needs no reload.
            loadSheet()
            // loadFromXml sends the XML now if the page is already finished; otherwise setXmlData
            // only stores it for onPageFinished.
            loadFromXml(true, "onState")
        }
    }
    /**
     * Forwards the player's cursor events to the view's own methods, but only while the page is
     * inited and the view is not paused.
     */
    val scoreEventListener: CursorListener = object : CursorListener {
        override fun playNoteAt(measure: Int, index: Int, milliseconds: Int, nextMeasure: Int, nextIndex: Int) {
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.playNoteAt(measure, index, milliseconds, nextMeasure, nextIndex)
            }
        }

        override fun playRange(
            fromMeasure: Int,
            fromIndex: Int,
            toMeasure: Int,
            toIndex: Int,
            offset: Int,
            duration: Int,
            maxMeasure: Int
        ) {
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.playRange(fromMeasure, fromIndex, toMeasure, toIndex, offset, duration, maxMeasure)
            }
        }

        override fun showNoteRange(
            measure: Int,
            index: Int,
            nextMeasure: Int,
            nextIndex: Int,
            offset: Int,
            duration: Int
        ) {
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.showNoteRange(measure, index, nextMeasure, nextIndex, offset, duration)
            }
        }

        // Unlike the other events, a seek that cannot be shown is not dropped: its position is
        // kept in the last* fields, and internal getters expose it.
        override fun seekToTime(measure: Int, index: Int, milliseconds: Int) {
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.seekToTime(measure, index, milliseconds)
            } else {
                // The milliseconds value is stored in lastChordIndex.
                lastMeasure = measure
                lastIndex = index
                lastChordIndex = milliseconds
            }
        }

        // No gate is applied here; SheetPlayerView.seekToPercent does its own single-line, inited
        // and paused checks.
        override fun seekToPercent(measure: Int, index: Int, percent: Double) {
            this@SheetPlayerView.seekToPercent(measure, index, percent)
        }
    }
    /**
     * A track change from the player re-applies the chord highlight and tells the page which track
     * is enabled.
     */
    private val trackListener: TrackListener =
        TrackListener { track -> this@SheetPlayerView.setEnabledTrack(track) }
    private val countDownListener = object : CountDownListener {
        override fun onCountDown(remaining: Int, total: Int) {
            // Count-down ticks reach the page only when drawCountDown is set, the page is inited
            // and the view is not paused.
            if (viewState.inited <= 0 || viewPaused || !viewState.drawCountDown) {
                return
            }
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setCountDown($remaining, $total)",
                { }
            )
        }
    }
    /**
     * Turns prelude events from the player into page calls that clear the count-down and show or
     * hide the prelude layer.
     */
    private val accompanimentListener = object : PlaybackTypeListener {

        override fun onTypeChanged(type: PreludeEvent) {
            if (viewState.inited > 0 && !viewPaused && viewState.drawCountDown) {
                // Begin clears any count-down left on the page by sending setCountDown(0, 0), and
                // only when count-down drawing is on.
                if (type == PreludeEvent.Begin) {
                    this@SheetPlayerView.evaluateJavascript(
                        "javascript:window.Player.setCountDown(0, 0)",
                        { }
                    )
                }
            }
            if (viewState.inited > 0 && !viewPaused) {
                if (type == PreludeEvent.AccompanimentPreludeShow) {
                    // A missing player gives 0. Only a duration above 100 shows the layer: 80
                    // shows nothing, while 2000 calls showPrelude(true, 2000).
                    val preludeDuration = sheetPlayer?.preludeDuration() ?: 0
                    if (preludeDuration > 100) {
                        this@SheetPlayerView.evaluateJavascript(
                            "javascript:window.Player.showPrelude(true, $preludeDuration)",
                            { }
                        )
                    }
                } else if (viewState.inited > 0 && !viewPaused) {
                    // Hiding is sent whether or not a show was sent, so it can arrive without a
                    // matching show.
                    if (type == PreludeEvent.AccompanimentPreludeHide) {
                        this@SheetPlayerView.evaluateJavascript(
                            "javascript:window.Player.showPrelude(false)",
                            { }
                        )
                    }
                }
            }
        }

        override fun onDelay(ms: Int) {
            // Milliseconds are converted to seconds for the page; 1500 becomes 1.5.
            val delaySeconds = ms.toDouble() / 1000.0
            // True only when the user agent contains "Android 1" and one of the two vendor
            // strings, matched case-insensitively; the metronome cursor is then skipped.
            val isHuaweiPhone = userAgent.contains("Android 1").let {
                it && (userAgent.contains("HUAWEI", ignoreCase = true) || userAgent.contains(
                    "HONOR",
                    ignoreCase = true
                ))
            }
            if (viewState.inited > 0 && !viewPaused && !isHuaweiPhone) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.metronomeCursor($delaySeconds)",
                    { }
                )
            }
        }
    }
    /**
     * On each phrase range from the player, colors the disabled notes, clears the listed notes,
     * resets black-key colors and then selects the phrase on the page.
     */
    private val phraseListener = object : PhraseRangeListener {
        override fun onPhraseRange(
            phraseIndex: Int,
            startMeasure: Int,
            startIndex: Int,
            endMeasure: Int,
            endIndex: Int,
            enabledTrack: Int,
            disabledIds: String?,
            clearIds: String?
        ) {
            logDebug("SheetPlayerView onPhrase:$phraseIndex, $disabledIds, $clearIds")
            // A null list becomes an empty string, so the page still receives a
            // setDisabledNotesColor call.
            val notes = disabledIds ?: ""
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setDisabledNotesColor('$notes', '${viewState.disabledIdColor}')",
                    { }
                )
            }
            // Clearing depends only on clearIds and inited, so it is sent even while the view is
            // paused.
            if (clearIds != null && viewState.inited > 0) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.removeNoteColor('$clearIds')",
                    { }
                )
            }
            // Black-key colors are reset before the phrase switch, on every phrase range event.
            resetBlackKeyColor()
            // The phrase index from the player is 1-based, and 0 means no phrase is selected: phraseIndex =
            // 3 selects phrase 2 on the page.
            if (phraseIndex > 0) {
                this@SheetPlayerView.selectPhrase(phraseIndex - 1)
            }
        }
    }

    /**
     * Reading mode blocks auto play even when autoPlay is set, and nothing happens without an
     * attached player.
     */
    internal fun startIfAutoPlay() {
        if (autoPlay && !readingMode) {
            sheetPlayer?.start()
        }
    }

    /**
     * 开始或恢复播放.
     */
    @Deprecated("use methods in ISheetPlayer instead")
    fun startSheet() {
        sheetPlayer?.start()
    }

    /**
     * 暂停播放.
     */
    @Deprecated("use methods in ISheetPlayer instead")
    fun pauseSheet() {
        sheetPlayer?.pause()
    }

    /**
     * 切换播放和暂停状态.
     */
    @Deprecated("use methods in ISheetPlayer instead")
    fun togglePlayPause() {
        // A missing player counts as not playing, and the start that follows is then a no-op as
        // well.
        val isPlaying = sheetPlayer?.isPlaying() ?: false
        if (isPlaying) sheetPlayer?.pause() else sheetPlayer?.start()
    }

    /**
     * 曲谱是否正在播放.
     */
    @Deprecated("use methods in ISheetPlayer instead")
    fun isSheetPlaying(): Boolean {
        // Returns false when no player is attached.
        val player: SheetPlayerApi = sheetPlayer ?: return false
        return player.isPlaying()
    }

    /**
     * 静音/取消静音.
     * @param mute 是否静音
     */
    @Deprecated("use methods in ISheetPlayer instead")
    fun setMute(mute: Boolean) {
        sheetPlayer?.setMute(mute)
    }

    /**
     * 获取曲谱Midi数据对象.
     */
    @Deprecated("use methods in ISheetPlayer instead")
    val midiData: MidiData? get() = sheetPlayer?.midiData()

    override fun isFinished(): Boolean {
        return playerReady
    }

    /**
     * 开始渲染和加载指定曲谱.
     * @param url 曲谱下载路径
     */
    @Throws(NoSuchAlgorithmException::class)
    fun loadSheetFromUrl(url: String) {
        // An attached player loads the URL itself and the view returns; without one, the view
        // opens the page and fetches the XML on its own.
        sheetPlayer?.let {
            it.loadUrl(url)
            return
        }
        // The page load starts before the download, so both run at the same time; setXmlData
        // either sends the XML or stores it until onPageFinished.
        logDebug("SheetPlayerView load sheet on load($url) singleLineMode=$isSingleLine!\n")
        loadSheet()
        Log.d("SheetPlayer", "fetchXML:$url")
        // The callback's XML goes straight to setXmlData as a first render, and a null result is
        // ignored without any signal.
        SoundFontLoader.loadFile(
            context,
            url,
            XmlFetchCallback { xml: String? ->
                if (xml != null) {
                    setXmlData(xml, true, "load:url")
                }
            }
        )
    }

    /**
     * 开始渲染和加载指定曲谱.
     */
    fun loadSheetFromFile(file: File) {
        // An attached player loads the file itself; otherwise the view opens the page and reads
        // the XML through SheetPlayer.readXml.
        sheetPlayer?.let {
            it.loadFile(file)
            return
        }
        logDebug("SheetPlayerView load sheet on load file singleLineMode=$isSingleLine!")
        loadSheet()
        // A null result from readXml is ignored; non-null XML is rendered as a first render.
        SheetPlayer.readXml(file) { xml: String? ->
            if (xml != null) {
                setXmlData(xml, true, "load:file")
            }
        }
    }

    /**
     * Loads the page when none is loaded, skips while a load is in flight, skips a finished page
     * unless needReload is set, and otherwise reloads.
     */
    private fun loadSheet() {
        // 页面正在加载，或已加载完成且无需重新加载时跳过
        if (pageLoaded && !pageFinished) {
            return
        }
        // A finished page with no pending reload is kept, so option changes that do not set
        // needReload never cause a reload here.
        if (pageLoaded && !needReload && pageFinished) {
            return
        }
        logDebug("SheetPlayerView loadSheet pageLoaded=$pageLoaded, needReload=$needReload, pageFinished=$pageFinished, singleLine=${viewState.singleLine}")
        // The flags are updated before loadUrl so the onPageFinished of this load sees a fresh
        // pageFinished transition and the reload request is consumed.
        pageFinished = false
        needReload = false
        pageLoaded = true
        // inited returns to 0, so nearly every JavaScript call is suppressed until the new page
        // reports its "inited" state.
        viewState.inited = 0
        val url = "file://${AssetPaths.playerDir(context)}/${viewMode.value}.html?fromApp=true" +
                "&readingMode=$readingMode" +
                "&jianpuMode=${viewState.jianpuMode}" +
                "&singleLine=${viewState.singleLine}" +
                "&fixedHeader=${viewState.fixedHeader}" +
                "&trackCount=${viewState.trackCount}" +
                "&disableTouchSeek=${viewState.userSeekDisabled}" +
                "&locked=${viewState.locked}" +
                "&covered=${viewState.covered}" +
                "&backgroundColor=${toHexColor(backgroundColor)}" +
                "&foregroundColor=${toHexColor(foregroundColor)}" +
                "&cursorColor=${viewState.cursorColor}" +
                "&hideTitle=${viewState.hideTitle}" +
                "&hideInfo=${viewState.hideInfo}" +
                "&scrollMode=${viewState.scrollMode.value}" +
                "&paged=${viewState.paged}" +
                "&autoScale=${viewState.autoScale}" +
                "&staffColor=${toHexColor(staffColor)}" +
                "&appVersion=2"
        logDebug("SheetPlayerView: loadSheet $url")
        loadUrl(url)
    }

    private fun setupXml(json: String, firstRender: Boolean) {
        // Compares against the last JSON sent, not the pending one, so a reload whose inited was
        // reset to 0 still receives the same XML.
        val equalToLastXml = json == lastXmlJson
        logDebug("SheetPlayerView setupXml(firstRender=$firstRender, inited=${viewState.inited}. equalToLastXml=$equalToLastXml)")
        // Re-sending is skipped only when the XML is unchanged and the page is already inited.
        if (equalToLastXml && viewState.inited > 0) {
            return
        }
        // Base64 with NO_WRAP gives a single-line ASCII string that fits inside the single-quoted
        // JavaScript literal without escaping.
        val xmlBase64 = Base64.encode(json.toByteArray(), Base64.NO_WRAP)
        val jsXml = String(xmlBase64)
        // A different score on a first render resets inited, so calls are held back until the page
        // reports "inited" again for the new score.
        if (firstRender && !equalToLastXml) {
            viewState.inited = 0
        }
        // Recorded before the call so the next setupXml can compare against it.
        lastXmlJson = json
        this@SheetPlayerView.evaluateJavascript(
            "javascript:window.Player.setupXml('$jsXml',$firstRender)",
            { }
        )
        // After a first render of a score that has already loaded, loop preview is switched off
        // through dismissAll, which itself still needs inited > 0.
        if (firstRender && isLoaded()) {
            dismissAll()
        }
    }

    /**
     * Always keeps the XML as pendingXml, so a later page load can re-render it, and sends it now
     * only if the page has finished loading.
     */
    private fun setXmlData(xml: String, firstRender: Boolean, caller: String) {
        logDebug("SheetPlayerView setXmlData(firstRender=$firstRender, caller=$caller, pageFinished=$pageFinished, singleLine=${viewState.singleLine})")
        pendingXml = xml
        if (pageFinished) {
            setupXml(xml, firstRender)
        }
    }

    /**
     * Asks a prepared player for its score XML and passes it to setXmlData. With no player or an
     * unprepared one it returns without doing anything.
     */
    private fun loadFromXml(firstRender: Boolean, caller: String) {
        logDebug("SheetPlayerView loadFromXml(firstRender=$firstRender, caller=$caller, singleLine=${viewState.singleLine})")
        if (sheetPlayer?.isPrepared() != true) {
            return
        }
        logDebug("SheetPlayerView loadFromXml($firstRender, singleLine=${viewState.singleLine}) player is ready!")
        // A missing player counts as having no finger data, which also clears playerReady.
        val hasFinger = sheetPlayer?.hasFingerData() ?: false
        playerReady = hasFinger
        // The XML comes from the native library through the handle of a concrete SheetPlayer. Any
        // other SheetPlayerApi yields a null xml, and nothing is sent.
        val player = sheetPlayer as? SheetPlayer
        // The fingered XML is used only when the player has finger data and showAutoFinger is on;
        // otherwise the plain score XML is used.
        val xml = if (hasFinger && viewState.showAutoFinger) {
            player?.let { SheetPlayer.NativeLib.instance().nativePlayerGetFingerXmlData(it.handle) }
        } else {
            player?.let { SheetPlayer.NativeLib.instance().nativePlayerGetXmlData(it.handle) }
        }
        // Null or empty XML leaves the page showing whatever it already had.
        if (!xml.isNullOrEmpty()) {
            setXmlData(xml, firstRender, "loadFromXml")
        }
    }

    /**
     * Removes the page's cursor. playerStateListener calls it on Stopped and End, and
     * clearSheetState calls it as well.
     */
    override fun reset() {
        logDebug("SheetPlayerView dropCursor() inited = ${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.dropCursor()",
                { }
            )
        }
    }

    /**
     * 切换调性.
     */
    fun changeTonality(tonality: String) {
        // The tonality text is inserted between single quotes in the script as it is given.
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.changeTonality('${tonality}')",
                { }
            )
        }
    }

    /**
     * 设置黑键颜色.
     */
    private fun applyBlackKeyColor(blackKeys: String, colorStr: String) {
        // Strings shorter than 6 characters are ignored. A leading '#' is stripped and added back,
        // so "#ff0000" and "ff0000" both reach the page as '#ff0000'.
        if (colorStr.length < 6) {
            return
        }
        val widx = if (colorStr.startsWith("#")) 1 else 0
        val color = colorStr.substring(widx)
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setBlackKeyColor('${blackKeys}', '#${color}')",
                { }
            )
        }
    }

    /**
     * 去掉所有黑键标示.
     */
    fun removeBlackKeyColor() {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.removeBlackKeyColor()",
                { }
            )
        }
    }

    /**
     * phraseListener calls it on every phrase range event, and clearSheetState calls it too.
     */
    private fun resetBlackKeyColor() {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.resetBlackKeyColor()",
                { }
            )
        }
    }

    fun fixCursorToFirstChord() {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.fixCursor2Chord0()",
                { }
            )
        }
    }

    /**
     * 恢复JavaScript和定时器的运行.
     */
    private fun resumeJsTimers() {
        // Called on the Playing state and by play(), and it only reaches the page while inited and
        // not paused.
        logDebug("SheetPlayerView _resumeTimers ${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.resumeTimers()",
                { }
            )
        }
    }

    /**
     * 暂停JavaScript和定时器的运行.
     */
    private fun pauseJsTimers() {
        logDebug("SheetPlayerView _pauseTimers ${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.pauseTimers()",
                { }
            )
        }
    }

    override fun isReady(): Boolean {
        return viewState.covered
    }

    /**
     * Forwards the ids to the page's flashRepeatedError, subject to the same vendor check as
     * flashCursor and showStars.
     */
    override fun highlightElements(elementIds: String) {
        // Android 1x 的华为/荣耀设备上不执行
        val isHuaweiPhone =
            (userAgent.contains("Android 1") && (userAgent.contains(
                "HUAWEI",
                ignoreCase = true
            ) || userAgent.contains("HONOR", ignoreCase = true)))
        if (viewState.inited > 0 && !viewPaused && !isHuaweiPhone) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.flashRepeatedError('${elementIds}')",
                { }
            )
        }
    }

    /**
     * 乐谱是否已经加载.
     */
    override fun isLoaded(): Boolean {
        return (viewState.loaded > 0)
    }

    /**
     * 闪动光标.
     */
    override fun flashCursor(flash: Boolean) {
        // Same vendor check as highlightElements: the user agent contains "Android 1" and one of
        // two vendor strings, matched case-insensitively.
        val isHuaweiPhone =
            (userAgent.contains("Android 1") && (userAgent.contains(
                "HUAWEI",
                ignoreCase = true
            ) || userAgent.contains("HONOR", ignoreCase = true)))
        if (viewState.inited > 0 && !viewPaused && !isHuaweiPhone) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.flashCursor($flash)",
                { }
            )
        }
    }

    /**
     * The ARGB int is converted with toHexColor, so 0xFFFF0000 is sent as 'ff0000ff', with alpha
     * last.
     */
    fun addSlowNotes(elementIds: String, color: Int) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.addSlowNotes('${elementIds}','${toHexColor(color)}')",
                { }
            )
        }
    }

    fun addFastNotes(elementIds: String, color: Int) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.addFastNotes('${elementIds}','${toHexColor(color)}')",
                { }
            )
        }
    }

    /**
     * 去掉音符颜色.
     */
    fun removeNoteColor(elementIds: String) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.removeNoteColor('${elementIds}')",
                { }
            )
        }
    }

    /**
     * 去掉增加的音符.
     */
    fun removeAddedNotes(elementIds: String) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.removeAddedNotes('${elementIds}')",
                { }
            )
        }
    }

    /**
     * 指定音符颜色.
     */
    fun setNoteColor(elementIds: String, color: Int) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setNoteColor('${elementIds}','${toHexColor(color)}')",
                { }
            )
        }
    }

    /**
     * Uses the shared viewState.disabledIdColor, which phraseListener and setPortamentoEnabled
     * also send.
     */
    internal fun setDisabledNotesColor(ids: String) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setDisabledNotesColor('$ids', '${viewState.disabledIdColor}')",
                { }
            )
        }
    }

    /**
     * 复位所有音符颜色.
     */
    override fun resetNoteColor() {
        if (viewState.inited <= 0 || viewPaused) {
            return
        }
        this@SheetPlayerView.evaluateJavascript(
            "javascript:window.Player.resetNoteColor()",
            { }
        )
    }

    fun showCursorLine(show: Boolean) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.showCursorLine($show)",
                { }
            )
        }
    }

    /**
     * All three indexes are forwarded to the page's onStuckModeRemind.
     */
    override fun selectChordNote(chordIndex: Int, measureIndex: Int, noteIndex: Int) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onStuckModeRemind($chordIndex, $measureIndex, $noteIndex)",
                { }
            )
        }
    }

    override fun showRecognizingMeasure(measureIndex: Int, index: Int) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.showRecognizingMeasure($measureIndex)",
                { }
            )
        }
    }

    /**
     * Asks the page to move to the next chord through moveToNextChord.
     */
    override fun nextPage() {
        if (viewState.inited <= 0 || viewPaused) {
            return
        }
        this@SheetPlayerView.evaluateJavascript(
            "javascript:window.Player.moveToNextChord()",
            { }
        )
    }

    override fun onNoteResult(key: Int, result: Int, measure: Int, index: Int) {
        if (viewState.inited <= 0 || viewPaused) {
            return
        }
        this@SheetPlayerView.evaluateJavascript(
            "javascript:window.Player.setNoteResult($key, $result, $measure, $index)",
            { }
        )
    }

    /**
     * viewPaused is set for every view, so page calls stop even when the player's lifecycle is not
     * bound; only a bound player is also paused.
     */
    override fun onPause() {
        logDebug(">>> SheetPlayerView onPause singleLineMode=${viewState.singleLine}")
        super.onPause()
        viewPaused = true
        if (!bindLifeCycle) {
            return
        }
        // Playing state is captured before pausing so onResume knows whether to restart; a missing
        // player counts as not playing.
        wasPlayingOnPause = sheetPlayer?.isPlaying() ?: false
        sheetPlayer?.pause()
        logDebug("<<< SheetPlayerView onPause")
    }

    /**
     * The paused flag is cleared first so the page calls made during loadSheet and the restart are
     * no longer suppressed.
     */
    override fun onResume() {
        super.onResume()
        viewPaused = false
        logDebug("SheetPlayerView load sheet on onResume singleLineMode=$isSingleLine!")
        // Loads the page if none exists yet or a reload was requested while the view was paused;
        // in all other cases it does nothing.
        loadSheet()
        if (!bindLifeCycle) {
            return
        }
        // Restarts only if the player was playing at the last bound onPause.
        if (this.wasPlayingOnPause) {
            sheetPlayer?.start()
        }
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun setMaskImageClickCallback(callback: MaskImageClickListener) {
        maskImageClickCallback = WeakReference(callback)
    }

    /**
     * Like the other option setters, it logs only on a change, updates the page only when it is
     * inited and not paused, and always stores the value in viewState.
     */
    override fun setUserClickDisabled(disable: Boolean) {
        if (viewState.userClickDisabled != disable) {
            logDebug("SheetPlayerView setUserClickDisabled($disable)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setUserClickDisabled($disable)",
                { }
            )
        }
        viewState.userClickDisabled = disable
    }

    /**
     * jianpuMode is also part of the page URL, so a value stored while the page is not ready still
     * applies at the next page load.
     */
    override fun setJianpuMode(jianpu: Int) {
        if (viewState.jianpuMode != jianpu) {
            logDebug("SheetPlayerView setJianpuMode($jianpu)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setJianpuMode($jianpu)",
                { }
            )
        }
        viewState.jianpuMode = jianpu
    }

    override fun setUserScrollDisabled(disable: Boolean) {
        if (viewState.userScrollDisabled != disable) {
            logDebug("SheetPlayerView setUserScrollDisabled($disable)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setUserScrollDisabled($disable)",
                { }
            )
        }
        viewState.userScrollDisabled = disable
    }

    override fun setAutoScrollDisabled(disable: Boolean) {
        if (viewState.autoScrollDisabled != disable) {
            logDebug("SheetPlayerView setAutoScrollDisabled($disable)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setAutoScrollDisabled($disable)",
                { }
            )
        }
        viewState.autoScrollDisabled = disable
    }

    /**
     * Stored as userSeekDisabled, which loadSheet sends to the page as "disableTouchSeek".
     */
    override fun setUserSeekDisabled(disable: Boolean) {
        if (viewState.userSeekDisabled != disable) {
            logDebug("SheetPlayerView setUserSeekDisabled($disable)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setUserSeekDisabled($disable)",
                { }
            )
        }
        viewState.userSeekDisabled = disable
    }

    /**
     * 设置单行模式.
     * @param singleLine 曲谱是否以单行模式渲染
     */
    override fun setSingleLineMode(singleLine: Boolean) {
        // A reload is needed only when the value actually changes while a page is loaded. Example:
        // false → true with a loaded page and no fixed header sets needReload, skips setSingleLine
        // and reloads at once with "singleLine=true".
        val reload = (viewState.singleLine != singleLine && pageLoaded)
        if (viewState.singleLine != singleLine) {
            logDebug("SheetPlayerView setSingleLineMode($singleLine)")
        }
        viewState.singleLine = singleLine
        // OR-ing keeps a reload already requested by another setter.
        needReload = needReload || reload
        // When a reload is pending, the JavaScript update is skipped because the reloaded page
        // reads the value from its URL.
        if (viewState.inited > 0 && !viewPaused) {
            if (!needReload) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setSingleLine('${singleLine}')",
                    { }
                )
            }
        }
        // The player is told in every case, even before a page exists.
        sheetPlayer?.setSingleLineMode(singleLine)
        // Only a switch into single-line mode without a fixed header reloads immediately; other
        // pending reloads wait for the next loadSheet, from onResume or a Prepared state.
        if (!viewState.fixedHeader && singleLine && needReload) {
            loadSheet()
        }
    }

    /**
     * Affects only the next page URL and startIfAutoPlay; no call reaches the current page.
     */
    override fun setReadingMode(readingMode: Boolean) {
        this.readingMode = readingMode
    }

    override fun setPhrasesEnabled(enabled: Boolean) {
        viewState.phrasesEnabled = enabled
    }

    override fun setAutoScale(autoScale: Boolean) {
        if (viewState.autoScale != autoScale) {
            logDebug("SheetPlayerView setAutoScale($autoScale)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setAutoScale($autoScale)",
                { }
            )
        }
        viewState.autoScale = autoScale
    }

    /**
     * Follows the setSingleLineMode pattern but never calls loadSheet itself, so the reload waits
     * for onResume or the next Prepared state.
     */
    override fun setFixedHeader(fixedHeader: Boolean) {
        val r2 = (viewState.fixedHeader != fixedHeader && pageLoaded)
        if (viewState.fixedHeader != fixedHeader) {
            logDebug("SheetPlayerView setFixedHeader($fixedHeader)")
        }
        // The pending check runs before viewState.fixedHeader is updated, so the comparison above
        // still sees the old value.
        this.needReload = this.needReload || r2
        if (viewState.inited > 0 && !viewPaused) {
            if (!this.needReload) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setFixedHeader($fixedHeader)",
                    { }
                )
            }
        }
        viewState.fixedHeader = fixedHeader
    }

    /**
     * Also overrides View.setBackgroundColor, so init and any framework call go through here and
     * keep the field used for the page URL in sync.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        backgroundColor = color
        // The page is updated only after it has finished loading and reported inited; otherwise
        // the next URL carries the color.
        if (pageFinished) {
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setBackgroundColor('${toHexColor(color)}')",
                    { }
                )
            }
        }
    }

    override fun setCovered(covered: Boolean) {
        if (viewState.covered != covered) {
            logDebug("SheetPlayerView setCovered($covered)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setCovered($covered)",
                { }
            )
        }
        viewState.covered = covered
    }

    override fun setHideTitle(hideTitle: Boolean) {
        if (viewState.hideTitle != hideTitle) {
            logDebug("SheetPlayerView setHideTitle($hideTitle)")
        }
        val r2 = (viewState.hideTitle != hideTitle && pageLoaded)
        this.needReload = this.needReload || r2
        if (viewState.inited > 0 && !viewPaused) {
            if (!this.needReload) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setHideTitle($hideTitle)",
                    { }
                )
            }
        }
        viewState.hideTitle = hideTitle
    }

    override fun setHideInfo(hideInfo: Boolean) {
        if (viewState.hideInfo != hideInfo) {
            logDebug("SheetPlayerView setHideInfo($hideInfo)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setHideInfo($hideInfo)",
                { }
            )
        }
        viewState.hideInfo = hideInfo
    }

    /**
     * Disabling the View blocks its touch input at once, whether or not the page is ready.
     */
    override fun setLocked(locked: Boolean) {
        isEnabled = !locked
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setLocked($locked)",
                { }
            )
        }
        viewState.locked = locked
    }

    /**
     * The page receives the ordinal here, while the URL in loadSheet carries scrollMode.value.
     */
    override fun setScrollMode(scrollMode: PageMode) {
        val r2 = (viewState.scrollMode != scrollMode && pageLoaded)
        if (viewState.scrollMode != scrollMode) {
            logDebug("SheetPlayerView setScrollMode(${scrollMode.ordinal})")
        }
        this.needReload = this.needReload || r2
        if (viewState.inited > 0 && !viewPaused) {
            if (!this.needReload) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setScrollMode(${scrollMode.ordinal})",
                    { }
                )
            }
        }
        viewState.scrollMode = scrollMode
    }

    override fun setPaged(paged: Boolean) {
        if (paged != viewState.paged) {
            logDebug("SheetPlayerView setPaged($paged)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setPaged($paged)",
                { }
            )
        }
        viewState.paged = paged
    }

    /**
     * Writes the same viewState.covered as setCovered, so whichever of the two runs last sets the
     * "covered" value in the next page URL.
     */
    override fun setShowMask(show: Boolean) {
        if (viewState.covered != show) {
            logDebug("SheetPlayerView setShowMask($show)")
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setShowMask($show)",
                { }
            )
        }
        viewState.covered = show
    }

    override fun setShowMaskImage(visibleMeasureCount: Int) {
        // The same count is passed for both ends of the player's visible measure range.
        sheetPlayer?.setVisibleMeasureRange(visibleMeasureCount, visibleMeasureCount)
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setShowMaskImage($visibleMeasureCount)",
                { }
            )
        }
    }

    /**
     * Only inited is checked, so the base64-encoded JSON is sent even while the view is paused.
     */
    override fun setGrowupMessyJson(json: String) {
        if (viewState.inited > 0) {
            val xmlBase64 = Base64.encode(json.toByteArray(), Base64.NO_WRAP)
            val jsXml = String(xmlBase64)
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setGrowupMessy('${jsXml}')",
                { }
            )
        }
    }

    /**
     * The call is posted to the main thread, so callers on other threads can use it; it always
     * reports result 1 for the given index.
     */
    override fun setMessyFinished(messyIndex: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            logDebug("SheetPlayerView setMessyFinished(messyIndex=$messyIndex)")
            if (viewState.inited > 0 && !viewPaused) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setMessyResult($messyIndex, 1)",
                    { }
                )
            }
        }
    }

    /**
     * Only stored; attachPlayer and attachPlayerNoCallback read it to load the page immediately
     * instead of waiting for Prepared.
     */
    override fun setWaterfallMode(isWaterfall: Boolean) {
        if (viewState.waterfallMode != isWaterfall) {
            logDebug("SheetPlayerView setWaterfallMode($isWaterfall)")
            viewState.waterfallMode = isWaterfall
        }
    }

    /**
     * 设置暂停时是否允许拖动改变循环起止点位置.
     * @param enabled false: 不可拖动,  true: 可拖动
     */
    fun setLoopABDragEnabledWhilePaused(enabled: Boolean) {
        // Not sent to the page here; playerStateListener applies it on the next Paused state, or
        // on Stopped or End when dragging is allowed while stopped.
        if (viewState.loopABDragEnabledWhilePaused != enabled) {
            logDebug("SheetPlayerView setLoopABDragEnabledWhilePaused($enabled)")
        }
        viewState.loopABDragEnabledWhilePaused = enabled
    }

    /**
     * 设置播放时是否允许拖动改变循环起止点位置.
     * @param enabled false: 不可拖动,  true: 可拖动
     */
    fun setLoopABDragEnabledWhilePlaying(enabled: Boolean) {
        // Applied by playerStateListener on the next Playing state, not at once.
        if (viewState.loopABDragEnabledWhilePlaying != enabled) {
            logDebug("SheetPlayerView setLoopABDragEnabledWhilePlaying($enabled)")
        }
        viewState.loopABDragEnabledWhilePlaying = enabled
    }

    /**
     * 指定光标色.
     */
    override fun setCursorColor(color: String) {
        // At least 8 characters are required, so "#ff0000ff" is accepted but "#ff0000" is ignored.
        // The value is stored without '#', since the page URL builds its own cursorColor parameter
        // from it.
        if (color.length < 8) {
            return
        }
        val widx = if (color.startsWith("#")) 1 else 0
        val str3 = color.substring(widx)
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setCursorColor('#${str3}')",
                { }
            )
        }
        // Stored even when the page was not updated, so the next page URL uses it.
        viewState.cursorColor = str3
    }

    /**
     * The color reaches the page only through the URL of the next load; once a page has rendered,
     * the change only prints an error message.
     */
    override fun setForegroundColor(color: Int) {
        foregroundColor = color
        if (pageFinished) {
            if (viewState.inited > 0 && !viewPaused) {
                println("[ERROR]setForegroundColor after render is not supported!")
            }
        }
    }

    override fun setCursorVisibility(visible: Boolean) {
        logDebug("SheetPlayerView setCursorVisibility($visible)")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setCursorVisibility($visible)",
                { }
            )
        }
    }

    /**
     * Vendor check as in highlightElements; the log line is written whether or not the stars were
     * sent.
     */
    override fun showStars(count: Int) {
        val isHuaweiPhone =
            (userAgent.contains("Android 1") && (userAgent.contains(
                "HUAWEI",
                ignoreCase = true
            ) || userAgent.contains("HONOR", ignoreCase = true)))
        if (viewState.inited > 0 && !viewPaused && !isHuaweiPhone) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.showStars($count)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView showStars($count)")
    }

    /**
     * Stored for the staffColor parameter of the next page URL, and sent to the current page when
     * it is ready.
     */
    override fun setStaffColor(color: Int) {
        staffColor = color
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setStaffColor('${toHexColor(color)}')",
                { }
            )
        }
    }

    override fun setPhrasesJson(phraseJson: String) {
        if (viewState.inited > 0 && !viewPaused) {
            val xmlBase64 = Base64.encode(phraseJson.toByteArray(), Base64.NO_WRAP)
            val jsXml = String(xmlBase64)
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setPhrasesJson('${jsXml}')",
                { }
            )
        }
    }

    /**
     * Takes the zero-based phrase index that phraseListener computes, and calls the page's
     * SwitchToPhrase.
     */
    override fun selectPhrase(phraseIndex: Int) {
        logDebug("SheetPlayerView SwitchToPhrase($phraseIndex) scoreState.inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.SwitchToPhrase($phraseIndex)",
                { }
            )
        }
    }

    override fun setTrialMeasuresCallback(callback: TrialMeasuresListener) {
        trialMeasuresCallback = WeakReference(callback)
    }

    /**
     * Stores the flag and color first so setEnabledTrack can re-apply them later; then it either
     * fetches and colors the black keys or removes the coloring.
     */
    override fun setChordHighlight(enabled: Boolean, color: String) {
        viewState.enableBlackKey = enabled
        viewState.blackKeyColor = color
        if (enabled) {
            // While the player is not prepared, enabling only stores the settings; nothing is
            // colored until a later call, such as setEnabledTrack.
            if (sheetPlayer?.isPrepared() != true) {
                return
            }
            // The black-key list comes from the native handle of a concrete SheetPlayer; other
            // player types give null and nothing is colored.
            val player = sheetPlayer as? SheetPlayer
            val returnData: String? = player?.let {
                SheetPlayer.NativeLib.instance().nativePlayerGetBlackKeys(it.handle)
            }
            if (!returnData.isNullOrEmpty()) {
                applyBlackKeyColor(returnData, color)
            }
            return
        }
        removeBlackKeyColor()
    }

    override var loopABDragEnabledWhileStopped: Boolean
        get() = viewState.loopABDragEnabledWhileStopped
        set(value) {
            viewState.loopABDragEnabledWhileStopped = value
        }

    override fun setDrawCountDown(draw: Boolean) {
        viewState.drawCountDown = draw
    }

    /**
     * A trial limits the player to viewState.trialMeasureCount measures at both ends; leaving the
     * trial passes -1 for both.
     */
    override fun setTrialPages(trial: Boolean, totalPage: Int) {
        viewState.trial = trial
        if (trial) {
            sheetPlayer?.setVisibleMeasureRange(viewState.trialMeasureCount, viewState.trialMeasureCount)
        } else {
            sheetPlayer?.setVisibleMeasureRange(-1, -1)
        }
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setTrialFirstPage($trial,$totalPage)",
                { }
            )
        }
    }

    override fun setEnabledTrack(track: Int) {
        // The chord highlight is re-applied with the stored settings before the page switches
        // track.
        setChordHighlight(viewState.enableBlackKey, viewState.blackKeyColor)
        val player = sheetPlayer as? SheetPlayer
        // The native track count is read only from a concrete SheetPlayer; other players and a
        // missing player give 0.
        val allTrackCount: Int = player?.let {
            SheetPlayer.NativeLib.instance().nativePlayerGetAllTrackCount(it.handle)
        } ?: 0
        if (viewState.inited > 0 && !viewPaused) {

            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setEnabledTrack($track,$allTrackCount)",
                { }
            )
        }
    }

    /**
     * The page is updated first when ready; the value is always stored and passed to the player.
     */
    override fun setTransposition(transposition: Short) {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setTransposition(${transposition.toInt()})",
                { }
            )
        }
        viewState.transposition = transposition
        sheetPlayer?.setTransposition(transposition)
    }

    override fun setPortamentoEnabled(enabled: Boolean) {
        logDebug("SheetPlayer enablePortamento($enabled)")
        viewState.portamentoEnabled = enabled
        if (viewState.inited > 0 && !viewPaused) {
            val str2 = viewState.disabledIdColor
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.enablePortamento($enabled, '$str2')",
                { }
            )
        }
    }

    /**
     * Needs at least 8 characters, so colors must include alpha, for example "#3366ffcc" →
     * '#3366ffcc'; shorter strings are ignored.
     */
    override fun setLoopABLineColor(color: String) {
        if (color.length < 8) {
            return
        }
        val widx = if (color.startsWith("#")) 1 else 0
        val lineColor = color.substring(widx)
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setLoopABLineColor('#${lineColor}')",
                { }
            )
        }
    }

    override fun setLoopABFillColor(color: String) {
        if (color.length < 8) {
            return
        }
        val widx = if (color.startsWith("#")) 1 else 0
        val fillColor = color.substring(widx)
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setLoopABFillColor('#${fillColor}')",
                { }
            )
        }
    }

    /**
     * Checked twice: once before posting and again on the main thread, because a page reload can
     * reset inited before the posted block runs.
     */
    override fun setLoopABTipsEnabled(enabled: Boolean) {
        if (viewState.inited <= 0) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            logDebug("SheetPlayerView setLoopABTipsEnables(enabled=$enabled, loopABDragEnabledWhilePlaying=${viewState.loopABDragEnabledWhilePlaying}, loopABDragEnabledWhilePaused=${viewState.loopABDragEnabledWhilePaused})")
            // No viewPaused check is made, so loop tips are updated even while the view is paused.
            if (viewState.inited > 0) {
                this@SheetPlayerView.evaluateJavascript(
                    "javascript:window.Player.setLoopABTipsEnabled('${enabled}')",
                    { }
                )
            }
            // The flag is stored even when the second inited check failed and nothing was sent.
            viewState.loopABTipsEnabled = enabled
        }
    }

    /**
     * JSON is base64-encoded like the score XML so it fits in a single-quoted JavaScript string.
     */
    override fun setStuckedChords(json: String) {
        if (viewState.inited > 0 && !viewPaused) {
            val xmlBase64 = Base64.encode(json.toByteArray(), Base64.NO_WRAP)
            val jsXml = String(xmlBase64)
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setStuckedChords('${jsXml}')",
                { }
            )
        }
    }

    override fun setNoteResults(results: String) {
        if (viewState.inited > 0 && !viewPaused) {
            val xmlBase64 = Base64.encode(results.toByteArray(), Base64.NO_WRAP)
            val jsXml = String(xmlBase64)
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.setNoteResults('${jsXml}')",
                { }
            )
        }
    }

    override fun clearNoteIndicator() {
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.clearNoteIndicator()",
                { }
            )
        }
    }

    /**
     * Runs only when the page is ready and not paused, then clears in order: cursor, note
     * indicator, note colors, black-key colors. Each of these repeats the same gate.
     */
    override fun clearSheetState() {
        if (viewState.inited > 0 && !viewPaused) {
            logDebug(">>> SheetPlayerView clearSheetState")
            reset()
            clearNoteIndicator()
            resetNoteColor()
            resetBlackKeyColor()
            logDebug("<<< SheetPlayerView clearSheetState")
        }
    }

    /**
     * Only a real change reloads the XML, and it is sent with firstRender false, so inited is not
     * reset. setupXml still skips it if the chosen XML equals the last one sent to an inited page.
     */
    override fun showAutoFinger(show: Boolean) {
        if (viewState.showAutoFinger != show) {
            logDebug("SheetPlayerView showAutoFinger($show)")
            viewState.showAutoFinger = show
            loadFromXml(false, "showAutoFinger")
        }
    }

    override fun setLoopMeasures(loopStartMeasure: Int, loopEndMeasure: Int) {
        if (viewState.inited > 0 && !viewPaused) {
            logDebug("SheetPlayerView loopABMeasure($loopStartMeasure, $loopEndMeasure)")

            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.loopABMeasure($loopStartMeasure, $loopEndMeasure)",
                { }
            )
        }
    }

    /**
     * 停止循环预览.
     */
    override fun dismissAll() {
        // Turns loop preview off on the page through loopABOff; setupXml also calls it after a
        // first render of a loaded score.
        logDebug("SheetPlayerView loopABOff() viewPaused=$viewPaused, inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.loopABOff()",
                { }
            )
        }
    }

    /**
     * 开始循环预览.
     */
    override fun restart() {
        // Turns loop preview on through the page's loopABOn.
        logDebug("SheetPlayerView loopABOn()")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.loopABOn()",
                { }
            )
        }
    }

    /**
     * Forwards to the page's trialMeasures call under the usual inited and paused gate.
     */
    override fun scrollByMeasures(measures: Int, aiMeasures: Int, mode: Int) {
        logDebug("SheetPlayerView trialMeasures($measures, $aiMeasures, $mode)")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.trialMeasures($measures, $aiMeasures, $mode)",
                { }
            )
        }
    }

    override fun scrollByLines(lines: Int, aiLines: Int, mode: Int) {
        logDebug("SheetPlayerView trialLines(${lines}, ${aiLines}, ${mode})")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.trialLines(${lines}, ${aiLines}, ${mode})",
                { }
            )
        }
    }

    /**
     * The view keeps only a weak reference, so the caller must hold its own reference, or the
     * callback may be collected and events silently dropped.
     */
    override fun setMessyCallback(callback: IndexListener) {
        messyCallback = WeakReference(callback)
    }

    override fun setLoadCallback(callback: LoadListener) {
        loadCallback = WeakReference(callback)
    }

    override fun setLoopCallback(callback: PlayerStateListener) {
        loopCallback = WeakReference(callback)
    }

    override fun setPhraseSelectedCallback(callback: PhraseListener) {
        phraseSelectedCallback = WeakReference(callback)
    }

    override fun setChordPlacedToCallback(callback: ChordPlacedToListener) {
        chordPlacedToCallback = WeakReference(callback)
    }

    override fun setStuckModeRemindPosCallback(callback: PageLayoutListener) {
        stuckModeRemindCallback = WeakReference(callback)
    }

    fun setCursorStateCallback(callback: CursorStateListener) {
        cursorStateCallback = WeakReference(callback)
    }

    /**
     * Messages are dropped when no player is attached or when they are 1024 characters or longer,
     * so early constructor and Prepared logs can be lost.
     */
    private fun logDebug(msg: String) {
        if (sheetPlayer != null && msg.length < 1024) {
            sheetPlayer?.log(msg)
        }
    }

    fun setAi(ai: AiModule?) {
        aiModule = ai
    }

    /**
     * inited is zeroed and destroyed set first, so page calls stop and late page events are
     * ignored before any teardown.
     */
    fun releaseSheet() {
        logDebug(">>> SheetPlayerView onDestroy")
        viewState.inited = 0
        destroyed = true
        // The player is captured before detachPlayer, which clears the field.
        val player = sheetPlayer
        detachPlayer()
        // Only a lifecycle-bound player, attached through attachPlayer with bindLifeCycle true, is
        // destroyed here.
        if (bindLifeCycle) {
            player?.destroy()
        }
        // WebView.destroy runs last, after the player has stopped delivering callbacks to this
        // view.
        destroy()
        logDebug("<<< SheetPlayerView onDestroy")
    }

    override fun setLoopRange(
        loopStartMeasure: Int,
        loopStartIndex: Int,
        loopEndMeasure: Int,
        loopEndIndex: Int
    ) {
        if (viewState.inited > 0 && !viewPaused) {
            logDebug("SheetPlayerView loopABMeasureAndIndex($loopStartMeasure, $loopStartIndex, $loopEndMeasure, $loopEndIndex)")

            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.loopABMeasureAndIndex($loopStartMeasure, $loopStartIndex, $loopEndMeasure, $loopEndIndex)",
                { }
            )
        }
    }

    /**
     * Only stored; the new file is loaded at the next loadSheet that actually loads a page.
     */
    override fun setViewMode(mode: DisplayMode) {
        this.viewMode = mode
    }

    // 转为 RRGGBBAA 格式
    fun toHexColor(color: Int) =
        "%02x%02x%02x%02x".format(
            (color shr 16) and 0xFF,
            (color shr 8) and 0xFF,
            color and 0xFF,
            (color shr 24) and 0xFF
        )

    /**
     * Input cannot be re-allowed afterwards, because only this method writes the flag.
     */
    fun blockInput() {
        inputAllowed = false
    }

    /**
     * Delegates loading to SheetFetcher, passing this view and the caller's callback.
     */
    override fun fetchSheet(file: File, callback: ScoreLoadCallback) {
        SheetFetcher(context).fetch(this, file, callback)
    }

    /**
     * The log lines are written before and after the call whether or not it reaches the page.
     */
    override fun playRange(fromMeasure: Int, fromIndex: Int, toMeasure: Int, toIndex: Int, offset: Int, duration: Int, maxMeasure: Int) {
        logDebug(">>> SheetPlayerView onScrollFromTo($fromMeasure, $fromIndex, $toMeasure, $toIndex, $offset, $duration, $maxMeasure) inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            // A live position replaces any seek saved while the page was not ready.
            lastMeasure = -1
            lastIndex = -1
            lastChordIndex = -1
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onScrollFromTo($fromMeasure, $fromIndex, $toMeasure, $toIndex, $offset, $duration, $maxMeasure)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView onScrollFromTo($fromMeasure, $fromIndex, $toMeasure, $toIndex, $offset, $duration, $maxMeasure) inited=${viewState.inited}")
    }

    override fun playNoteAt(measure: Int, index: Int, milliseconds: Int, nextMeasure: Int, nextIndex: Int) {
        logDebug(">>> SheetPlayerView onScrollByMeasure($measure, $index, $milliseconds, $nextMeasure, $nextIndex) inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            lastMeasure = -1
            lastIndex = -1
            lastChordIndex = -1
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onScrollByMeasure($measure, $index, $milliseconds, $nextMeasure, $nextIndex)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView onScrollByMeasure($measure, $index, $milliseconds, $nextMeasure, $nextIndex) inited=${viewState.inited}")
    }

    override fun showNoteRange(measure: Int, index: Int, nextMeasure: Int, nextIndex: Int, offset: Int, duration: Int) {
        logDebug(">>> SheetPlayerView scrollTo($measure, $index, $nextMeasure, $nextIndex, $offset, $duration) inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            lastMeasure = -1
            lastIndex = -1
            lastChordIndex = -1
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onScrollTo($measure, $index, $nextMeasure, $nextIndex, $offset, $duration)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView scrollTo($measure, $index, $nextMeasure, $nextIndex, $offset, $duration) inited=${viewState.inited}")
    }

    /**
     * Ignored completely in single-line mode with a fixed header, before any logging.
     */
    override fun seekToPercent(measure: Int, index: Int, percent: Double) {
        if (viewState.singleLine && viewState.fixedHeader) {
            return
        }
        logDebug(">>> SheetPlayerView showCursor($measure,$index,$percent) inited=${viewState.inited}, user-agent=${userAgent}");
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onCursorCallback($measure,$index,$percent)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView showCursor($measure,$index,$percent) inited=${viewState.inited}");
    }

    /**
     * Unlike the other scroll calls, this one leaves the saved last* position untouched.
     */
    override fun seekToMeasure(measure: Int) {
        logDebug(">>> SheetPlayerView onScrollToMeasure($measure) inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onScrollToMeasure($measure)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView onScrollToMeasure($measure) inited=${viewState.inited}")
    }

    /**
     * Calls the same page function as seekToMeasure, but with the index and milliseconds as well,
     * and clears the saved position.
     */
    override fun seekToTime(measure: Int, index: Int, milliseconds: Int) {
        logDebug(">>> SheetPlayerView onScrollToMeasure($measure, $index, $milliseconds) inited=${viewState.inited}")
        if (viewState.inited > 0 && !viewPaused) {
            lastMeasure = -1
            lastIndex = -1
            lastChordIndex = -1
            this@SheetPlayerView.evaluateJavascript(
                "javascript:window.Player.onScrollToMeasure($measure, $index, $milliseconds)",
                { }
            )
        }
        logDebug("<<< SheetPlayerView onScrollToMeasure($measure, $index, $milliseconds) inited=${viewState.inited}")
    }

    /**
     * The view and the state listener are always removed; the cursor, track, count-down and
     * prelude hooks only when attachPlayer set them up.
     */
    fun detachPlayer() {
        logDebug(">>> SheetPlayerView detachPlayer")
        sheetPlayer?.setSheetView(null)
        sheetPlayer?.removeStateListener(playerStateListener)
        if (this.playerOwned) {
            sheetPlayer?.setCursorCallback(null)
            sheetPlayer?.setTrackCallback(null)
            (sheetPlayer as? SheetPlayer)?.let { player ->
                player.countDownCallbacks.find { it.get() == countDownListener }?.let {
                    // The player holds count-down listeners as weak references, so the entry whose
                    // target is this view's listener is looked up and removed.
                    player.countDownCallbacks.remove(it)
                }
            }
            (sheetPlayer as? SheetPlayer)?.playbackTypeListenerRef = null
        }
        logDebug("<<< SheetPlayerView detachPlayer")
        // The field is cleared last so the logs and calls above still reach the player.
        this@SheetPlayerView.sheetPlayer = null
    }

    /**
     * Registers only the state listener and the view, so cursor, track, count-down, prelude and
     * phrase events are not delivered; the player is treated as neither owned nor lifecycle-bound.
     */
    fun attachPlayerNoCallback(sheetPlayer: SheetPlayerApi) {
        logDebug(">>> SheetPlayerView attachPlayerNoCallback($sheetPlayer, ${viewState.singleLine}, waterfallMode=${viewState.waterfallMode}, pageLoaded=$pageLoaded, inited=${viewState.inited})")
        // Re-attaching the same player skips registration, so listeners are not added twice.
        if (this.sheetPlayer != sheetPlayer) {
            this.sheetPlayer = sheetPlayer
            sheetPlayer.addStateListener(playerStateListener)
            this.sheetPlayer?.setSheetView(this)
            bindLifeCycle = false
            playerOwned = false
        }
        // In waterfall mode the page is loaded now instead of waiting for a Prepared state;
        // loadFromXml sends the XML only if the player is already prepared.
        if (viewState.waterfallMode && !pageLoaded) {
            loadSheet()
            loadFromXml(true, "attachPlayerNoCallback")
        }
        logDebug("<<< SheetPlayerView attachPlayerNoCallback($sheetPlayer, ${viewState.singleLine})")
    }

    /**
     * Registers every listener this view offers, marks the player as owned and records whether its
     * lifecycle follows this view.
     */
    fun attachPlayer(sheetPlayer: SheetPlayerApi, bindLifeCycle: Boolean = true) {
        logDebug(">>> SheetPlayerView attachPlayer($sheetPlayer, $bindLifeCycle, singleLine=${viewState.singleLine}, waterfallMode=${viewState.waterfallMode}, pageLoaded=$pageLoaded, inited=${viewState.inited})")
        // Re-attaching the same player keeps the earlier registration and the earlier
        // bindLifeCycle value.
        if (this.sheetPlayer != sheetPlayer) {
            this.sheetPlayer = sheetPlayer
            sheetPlayer.addStateListener(playerStateListener)
            this.sheetPlayer?.setCursorCallback(scoreEventListener)
            this.sheetPlayer?.setTrackCallback(trackListener)
            (this.sheetPlayer as? SheetPlayer)?.countDownCallbacks?.add(WeakReference(countDownListener))
            (this.sheetPlayer as? SheetPlayer)?.playbackTypeListenerRef =
                WeakReference(accompanimentListener)
            // The phrase listener is only set here, and detachPlayer does not clear it.
            this.sheetPlayer?.setSectionCallback(phraseListener)
            this.sheetPlayer?.setSheetView(this)
            // Decides whether onPause, onResume and releaseSheet also pause, resume and destroy
            // the player.
            this.bindLifeCycle = bindLifeCycle
            playerOwned = true
        }
        // Single-line mode is pushed to the player on every attach, because the player may have
        // been set up without it.
        if (viewState.singleLine) {
            this.sheetPlayer?.setSingleLineMode(viewState.singleLine)
        }
        // Same early page load as in attachPlayerNoCallback.
        if (viewState.waterfallMode && !pageLoaded) {
            loadSheet()
            loadFromXml(true, "attachPlayer")
        }
        logDebug("<<< SheetPlayerView attachPlayer($sheetPlayer, $bindLifeCycle, singleLine=${viewState.singleLine}, waterfallMode=${viewState.waterfallMode}, pageLoaded=$pageLoaded, inited=${viewState.inited})")
    }

    override val isPlaying: Boolean
        get() = viewState.inited > 0

    override val isLocked: Boolean
        get() = viewState.locked

    override val isSingleLine: Boolean
        get() = viewState.singleLine

    override val jianpuMode: Int
        get() = viewState.jianpuMode

    override val pageCount: Int
        get() = viewState.pageCount

    /**
     * Both only resume or pause the page's JavaScript timers; the player is not touched.
     */
    override fun play() = resumeJsTimers()

    override fun pause() = pauseJsTimers()

    /**
     * Internal accessors used by the helper tasks that handle page messages.
     */
    internal fun isDestroyed(): Boolean = destroyed
    internal fun logMessage(msg: String) = logDebug(msg)
    internal fun getSheetPlayer(): SheetPlayerApi? = sheetPlayer
    internal fun isSingleLineMode(): Boolean = viewState.singleLine
    internal fun isInputAllowed(): Boolean = inputAllowed
    internal fun getViewState(): ScoreState = viewState
    internal fun getRenderOptions(): CursorState = renderOptions
    internal fun getCursorStateCallback() = cursorStateCallback
    internal fun getLoopCallback() = loopCallback
    internal fun getMessyCallback() = messyCallback
    internal fun getMaskImageClickCallback() = maskImageClickCallback
    internal fun getChordPlacedToCallback() = chordPlacedToCallback
    internal fun getLoadCallback() = loadCallback
    internal fun getProductType(): Int = productType
    internal fun getLastMeasure(): Int = lastMeasure
    internal fun getLastIndex(): Int = lastIndex
    internal fun getLastChordIndex(): Int = lastChordIndex
    internal fun setLastMeasure(value: Int) { lastMeasure = value }
    internal fun setLastIndex(value: Int) { lastIndex = value }
    internal fun setLastChordIndex(value: Int) { lastChordIndex = value }

    /**
     * Dispatches a page state event {"name": ..., "data": {...}}: "inited" (the page is ready; its
     * value becomes viewState.inited), "loopABStep", "covered", "messyEvent", "phraseEvent",
     * "stuckModeRemindPos" and "trialLinesInfo", each to its task or listener on the main thread.
     */
    private fun UpdateStateCoroutine(viewCode: SheetPlayerView, outData: String?) {
        // Runs on the main thread, posted from onUpdateState. Events arriving after releaseSheet
        // are dropped, and a malformed message or a missing "data" object throws into the catch
        // below.
        try {
            if (viewCode.isDestroyed()) {
                return
            }
            // A null message ends the handler before it is logged or parsed.
            outData != null || return

            viewCode.logMessage(
                "SheetPlayerView onUpdateState(" + outData + ", singleLineMode=" + viewCode.isSingleLineMode() + ")"
            )
            // Event names not listed here fall through every branch and change nothing.
            val resObj = JSONObject(outData)
            val event = resObj["name"]
            val data = resObj.getJSONObject("data")
            // The name is compared with equals, so any non-string "name" value matches no branch.
            if (event == "inited") {
                val inited = data.getInt("inited")
                // inited is stored immediately, so gated calls made before the posted task runs
                // already reach the page.
                viewCode.viewState.inited = inited
                // The render-finish task is posted to run after the current main-thread work, with
                // the same inited value and data.
                GlobalScope.launch(Dispatchers.Main) {
                    onRenderFinishTask(viewCode, inited, data)
                }
            } else if (event == "loopABStep") {
                // The old step is kept so notifyModeChangeTask can see both values.
                val oldStep = viewCode.viewState.loopABStep
                viewCode.viewState.loopABStep = data.getInt("loopABStep")

                viewCode.logMessage(
                    "SheetPlayerView loopABCallbackEnabled=${viewCode.isInputAllowed()}, loopABStep ${oldStep} => ${viewCode.viewState.loopABStep}"
                )
                GlobalScope.launch(Dispatchers.Main) {
                    notifyModeChangeTask(viewCode, oldStep)
                }
            } else if (event == "covered") {
                // Only printed; viewState.covered is not changed by this event.
                val covered = data.getBoolean("covered")
                println("[javascript]covered=$covered")
            } else if (event == "messyEvent") {
                val messyIndex = data.getInt("messy")
                // Negative messy indexes are ignored.
                if (messyIndex >= 0) {
                    GlobalScope.launch(Dispatchers.Main) {
                        notifyStateChangeTask(viewCode, messyIndex)
                    }
                }
            } else if (event == "phraseEvent") {
                val phraseId = data.getInt("phrase")
                // Phrase ids of 0 or less are ignored; positive ids go to the weakly held phrase
                // callback.
                if (phraseId > 0) {
                    GlobalScope.launch(Dispatchers.Main) {
                        viewCode.phraseSelectedCallback?.get()?.onPhrase(phraseId)
                    }
                }
            } else if (event == "stuckModeRemindPos") {
                // optInt defaults every missing field to -1, and the check below drops the whole
                // event if any field is negative.
                val chordIndex = data.optInt("chord", -1)
                val measureIndex = data.optInt("measure", -1)
                val noteIndex = data.optInt("note", -1)
                val x = data.optInt("left", -1)
                val y = data.optInt("top", -1)
                val y0 = data.optInt("bottom", -1)
                val width = data.optInt("page_width", -1)
                val height = data.optInt("page_height", -1)
                if (chordIndex >= 0 && measureIndex >= 0 && noteIndex >= 0 && x >= 0 && y >= 0 && y0 >= 0 && width >= 0 && height >= 0) {
                    GlobalScope.launch(Dispatchers.Main) {
                        viewCode.stuckModeRemindCallback?.get()?.onPageLayout(
                            chordIndex,
                            measureIndex,
                            noteIndex,
                            x,
                            y,
                            y0,
                            width,
                            height
                        )
                    }
                }
            } else if (event == "trialLinesInfo") {
                // Missing fields arrive as -1 and are forwarded unchanged; there is no validity
                // check here.
                val lines = data.optInt("lines", -1)
                data.optInt("aiLines", -1)
                val measures = data.optInt("measures", -1)
                val aiMeasures = data.optInt("aiMeasures", -1)
                // The player gets the trial measures synchronously, before the listener hears of
                // them.
                viewCode.getSheetPlayer()?.setTrialMeasures(measures, aiMeasures)
                GlobalScope.launch(Dispatchers.Main) {
                    viewCode.trialMeasuresCallback?.get()?.onTrialLinesInfo(lines, measures, aiMeasures)
                }
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed, so a bad message never propagates into the
            // coroutine.
            e.printStackTrace()
        }
    }

    /**
     * Page script calls these methods on a background thread; each posts its work to the main
     * thread, where WebView and view state are used.
     */
    inner class SheetPlayerJavascriptInterface {
        @JavascriptInterface
        fun logger(message: String) {
            // Log text from the page is handled on the main thread by javascriptLogCoroutine.
            GlobalScope.launch(Dispatchers.Main) {
                javascriptLogCoroutine(this@SheetPlayerView, message)
            }
        }

        @JavascriptInterface
        fun onClickCallback(message: String) {
            GlobalScope.launch(Dispatchers.Main) {
                onClickCallbackCoroutine(this@SheetPlayerView, message)
            }
        }

        @JavascriptInterface
        fun onClickMaskImage(message: String) {
            GlobalScope.launch(Dispatchers.Main) {
                onClickMaskImageCoroutine(this@SheetPlayerView, message)
            }
        }

        @JavascriptInterface
        fun onPlayerControl(message: String) {
            GlobalScope.launch(Dispatchers.Main) {
                onPlayerControlTask(this@SheetPlayerView, message)
            }
        }

        @JavascriptInterface
        fun onUpdateCursor(message: String) {
            GlobalScope.launch(Dispatchers.Main) {
                onUpdateCursorTask(this@SheetPlayerView, message)
            }
        }

        @JavascriptInterface
        fun onUpdateState(message: String) {
            // Every state message is parsed on the main thread by UpdateStateCoroutine.
            GlobalScope.launch(Dispatchers.Main) {
                UpdateStateCoroutine(this@SheetPlayerView, message)
            }
        }
    }
}

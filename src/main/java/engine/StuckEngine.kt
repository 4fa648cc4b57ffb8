package engine

import com.ht.algo.SEInterface

/**
 * The scoring engine for the stuck (wait-for-the-right-notes) mode: the alternate engine type of
 * [SEInterface], with filling on. processMidi/processAudio/loadJson/loadModel/reset/close are its own.
 */
class StuckEngine : SEInterface(MODE_ALTERNATE, true)

/*
 * Wraps one native scoring engine, created in the constructor and identified by the handle field,
 * which each public instance method passes to a matching static native call. Scores go in as JSON
 * strings, models as ByteBuffers, and input as audio samples, MIDI arrays or model probability
 * arrays, with the engine's state kept on the native side. All instance methods are synchronized
 * on the object, so calls into one engine never overlap. close() releases the engine and sets
 * handle to 0, which isLoaded() then reports.
 */
package com.ht.algo;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * Scoring Engine Interface
 */

public class SEInterface implements AutoCloseable {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;
    /**
     * Native engine pointer, where 0 means not created or already closed. It is volatile so the
     * unsynchronized reads of the field see close() clear it.
     */
    public volatile long handle = 0;

    static {
        // Runs once when the class is initialized, so the native methods below are linked before
        // any constructor or static native call; a missing library fails class initialization.
        System.loadLibrary("tensorflowlite_jni");
    }

    /**
     * Delegates with a null options map, so the native create receives no extra options.
     */
    public SEInterface(int type, boolean fill) {
        this(type, fill, null);
    }

    public SEInterface(int type, boolean fill, HashMap<String, String> opt) {
        // Whatever the native create returns becomes the handle; isLoaded() only tests whether it
        // is nonzero.
        handle = nativeCreate(fill, type, opt);
    }

    private static native long nativeCreate(boolean fill, int type, HashMap<String, String> opt);

    /**
     * 销毁引擎
     */
    private static native void nativeRelease(long handle);

    /**
     * 返回引擎版本
     */
    private static native String nativeVersion(long handle);

    /**
     * Audio Input;
     * @return the notes recognized.
     */
    private static native List<String> nativeProcessAudio(long handle, float[] audio, int start);

    /**
     * MIDI Input;
     * @return the notes recognized.
     */
    private static native String nativeProcessMidi(long handle, int[] midi, int[] vols);

    /**
     * Model Data Input;
     * @return the notes recognized.
     */
    private static native List<String> nativeProcessModelData(long handle, float[][] probs, int start);

    /**
     * 加载乐谱
     */
    private static native int nativeLoadJson(long handle, String json);
    private static native int nativeLoadModel(long handle, ByteBuffer buffer);

    /**
     * 重置计算
     */
    private static native void nativeReset(long handle);

    /**
     *
     * @return model characteristics
     */
    private static native Pair<Integer, Integer> nativeModelParam(long handle);
    private static native Pair<Integer, Integer> nativeIc(long handle);
    private static native int nativeIdx(long handle);
    private static native void nativeIncIdx(long handle, int inc);
    private static native String nativeNext(long handle);
    private static native String nativeInfo(long handle);
    private static native void nativeGetProbs(long handle, float[][] probs);

    /**
     * Static and handle-free, so these two can be called without creating or holding an engine.
     */
    public static native int instanceCount();
    public static native String buildVersion();

    /**
     * Like every wrapper below, this reads handle under the object lock; after close() the value
     * passed is 0.
     */
    public synchronized List<String> processAudio(float[] audio, int start) {
        return nativeProcessAudio(handle, audio, start);
    }

    public synchronized String processMidi(int[] midi, int[] vols) {
        return nativeProcessMidi(handle, midi, vols);
    }

    public synchronized List<String> processModelData(float[][] probs, int start) {
        return nativeProcessModelData(handle, probs, start);
    }

    public synchronized int loadJson(String json) {
        return nativeLoadJson(handle, json);
    }

    public synchronized int loadModel(ByteBuffer bmodelData) {
        return nativeLoadModel(handle, bmodelData);
    }

    public synchronized void reset() {
        nativeReset(handle);
    }

    public synchronized Pair<Integer, Integer> getModelParam() {
        return nativeModelParam(handle);
    }

    /**
     * Reports only that an engine handle exists, not that a score or model has been loaded into
     * it.
     */
    public synchronized boolean isLoaded() {
        return handle != 0;
    }

    public synchronized String getVersion() {
        return nativeVersion(handle);
    }
    public synchronized Pair<Integer, Integer> getIc() {
        return nativeIc(handle);
    }
    public synchronized int getIdx() {
        return nativeIdx(handle);
    }
    /**
     * The argument named idx is passed as the native inc parameter, an amount to advance by.
     */
    public synchronized void incIdx(int idx) {
        nativeIncIdx(handle, idx);
    }
    /**
     * The native call returns nothing, so any result can only come back by filling the caller's
     * probs array.
     */
    public synchronized void getProbs(float[][] probs) {
        nativeGetProbs(handle, probs);
    }

    public synchronized String next() {
        return nativeNext(handle);
    }

    public synchronized String getInfo() {
        return nativeInfo(handle);
    }

    @Override
    public synchronized void close() {
        // handle is cleared before the release call so reads on other threads see 0 rather than a
        // pointer being freed; because close() holds the same lock as the wrappers, release never
        // runs during one of their native calls, and a second close() passes 0 to nativeRelease.
        long temp = handle;
        handle = 0;
        nativeRelease(temp);
    }
}
